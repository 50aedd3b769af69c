/*
 * Drives the course-folder browser used when picking or managing courses. A single shared instance
 * keeps three stacks of open folder views: one for browsing, one for choosing a move target and
 * one for selecting a course. Each new view is filled from the CourseDirDao cache, or from the
 * TXVideoApi folder endpoint when nothing is cached for that folder, and its StuCourseFragmnet is
 * added or re-shown in a fragment transaction. Create, delete, rename, move and copy requests go
 * through the injected netApi; on success the affected folder is reloaded and re-cached, and
 * folder counters in the parent listing are adjusted locally. All requests share one Disposable,
 * so each new request cancels the one still in flight.
 */
package cc.coach.bodyplus.utils.courseFile;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;

import cc.coach.bodyplus.App;
import cc.coach.bodyplus.R;
import cc.coach.bodyplus.di.component.DaggerTXVideoComponent;
import cc.coach.bodyplus.di.component.TXVideoComponent;
import cc.coach.bodyplus.di.module.TXVideoApiModule;
import cc.coach.bodyplus.mvp.view.course.fragment.StuCourseFragmnet;
import cc.coach.bodyplus.mvp.view.student.activity.ReservePersonCourseActivity;
import cc.coach.bodyplus.mvp.view.subject.fragment.ReservePersonalCourseFragment;
import cc.coach.bodyplus.net.service.TXVideoApi;
import cc.coach.bodyplus.spref.UserPrefHelperUtils;
import cc.coach.bodyplus.utils.FastClickUtil;
import cc.coach.bodyplus.utils.courseFile.netbean.CourseFileNetData;
import cc.coach.bodyplus.utils.courseFile.netbean.CourseFileTotalData;
import cc.coach.bodyplus.utils.courseFile.netbean.NetFileCopy;
import cc.coach.bodyplus.utils.courseFile.netbean.NetFolderCreate;
import cc.coach.bodyplus.utils.courseFile.netbean.NetFolderDelete;
import cc.coach.bodyplus.utils.courseFile.netbean.NetFolderMove;
import cc.coach.bodyplus.utils.courseFile.netbean.NetFolderRename;
import cc.coach.bodyplus.utils.greendao.CourseDirDao;
import cc.coach.bodyplus.widget.dialog.ToastUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Vector;

import javax.inject.Inject;

public class StuCourseFileDirFragmentControl {
    /**
     * Created lazily by getInstance, so the view stacks and folder fields below live as long as
     * the process and are shared by every caller.
     */
    private static StuCourseFileDirFragmentControl instance;

    /**
     * Set by injectComponent during construction; every request method depends on it being
     * non-null.
     */
    @Inject
    TXVideoApi netApi;

    /**
     * Same codes as the Type argument of addDelCourseQty, which takes the plain numbers 0 to 4
     * instead.
     */
    private final int TYPE_ADD_FILE = 0;
    private final int TYPE_ADD_FOLDER = 1;
    private final int TYPE_DEL_FILE = 2;
    private final int TYPE_DEL_FOLDER = 3;
    private final int TYPE_MOVE_FILE = 4;

    /**
     * Private so that construction, and with it the injection of netApi, happens only through
     * getInstance.
     */
    private StuCourseFileDirFragmentControl() {
        injectComponent(this);
    }

    /**
     * Builds a TXVideoComponent on top of the app's base API component and injects the given
     * control; this must run before any request uses netApi.
     */
    private void injectComponent(StuCourseFileDirFragmentControl control) {
        TXVideoComponent mComponent = DaggerTXVideoComponent.builder()
                .baseApiComponent(App.getBaseApiComponent())
                .tXVideoApiModule(new TXVideoApiModule())
                .build();
        mComponent.inject(control);
    }

    /**
     * Synchronized so two threads calling at once cannot both see null and create two instances
     * with separate view stacks.
     */
    public static synchronized StuCourseFileDirFragmentControl getInstance() {
        if (instance == null) {
            instance = new StuCourseFileDirFragmentControl();
        }
        return instance;
    }

    /**
     * Returns the most recently pushed browse view, or null when the browse stack is empty; the
     * view is handed back through its FunctionItemClickListener type.
     */
    FunctionItemClickListener getItemClickListener() {
        return dirViewVector != null && dirViewVector.size() > 0 ? dirViewVector.lastElement() : null;
    }

    /**
     * Takes a closing view off whichever stacks hold it, so folder lookups no longer find it and
     * later close-all calls do not close it again; a null view does nothing.
     */
    public void removeCourseFileDirView(CourseFileDirViewInterface view) {
        if (dirViewVector != null && view != null)
            if (dirViewVector.contains(view))
                dirViewVector.remove(view);
        if (moveViewVector != null && view != null)
            if (moveViewVector.contains(view))
                moveViewVector.remove(view);
        if (selectViewVector != null && view != null)
            if (selectViewVector.contains(view))
                selectViewVector.remove(view);
    }

    /**
     * 显示课程选择
     *
     * @param fragmentManager
     */
    public void showSelectFragment(FragmentManager fragmentManager) {
        // With a null view, addNewFragment leaves fragment creation to setFragmentData, which
        // pushes the picker onto the select stack because its type is SELECT_COURSE.
        CourseTagBean bean = new CourseTagBean();
        bean.type = CourseFileDirEnum.SELECT_COURSE;
        bean.viewId = R.id.fg_select_course;
        bean.parentFolder = "0";
        // Back-stacked so the back button pops the picker.
        bean.addToBackStack = true;
        bean.folderName = "课程选择";
        bean.depth = "0";
        StuCourseFileDirFragmentControl.getInstance().addNewFragment(fragmentManager, null, bean);
    }

    /**
     * 关闭全部选择
     */
    private void closedAllSelectView() {
        // Closes every SELECT and SELECT_COURSE view and empties the stack, so the next picker
        // starts from an empty stack.
        if (selectViewVector != null) {
            for (CourseFileDirViewInterface view : selectViewVector) {
                view.closedSelf();
            }
            selectViewVector.clear();
        }
    }

    /**
     * Hands the chosen course to the caller, which may be the booking activity or the booking
     * fragment; any other type is ignored.
     */
    public void setSelect(Object activity, FileDirBean bean) {
        try {
            if (activity instanceof ReservePersonCourseActivity) {
                ReservePersonCourseActivity ac = (ReservePersonCourseActivity) activity;
                if (ac != null) {
                    ac.onSelectCourse(bean);
                }
            } else if (activity instanceof ReservePersonalCourseFragment) {
                ReservePersonalCourseFragment ac = (ReservePersonalCourseFragment) activity;
                if (ac != null) {
                    ac.onSelectCourse(bean);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            closedAllSelectView();
        }
    }

    /**
     * Closes the move-target views and empties their stack; moveFileToDao calls this once a move
     * response has been handled.
     */
    private void closedAllMoveView() {
        if (moveViewVector != null) {
            for (CourseFileDirViewInterface view : moveViewVector) {
                view.closedSelf();
            }
            moveViewVector.clear();
        }
    }

    /**
     * Public counterpart for the browse stack: closes each browse view and clears it.
     */
    public void closedAllDirView() {
        if (dirViewVector != null) {
            for (CourseFileDirViewInterface view : dirViewVector) {
                view.closedSelf();
            }
            dirViewVector.clear();
        }
    }

    /**
     * Holds the course between selectMoveFile and the later moveCourseFileToHere; set back to null
     * once a move response is handled.
     */
    private FileDirBean selectMoveFile;

    /**
     * Remembers the course and opens a move-target browser at folder "0" in the full_screen
     * container; the parentFolder argument is not read, so the browser starts at "0" whatever is
     * passed.
     */
    public void selectMoveFile(FragmentManager fragmentManager, FileDirBean bean, String parentFolder) {
        this.selectMoveFile = bean;
        CourseTagBean tagBean = new CourseTagBean();
        tagBean.type = CourseFileDirEnum.MOVE;
        tagBean.viewId = R.id.full_screen;
        tagBean.parentFolder = "0";
        tagBean.addToBackStack = true;
        tagBean.folderName = "桌面";
        tagBean.depth = "0";
        StuCourseFileDirFragmentControl.getInstance().addNewFragment(fragmentManager, null, tagBean);
    }

    /**
     * Sends the remembered course to the given folder; does nothing when no course was chosen or a
     * finished move has already cleared it.
     */
    public void moveCourseFileToHere(String parentFolder) {
        if (selectMoveFile != null) {
            moveFileToNet(parentFolder, selectMoveFile);
        }
    }

    /**
     * Each fragment that setFragmentData creates or reuses shifts mParentFolder into
     * grandParentFolder when mParentFolder is not "0". Example: starting at "0", opening "12"
     * leaves grandParentFolder "0" and mParentFolder "12"; then opening "34" gives
     * grandParentFolder "12" and mParentFolder "34".
     */
    private String grandParentFolder = "0";
    private String mParentFolder = "0";

    /**
     * Reloads the folder of the top browse view after an edit; at least one browse view must be
     * open, since Vector.lastElement throws on an empty vector.
     */
    public void editFileSucceed() {
        if (dirViewVector != null) {
            CourseFileDirViewInterface view = dirViewVector.lastElement();
            String parentFolder = view.getParentFolder();
            if (parentFolder != null) {
                updateDataFromNet(parentFolder);
            }
        }
    }

    /**
     * After a course is created in parentFolder, the method reloads that folder and calls
     * deleteDatas for the previously opened folder. It then adds one to parentFolder's course
     * count in its parent's listing.
     */
    public void createNewFileSucceed(String parentFolder) {
        ToastUtil.show("创建成功");
        updateDataFromNet(parentFolder);
        CourseDirDao.deleteDatas(grandParentFolder);
        addDelCourseQty(0, 1, parentFolder);
    }

    /**
     * A given view is tagged and pushed onto the browse stack, whatever bean.type says. Its
     * contents come from the cache when either cached list for bean.parentFolder is non-empty,
     * otherwise from the server. A null manager or bean does nothing.
     */
    public void addNewFragment(FragmentManager fragmentManager, CourseFileDirViewInterface view, CourseTagBean bean) {
        if (fragmentManager != null && bean != null) {
            if (view != null) {
                view.setFolderAndType(bean);
                if (dirViewVector != null) {
                    dirViewVector.addElement(view);
                }
            }
            List<FileDirBean> folderData = CourseDirDao.queryStuFolderData(bean.parentFolder);
            List<FileDirBean> dirDatas = CourseDirDao.queryFileData(bean.parentFolder);
            CourseFileNetData dirs = new CourseFileNetData();
            // True when either cached list has items; a folder cached with nothing in it is
            // fetched from the server again on each visit.
            boolean hasData = false;
            if (folderData != null && !folderData.isEmpty()) {
                dirs.folderList = new ArrayList<>(folderData);
                hasData = true;
            }
            if (dirDatas != null && !dirDatas.isEmpty()) {
                dirs.tplData = new ArrayList<>(dirDatas);
                hasData = true;
            }
            if (hasData) {
                // False because the data already came from the cache and needs no writing back.
                setFragmentData(fragmentManager, view, bean, dirs, false);
            } else {
                getDataFromNet(fragmentManager, view, bean);
            }
        }
    }

    /**
     * The response body is not read: the parent folder is reloaded and its sub-folder count goes
     * up by one through Type 1.
     */
    private void createNewFolderToDao(FileDirBean bean, NetFolderCreate data) {
        updateDataFromNet(bean.parentFolder);
        addDelCourseQty(1, 1, bean.parentFolder);
    }

    /**
     * Reloads the folder the deleted item was in; the counter change is made by the caller, with
     * Type 2 for a course or Type 3 for a folder.
     */
    private void deleteFolderBean(FileDirBean bean, NetFolderDelete data) {
        updateDataFromNet(bean.parentFolder);

    }

    /**
     * Reloads the folder holding the renamed item so the new name is shown; no counters change.
     */
    private void reNameFolderToDao(FileDirBean bean, NetFolderRename data) {
        updateDataFromNet(bean.parentFolder);

    }

    /**
     * Applies a finished move locally. The cache is updated through moveFileDirBean, and the view
     * of bean.parentFolder is rebuilt from the cache. The target folder then gets deleteDatas and
     * a reload.
     */
    private void moveFileToDao(FileDirBean bean, NetFolderMove data, String parentFolder) {
        try {

        CourseDirDao.moveFileDirBean(bean);
        updateMoveLocalData(bean.parentFolder);
        CourseDirDao.deleteDatas(parentFolder);
        updateDataFromNet(parentFolder);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Runs even when the local update throws, so the move views always close and a
            // repeated moveCourseFileToHere finds no course to send.
            closedAllMoveView();
            selectMoveFile = null;
        }
    }

    /**
     * The copy is created under the original's parent (see the parentId sent by copyFileToNet), so
     * that folder is reloaded and its course count goes up by one through Type 0.
     */
    private void copyFileToDao(FileDirBean bean, NetFileCopy data) {
        updateDataFromNet(bean.parentFolder);
        addDelCourseQty(0, 1, bean.parentFolder);

    }

    /**
     * When updateLocal is true the listing came from the server and is first cached under
     * tagBean.parentFolder. A given view only receives the tag and data. Without one, a fragment
     * is found by tag or created, pushed onto the stack for its type and committed.
     */
    private void setFragmentData(FragmentManager fragmentManager, CourseFileDirViewInterface view, CourseTagBean tagBean
            , CourseFileNetData dirs, boolean updateLocal) {
        if (updateLocal) {
            CourseDirDao.insertFileNetData(tagBean.parentFolder, dirs);
        }
        if (fragmentManager != null) {
            StuCourseFragmnet dir = null;
            if (view != null) {
                view.setFolderAndType(tagBean);
                view.setFolderDirData(dirs);
            } else {
                boolean hadAdd = false;
                // The tag joins the type and folder id, so each type-and-folder pair maps to one
                // fragment and the same folder opened for SHOW and MOVE gets two tags.
                String name = makeFragmentName(tagBean.type, tagBean.parentFolder);
                Fragment fragment = fragmentManager.findFragmentByTag(name);
                if (fragment != null) {
                    hadAdd = true;
                    // The cast expects whatever is stored under this tag to be a
                    // StuCourseFragmnet.
                    dir = (StuCourseFragmnet) fragment;
                }
                if (dir == null) {
                    dir = new StuCourseFragmnet();

                }
                dir.setFolderAndType(tagBean);
                dir.setFolderDirData(dirs);
                // SHOW goes to the browse stack, MOVE to the move stack, and both SELECT and
                // SELECT_COURSE to the select stack; any other type is added to no stack.
                if (tagBean.type == CourseFileDirEnum.SHOW) {
                    if (dirViewVector != null) {
                        dirViewVector.addElement(dir);
                    }
                } else if (tagBean.type == CourseFileDirEnum.MOVE) {
                    if (moveViewVector != null) {
                        moveViewVector.addElement(dir);
                    }

                } else if (tagBean.type == CourseFileDirEnum.SELECT) {
                    if (selectViewVector != null) {
                        selectViewVector.addElement(dir);
                    }
                } else if (tagBean.type == CourseFileDirEnum.SELECT_COURSE) {
                    if (selectViewVector != null) {
                        selectViewVector.addElement(dir);
                    }
                }
                if (mParentFolder != null && !mParentFolder.equals("0")) {
                    grandParentFolder = mParentFolder;
                }
                // An empty or null folder id leaves mParentFolder as it was, although the shift
                // above has already run.
                if (!TextUtils.isEmpty(tagBean.parentFolder)) {
                    mParentFolder = tagBean.parentFolder;
                }
                // The same slide animations serve enter, exit, pop enter and pop exit.
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                transaction.setCustomAnimations(R.anim.slide_in_from_right,
                        R.anim.slide_out_to_right,
                        R.anim.slide_in_from_right,
                        R.anim.slide_out_to_right);
                // A fragment already in the manager is only shown; a new one is added to
                // tagBean.viewId under its tag so the next lookup finds it.
                if (hadAdd) {
                    transaction.show(dir);
                } else {
                    transaction.add(tagBean.viewId, dir, name);
                }
                if (tagBean.addToBackStack) {
                    transaction.addToBackStack(null);
                }
                // Allows state loss so a commit made from a network callback after the host saved
                // its state does not throw; such a transaction is not kept across a restore.
                transaction.commitAllowingStateLoss();
            }
        }
    }

    /**
     * Kept in opening order, so getParentCourseFileFolder can treat the element before a folder's
     * view as that folder's parent.
     */
    private Vector<CourseFileDirViewInterface> dirViewVector = new Vector<>();
    /**
     * Views opened for choosing a move target; emptied by closedAllMoveView.
     */
    private Vector<CourseFileDirViewInterface> moveViewVector = new Vector<>();
    /**
     * Views of the course picker; emptied by closedAllSelectView after a course is chosen.
     */
    private Vector<CourseFileDirViewInterface> selectViewVector = new Vector<>();

    /**
     * Fetches one folder's sub-folders and courses for the current club after cancelling any
     * request in flight. On success the listing goes to setFragmentData with updateLocal true so
     * it is cached. On error only a toast is shown and no fragment is added.
     */
    private void getDataFromNet(FragmentManager fragmentManager, CourseFileDirViewInterface view, CourseTagBean tagBean) {
        if (mDisposable != null && !mDisposable.isDisposed()) {
            mDisposable.dispose();
        }
        HashMap<String, String> params = new HashMap<>();
        String parentFolder = tagBean.parentFolder;
        // String concatenation turns a null id into the text "null" instead of failing.
        params.put("parentId", "" + parentFolder);
        params.put("clubId", "" + UserPrefHelperUtils.Companion.getInstance().getClubId());

        // Runs on an IO thread and delivers on the main thread, because setFragmentData touches
        // views and fragment transactions.
        mDisposable = netApi.getCourseDir("folder?do=getTplWithFolder", params).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<CourseFileNetData>() {
                    @Override
                    public void onNext(CourseFileNetData cfd) {
                        // Stamps each course with the requested folder id, so later delete,
                        // rename, move and copy calls on these beans know which folder to reload.
                        modifyParentFolder(cfd, tagBean.parentFolder);
                        setFragmentData(fragmentManager, view, tagBean, cfd, true);
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        ToastUtil.show(e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * A folder that is not in the dir stack is handed to the picker's control, which reloads it
     * when the picker shows it.
     */
    public void updateDataFromNet(String parentFolder) {
        // For a folder with an open browse view, any request in flight is cancelled and the
        // listing fetched again. The courses are stamped with the folder id, and
        // updateFragmentData caches the result and passes it to that view.
        CourseFileDirViewInterface view = getCourseFileDirViewInterface(parentFolder);
        if (view == null) {
            CourseFileDirFragmentControl.getInstance().updateDataFromNet(parentFolder);
        } else {
            if (mDisposable != null && !mDisposable.isDisposed()) {
                mDisposable.dispose();
            }
            HashMap<String, String> params = new HashMap<>();
            params.put("parentId", "" + parentFolder);
            params.put("clubId", "" + UserPrefHelperUtils.Companion.getInstance().getClubId());
            mDisposable = netApi.getCourseDir("folder?do=getTplWithFolder", params).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(new DisposableObserver<CourseFileNetData>() {
                        @Override
                        public void onNext(CourseFileNetData data) {
                            modifyParentFolder(data, parentFolder);
                            updateFragmentData(parentFolder, data);
                        }

                        @Override
                        public void onError(Throwable e) {
                            e.printStackTrace();
                            ToastUtil.show(e.getMessage());
                        }

                        @Override
                        public void onComplete() {
                        }
                    });
        }
    }

    /**
     * Creates a folder named bean.folderName under bean.parentFolder with a fixed topicType of
     * "5", then reloads the parent and updates its count.
     */
    public void createFolderToNet(final FileDirBean bean) {
        // When FastClickUtil reports a tap too soon after the last one, the request is dropped
        // silently.
        if (FastClickUtil.isFastClick()) {
            return;
        }
        // mDisposable is shared, so this also cancels an unrelated request still running, such as
        // a folder reload.
        if (mDisposable != null && !mDisposable.isDisposed()) {
            mDisposable.dispose();
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("parentId", "" + bean.parentFolder);
        params.put("folderName", "" + bean.folderName);
        params.put("topicType", "5");


        mDisposable = netApi.createFolderOrFile("folder?do=createFolder", params).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<NetFolderCreate>() {
                    @Override
                    public void onNext(NetFolderCreate data) {
                        createNewFolderToDao(bean, data);
                        ToastUtil.show("创建成功");
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        ToastUtil.show(e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });


    }
    /**
     * Fetches the club's statistics and stores three counts in the user preferences; same
     * fast-click guard and shared disposable as the folder requests.
     */
    public void gettotal(final String clubid){
        if (FastClickUtil.isFastClick()) {
            return;
        }
        if (mDisposable != null && !mDisposable.isDisposed()) {
            mDisposable.dispose();
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("clubId", "" + clubid);

        mDisposable = netApi.getTotalFile("analy?do=statis", params).subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<CourseFileTotalData>() {
                    @Override
                    public void onNext(CourseFileTotalData data) {
                        UserPrefHelperUtils.Companion.getInstance().setVediocount(data.getClubVideoQty());
                        UserPrefHelperUtils.Companion.getInstance().setStucount(data.getStudTopicQty());
                        // The added-video count is parsed from text to int before storing; the
                        // other two values are stored as they arrive.
                        UserPrefHelperUtils.Companion.getInstance().setVideoCollectionCount(Integer.parseInt(data.getAddVideoQty()));
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        ToastUtil.show(e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Deletes a folder or a course depending on templateId. On success the parent folder is
     * reloaded and the item's own folder id is passed to addDelCourseQty with Type 3 for a folder
     * or Type 2 for a course.
     */
    public void deleteFolderToNet(final FileDirBean bean) {
        if (FastClickUtil.isFastClick()) {
            return;
        }
        if (mDisposable != null && !mDisposable.isDisposed()) {
            mDisposable.dispose();
        }
        // A null templateId marks the bean as a folder; anything else is treated as a course and
        // deleted by its template id.
        if (bean.templateId == null) {
            HashMap<String, String> params = new HashMap<>();
            params.put("folderId", "" + bean.folderId);
            mDisposable = netApi.deleteFolderOrFile("folder?do=delFolder", params).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(new DisposableObserver<NetFolderDelete>() {
                        @Override
                        public void onNext(NetFolderDelete data) {
                            deleteFolderBean(bean, data);
                            addDelCourseQty(3, 1, bean.parentFolder);
                            ToastUtil.show("删除成功");
                        }

                        @Override
                        public void onError(Throwable e) {
                            e.printStackTrace();
                            ToastUtil.show(e.getMessage());
                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        } else {
            HashMap<String, String> params = new HashMap<>();
            params.put("templateId", "" + bean.templateId);
            mDisposable = netApi.deleteFolderOrFile("template?do=delTpl", params).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(new DisposableObserver<NetFolderDelete>() {
                        @Override
                        public void onNext(NetFolderDelete data) {
                            deleteFolderBean(bean, data);
                            addDelCourseQty(2, 1, bean.parentFolder);
                            ToastUtil.show("删除成功");
                        }

                        @Override
                        public void onError(Throwable e) {
                            e.printStackTrace();
                            ToastUtil.show(e.getMessage());
                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        }

    }

    /**
     * 添加或删除
     *
     * @param Type 0新增课程 1新增文件夹 2删除课程 3删除文件夹 4移动课程
     * @param Num
     * @param parentFolder
     */
    private void addDelCourseQty(int Type, int Num, String parentFolder) {
        CourseFileNetData dirs = new CourseFileNetData();
        String pd = getParentCourseFileFolder(parentFolder);
        if (pd != null && parentFolder != null) {
            List<FileDirBean> folderData = CourseDirDao.queryStuFolderData(pd);
            List<FileDirBean> dirDatas = CourseDirDao.queryFileData(pd);
            if (folderData != null && !folderData.isEmpty()) {
                dirs.folderList = new ArrayList<>(folderData);
            }
            if (dirDatas != null && !dirDatas.isEmpty()) {
                dirs.tplData = new ArrayList<>(dirDatas);

            }
            // Only the folder list is changed; with no cached folders nothing is written back and
            // no view is refreshed.
            if (dirs.folderList != null) {
                switch (Type) {
                    case 0:
                        for (int i = 0; i < dirs.folderList.size(); i++) {
                            if (dirs.folderList.get(i).folderId.equals(parentFolder)) {
                                // Counts are kept as text: each is parsed, changed by one and
                                // stored back as a string.
                                int qty = Integer.parseInt(dirs.folderList.get(i).tplQty);
                                dirs.folderList.get(i).tplQty = qty + 1 + "";
                            }
                        }
                        break;
                    case 1:
                        for (int i = 0; i < dirs.folderList.size(); i++) {
                            if (dirs.folderList.get(i).folderId.equals(parentFolder)) {
                                int qty = Integer.parseInt(dirs.folderList.get(i).subTopicQty);
                                dirs.folderList.get(i).subTopicQty = qty + 1 + "";
                            }
                        }
                        break;
                    case 2:
                        for (int i = 0; i < dirs.folderList.size(); i++) {
                            if (dirs.folderList.get(i).folderId.equals(parentFolder)) {
                                int qty = Integer.parseInt(dirs.folderList.get(i).tplQty);
                                dirs.folderList.get(i).tplQty = qty - 1 + "";
                            }
                        }
                        break;
                    case 3:
                        if (dirs.folderList != null) {
                            for (int i = 0; i < dirs.folderList.size(); i++) {
                                if (dirs.folderList.get(i).folderId.equals(parentFolder)) {
                                    int qty = Integer.parseInt(dirs.folderList.get(i).subTopicQty);
                                    dirs.folderList.get(i).subTopicQty = qty - 1 + "";
                                }
                            }
                        }
                        break;
                    // A move adds one to tplQty, the same change as Type 0.
                    case 4:
                        for (int i = 0; i < dirs.folderList.size(); i++) {
                            if (dirs.folderList.get(i).folderId.equals(parentFolder)) {
                                int qty = Integer.parseInt(dirs.folderList.get(i).tplQty);
                                dirs.folderList.get(i).tplQty = qty + 1 + "";
                            }
                        }
                        break;
                }
                // The parent listing is written back under its own id, then given to the parent's
                // browse view if one is open.
                CourseDirDao.insertFileNetData(pd, dirs);
                CourseFileDirViewInterface view = getCourseFileDirViewInterface(pd);
                if (view != null) {
                    view.setFolderDirData(dirs);
                }
            }
        }
    }

    /**
     * Renames a folder when templateId is null, otherwise a course; both reload the holding
     * folder, but only a course rename shows a success toast.
     */
    public void reNameFolderNet(String name, final FileDirBean bean) {
        if (FastClickUtil.isFastClick()) {
            return;
        }
        if (mDisposable != null && !mDisposable.isDisposed()) {
            mDisposable.dispose();
        }
        if (bean.templateId == null) {
            HashMap<String, String> params = new HashMap<>();
            params.put("folderId", "" + bean.folderId);
            params.put("folderName", "" + name);
            mDisposable = netApi.reName("folder?do=renameFolder", params).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(new DisposableObserver<NetFolderRename>() {
                        @Override
                        public void onNext(NetFolderRename data) {
                            reNameFolderToDao(bean, data);
                        }

                        @Override
                        public void onError(Throwable e) {
                            e.printStackTrace();
                            ToastUtil.show(e.getMessage());
                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        } else {
            HashMap<String, String> params = new HashMap<>();
            params.put("templateName", "" + name);
            params.put("templateId", "" + bean.templateId);
            mDisposable = netApi.reName("template?do=renameTpl", params).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(new DisposableObserver<NetFolderRename>() {
                        @Override
                        public void onNext(NetFolderRename data) {
                            reNameFolderToDao(bean, data);
                            ToastUtil.show("修改成功");
                        }

                        @Override
                        public void onError(Throwable e) {
                            e.printStackTrace();
                            ToastUtil.show(e.getMessage());
                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        }
    }

    /**
     * Moves course bean.templateId from bean.parentFolder into parentFolder. When the request
     * fails or is dropped as a fast click, the move views stay open and selectMoveFile is kept, so
     * another target can be chosen.
     */
    private void moveFileToNet(final String parentFolder, final FileDirBean bean) {
        if (FastClickUtil.isFastClick()) {
            return;
        }
        if (mDisposable != null && !mDisposable.isDisposed()) {
            mDisposable.dispose();
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("fromFolderId", "" + bean.parentFolder);
        params.put("toFolderId", "" + parentFolder);
        params.put("templateId", "" + bean.templateId);
        mDisposable = netApi.moveFile("template?do=moveTpl", params).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<NetFolderMove>() {
                    @Override
                    public void onNext(NetFolderMove data) {
                        moveFileToDao(bean, data, parentFolder);
                        ToastUtil.show("移动成功");
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        ToastUtil.show(e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Copies the course under the new name fileName into the same parent folder as the original.
     */
    public void copyFileToNet(String fileName, final FileDirBean bean) {
        if (FastClickUtil.isFastClick()) {
            return;
        }
        if (mDisposable != null && !mDisposable.isDisposed()) {
            mDisposable.dispose();
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("templateId", "" + bean.templateId);
        // The template name sent is fileName, not the original's name.
        params.put("templateName", "" + fileName);  // 模板文件名字
        params.put("parentId", "" + bean.parentFolder);// 父级文件夹id
        mDisposable = netApi.copyeFile("template?do=copyTpl", params).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<NetFileCopy>() {
                    @Override
                    public void onNext(NetFileCopy data) {
                        copyFileToDao(bean, data);
                        ToastUtil.show("创建成功");
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        ToastUtil.show(e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Returns the first browse view whose folder equals parentFolder, or null when none matches,
     * which includes a null parentFolder.
     */
    private CourseFileDirViewInterface getCourseFileDirViewInterface(String parentFolder) {
        if (dirViewVector != null) {
            for (CourseFileDirViewInterface iterator : dirViewVector) {
                String curFolder = iterator.getParentFolder();
                if (curFolder != null && curFolder.equals(parentFolder))
                    return iterator;
            }
        }
        return null;
    }

    /**
     * Same lookup as getParentCourseFileFolder but over the move stack; "0" when the folder is
     * first on that stack or not on it.
     */
    private String getmoveParentCourseFileFolder(String parentFolder) {
        if (moveViewVector != null) {
            for (int i = 0; i < moveViewVector.size(); i++) {
                String curFolder = moveViewVector.elementAt(i).getParentFolder();
                if (curFolder != null && curFolder.equals(parentFolder) && i > 0) {
                    return moveViewVector.elementAt(i - 1).getParentFolder();
                }
            }
        }
        return "0";
    }

    /**
     * Returns the folder of the browse view directly before the first view showing parentFolder.
     * Example: with stack "0","12","34", asking for "34" gives "12". Asking for "0" or a folder
     * that is not open gives "0".
     */
    private String getParentCourseFileFolder(String parentFolder) {
        if (dirViewVector != null) {
            for (int i = 0; i < dirViewVector.size(); i++) {
                String curFolder = dirViewVector.elementAt(i).getParentFolder();
                if (curFolder != null && curFolder.equals(parentFolder) && i > 0) {
                    return dirViewVector.elementAt(i - 1).getParentFolder();
                }
            }
        }
        return "0";
    }

    /**
     * One handle for every request; each new request disposes the previous one before storing its
     * own.
     */
    private Disposable mDisposable;

    /**
     * Only courses in tplData are stamped; entries in folderList are left as the server sent them.
     */
    private void modifyParentFolder(CourseFileNetData cfd, String parentFolder) {
        if (cfd != null && cfd.tplData != null) {
            for (FileDirBean file : cfd.tplData) {
                file.parentFolder = parentFolder;
            }
        }
    }

    /**
     * For example, a type whose toString is "SHOW" and folder "12" give a tag ending in
     * "SHOW:dir:12".
     */
    private static String makeFragmentName(CourseFileDirEnum viewId, String index) {
        return "android:coach" + viewId.toString() + ":dir:" + index;
    }

    /**
     * Caches the fresh listing first, then pushes it to the open browse view for that folder, if
     * there is one.
     */
    private void updateFragmentData(String parentFolder, CourseFileNetData data) {
        CourseDirDao.insertFileNetData(parentFolder, data);
        CourseFileDirViewInterface view = getCourseFileDirViewInterface(parentFolder);
        if (view != null) {
            view.setFolderDirData(data);
        }
    }

    /**
     * Rebuilds a folder's listing from the cache alone, without a request, and gives it to that
     * folder's open browse view; a list with no cached items stays null.
     */
    private void updateMoveLocalData(String parentFolder) {
        List<FileDirBean> folderData = CourseDirDao.queryStuFolderData(parentFolder);
        List<FileDirBean> dirDatas = CourseDirDao.queryFileData(parentFolder);
        CourseFileNetData dirs = new CourseFileNetData();
        if (folderData != null && !folderData.isEmpty()) {
            dirs.folderList = new ArrayList<>(folderData);
        }
        if (dirDatas != null && !dirDatas.isEmpty()) {
            dirs.tplData = new ArrayList<>(dirDatas);
        }
        CourseFileDirViewInterface view = getCourseFileDirViewInterface(parentFolder);
        if (view != null) {
            view.setFolderDirData(dirs);
        }
    }


    /**
     * The last non-empty folder id opened through setFragmentData; it becomes grandParentFolder
     * when the next fragment is set up.
     */
    public String getmParentFolder() {
        return mParentFolder;
    }

    /**
     * Replacing it changes what the next setFragmentData shifts into grandParentFolder; a value of
     * "0" stops that shift.
     */
    public void setmParentFolder(String mParentFolder) {
        this.mParentFolder = mParentFolder;
    }
}
