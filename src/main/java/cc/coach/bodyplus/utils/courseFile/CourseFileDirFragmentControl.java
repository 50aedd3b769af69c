package cc.coach.bodyplus.utils.courseFile;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import cc.coach.bodyplus.App;
import cc.coach.bodyplus.R;
import cc.coach.bodyplus.di.component.DaggerTXVideoComponent;
import cc.coach.bodyplus.di.component.TXVideoComponent;
import cc.coach.bodyplus.di.module.TXVideoApiModule;
import cc.coach.bodyplus.mvp.view.course.fragment.StuCourseFragmnet;
import cc.coach.bodyplus.net.service.TXVideoApi;
import cc.coach.bodyplus.spref.UserPrefHelperUtils;
import cc.coach.bodyplus.utils.FastClickUtil;
import cc.coach.bodyplus.utils.courseFile.netbean.CourseFileNetData;
import cc.coach.bodyplus.utils.courseFile.netbean.CourseFileTotalData;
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

/**
 * Process-wide singleton for the coach's own course folders (templates outside any student):
 * the folder picker of PersonalCourseListActivity, the club totals and the refreshes after a
 * template was created or edited. Folder views of a picker are tracked through its fragment
 * manager, in the order they were opened, so the last one is the folder on screen and the one
 * before it is that folder's parent.
 */
public class CourseFileDirFragmentControl {
    private static CourseFileDirFragmentControl instance;

    @Inject
    TXVideoApi netApi;

    /**
     * Open folder views, oldest first. Views join when they are attached to a tracked fragment
     * manager and leave when they are destroyed.
     */
    private final Vector<CourseFileDirViewInterface> dirViewVector = new Vector<>();

    /**
     * One subscription shared by every request; a new request disposes the previous one.
     */
    private Disposable mDisposable;

    private CourseFileDirFragmentControl() {
        TXVideoComponent mComponent = DaggerTXVideoComponent.builder()
                .baseApiComponent(App.getBaseApiComponent())
                .tXVideoApiModule(new TXVideoApiModule())
                .build();
        mComponent.inject(this);
    }

    public static synchronized CourseFileDirFragmentControl getInstance() {
        if (instance == null) {
            instance = new CourseFileDirFragmentControl();
        }
        return instance;
    }

    /**
     * Opens the root folder ("0") as a course picker in R.id.fg_select_course. courseStatus "1"
     * returns the tapped template to the host screen; "2" browses folders so the host can add a
     * course to the folder on screen.
     */
    public void showSelectFragment(FragmentManager fragmentManager, String courseStatus) {
        trackFolderViews(fragmentManager);
        CourseTagBean bean = new CourseTagBean();
        bean.type = CourseFileDirEnum.SELECT_COURSE;
        bean.viewId = R.id.fg_select_course;
        bean.parentFolder = "0";
        bean.addToBackStack = true;
        bean.folderName = "课程选择";
        bean.depth = "0";
        bean.courseStatus = courseStatus;
        // Cached listings are shown at once; only a folder with nothing cached is fetched.
        List<FileDirBean> folderData = CourseDirDao.queryStuFolderData(bean.parentFolder);
        List<FileDirBean> fileData = CourseDirDao.queryFileData(bean.parentFolder);
        CourseFileNetData dirs = new CourseFileNetData();
        boolean hasData = false;
        if (folderData != null && !folderData.isEmpty()) {
            dirs.folderList = new ArrayList<>(folderData);
            hasData = true;
        }
        if (fileData != null && !fileData.isEmpty()) {
            dirs.tplData = new ArrayList<>(fileData);
            hasData = true;
        }
        if (hasData) {
            addFragment(fragmentManager, bean, dirs);
        } else {
            getDataFromNet(fragmentManager, bean);
        }
    }

    /**
     * The folder on screen in the picker, "0" when none is open.
     */
    public String getmParentFolder() {
        int size = dirViewVector.size();
        return size > 0 ? dirViewVector.get(size - 1).getParentFolder() : "0";
    }

    /**
     * The folder view on screen in the picker, null when none is open.
     */
    FunctionItemClickListener getItemClickListener() {
        return dirViewVector.isEmpty() ? null : dirViewVector.lastElement();
    }

    /**
     * The folder holding the one on screen, "0" at the root.
     */
    public String getGrandParentFolder() {
        return getParentOf(getmParentFolder());
    }

    /**
     * After a template was created in parentFolder: reloads that folder and drops the cached
     * listing of its parent, whose template count changed.
     */
    public void createNewFileSucceed(String parentFolder) {
        ToastUtil.show("创建成功");
        String grandParentFolder = getParentOf(parentFolder);
        updateDataFromNet(parentFolder);
        CourseDirDao.deleteDatas(grandParentFolder);
    }

    /**
     * Reloads parentFolder from the server when a view shows it; otherwise drops its cached
     * listing so the next open fetches it.
     */
    public void updateDataFromNet(final String parentFolder) {
        final CourseFileDirViewInterface view = findView(parentFolder);
        if (view == null) {
            CourseDirDao.deleteDatas(parentFolder);
            return;
        }
        disposeRequest();
        mDisposable = netApi.getCourseDir("folder?do=getTplWithFolder", folderParams(parentFolder))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<CourseFileNetData>() {
                    @Override
                    public void onNext(CourseFileNetData data) {
                        modifyParentFolder(data, parentFolder);
                        CourseDirDao.insertFileNetData(parentFolder, data);
                        view.setFolderDirData(data);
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
     * Stores the club-wide totals (club videos, student topics, collected videos) in
     * preferences.
     */
    public void gettotal(String clubId) {
        if (FastClickUtil.isFastClick()) {
            return;
        }
        disposeRequest();
        HashMap<String, String> params = new HashMap<>();
        params.put("clubId", "" + clubId);
        mDisposable = netApi.getTotalFile("analy?do=statis", params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<CourseFileTotalData>() {
                    @Override
                    public void onNext(CourseFileTotalData data) {
                        UserPrefHelperUtils.Companion.getInstance().setVediocount(data.getClubVideoQty());
                        UserPrefHelperUtils.Companion.getInstance().setStucount(data.getStudTopicQty());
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

    private void getDataFromNet(final FragmentManager fragmentManager, final CourseTagBean bean) {
        disposeRequest();
        mDisposable = netApi.getCourseDir("folder?do=getTplWithFolder", folderParams(bean.parentFolder))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<CourseFileNetData>() {
                    @Override
                    public void onNext(CourseFileNetData data) {
                        modifyParentFolder(data, bean.parentFolder);
                        CourseDirDao.insertFileNetData(bean.parentFolder, data);
                        addFragment(fragmentManager, bean, data);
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
     * Shows the folder in a folder fragment, reusing one already added for the same mode and
     * folder.
     */
    private void addFragment(FragmentManager fragmentManager, CourseTagBean bean, CourseFileNetData dirs) {
        String name = "android:coach" + bean.type + ":dir:" + bean.parentFolder;
        Fragment fragment = fragmentManager.findFragmentByTag(name);
        StuCourseFragmnet dir = fragment instanceof StuCourseFragmnet ? (StuCourseFragmnet) fragment : new StuCourseFragmnet();
        dir.setFolderAndType(bean);
        dir.setFolderDirData(dirs);
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.setCustomAnimations(R.anim.slide_in_from_right, R.anim.slide_out_to_right,
                R.anim.slide_in_from_right, R.anim.slide_out_to_right);
        if (fragment != null) {
            transaction.show(dir);
        } else {
            transaction.add(bean.viewId, dir, name);
        }
        if (bean.addToBackStack) {
            transaction.addToBackStack(null);
        }
        transaction.commitAllowingStateLoss();
    }

    /**
     * Follows every folder view of fragmentManager, including the subfolders the views open
     * themselves, for as long as it lives.
     */
    private void trackFolderViews(FragmentManager fragmentManager) {
        fragmentManager.registerFragmentLifecycleCallbacks(new FragmentManager.FragmentLifecycleCallbacks() {
            @Override
            public void onFragmentAttached(FragmentManager fm, Fragment f, Context context) {
                if (f instanceof CourseFileDirViewInterface && !dirViewVector.contains(f)) {
                    dirViewVector.add((CourseFileDirViewInterface) f);
                }
            }

            @Override
            public void onFragmentDestroyed(FragmentManager fm, Fragment f) {
                dirViewVector.remove(f);
            }
        }, false);
    }

    private CourseFileDirViewInterface findView(String parentFolder) {
        for (CourseFileDirViewInterface view : dirViewVector) {
            if (parentFolder != null && parentFolder.equals(view.getParentFolder())) {
                return view;
            }
        }
        return null;
    }

    /**
     * The folder opened just before the view showing parentFolder, "0" when there is none.
     */
    private String getParentOf(String parentFolder) {
        for (int i = 1; i < dirViewVector.size(); i++) {
            if (parentFolder != null && parentFolder.equals(dirViewVector.get(i).getParentFolder())) {
                return dirViewVector.get(i - 1).getParentFolder();
            }
        }
        return "0";
    }

    private HashMap<String, String> folderParams(String parentFolder) {
        HashMap<String, String> params = new HashMap<>();
        params.put("parentId", "" + parentFolder);
        params.put("clubId", "" + UserPrefHelperUtils.Companion.getInstance().getClubId());
        return params;
    }

    /**
     * Templates of a listing are stamped with the folder they were fetched from; later moves,
     * copies and deletes read it as their source folder.
     */
    private void modifyParentFolder(CourseFileNetData data, String parentFolder) {
        if (data != null && data.tplData != null) {
            for (FileDirBean file : data.tplData) {
                file.parentFolder = parentFolder;
            }
        }
    }

    private void disposeRequest() {
        if (mDisposable != null && !mDisposable.isDisposed()) {
            mDisposable.dispose();
        }
    }
}
