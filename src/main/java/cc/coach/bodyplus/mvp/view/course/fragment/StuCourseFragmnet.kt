/*
 * Shows one level of a student's personal lesson-plan tree as a list that mixes topic folders and
 * lesson templates, and turns taps on that list into navigation, dialogs or activity launches. The
 * arguments from newInstance fill the student fields in initView, and setFolderAndType later sets
 * the folder, mode and depth from a CourseTagBean. setFolderDirData refills mList_template, which
 * StuFolderCycleAdapter shows and which the item callbacks index by position. Opening a sub-folder
 * asks StuCourseFileDirFragmentControl to stack a new fragment, and closedSelf walks back through
 * that stack.
 */
package cc.coach.bodyplus.mvp.view.course.fragment

import android.app.Activity
import android.os.Build
import android.os.Bundle
import android.support.v4.app.FragmentManager
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.MotionEvent
import android.view.View
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView
import android.content.Intent
import cc.coach.bodyplus.R
import cc.coach.bodyplus.mvp.module.course.entity.PersonalStudentBean
import cc.coach.bodyplus.mvp.module.course.entity.PersonalStudentCourseBean
import cc.coach.bodyplus.mvp.module.course.entity.TrainTplData
import cc.coach.bodyplus.mvp.presenter.course.impl.StudentCoursePresenterImpl
import cc.coach.bodyplus.mvp.view.base.MeBaseFragment
import cc.coach.bodyplus.mvp.view.course.activity.PersonalCourseCreateActivity
import cc.coach.bodyplus.mvp.view.course.activity.PersonalCourseDetailsActivity
import cc.coach.bodyplus.mvp.view.course.activity.PersonalCourseListActivity
import cc.coach.bodyplus.mvp.view.course.activity.TrainTemplateActivity
import cc.coach.bodyplus.mvp.view.course.view.StudentCourseView
import cc.coach.bodyplus.spref.UserPrefHelperUtils
import cc.coach.bodyplus.utils.FastClickUtil
import cc.coach.bodyplus.utils.courseFile.CourseFileDirEnum
import cc.coach.bodyplus.utils.courseFile.CourseFileDirViewInterface
import cc.coach.bodyplus.utils.courseFile.CourseTagBean
import cc.coach.bodyplus.utils.courseFile.FileDirBean
import cc.coach.bodyplus.utils.courseFile.FloatViewHelper
import cc.coach.bodyplus.utils.courseFile.StuCourseFileDirFragmentControl
import cc.coach.bodyplus.utils.courseFile.StuFolderCycleAdapter
import cc.coach.bodyplus.utils.courseFile.netbean.CourseFileNetData
import cc.coach.bodyplus.widget.dialog.EditTextBottomDialog
import cc.coach.bodyplus.widget.dialog.EditTextCenterDialog
import cc.coach.bodyplus.widget.dialog.MoreFileDialog
import cc.coach.bodyplus.widget.dialog.OrderDialog
import cc.coach.bodyplus.widget.dialog.ToastUtil
import cc.coach.bodyplus.widget.floatviewgroup.FloatViewGroup
import java.util.HashMap
import javax.inject.Inject

/**
 * description  ： 专属学员页面
 */
class StuCourseFragmnet : MeBaseFragment(), StudentCourseView, FragmentManager.OnBackStackChangedListener, CourseFileDirViewInterface, View.OnTouchListener {
    /**
     * Set from the arguments or from a CourseTagBean, and passed on to every activity and nested
     * fragment this screen opens.
     */
    private var studentId: Int = 0
    private var nickname: String? = null

    @Inject
    lateinit var presenter: StudentCoursePresenterImpl

    /**
     * Null until initView creates it, so every use goes through a safe call.
     */
    private var myAdapter: StuFolderCycleAdapter? = null
    private val datas: MutableList<PersonalStudentCourseBean.DataListBean> = mutableListOf()
    private lateinit var ivleft: ImageButton
    private lateinit var tvright: TextView
    private var startIndex: Int = 0
    override fun getContentView(): Int = R.layout.fragment_stucourse

    /**
     * Returning true consumes every touch on the root view, so taps on empty areas do not reach
     * fragments stacked beneath it in the same container.
     */
    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        return true
    }

    override fun onBackStackChanged() {
    }

    /**
     * [parentId] 所查询的文件夹
     * [folderType]  文件夹类型
     * [isHistory] 是否为历史记录，1 表示历史记录
     */
    private var parentId: String = ""
    /**
     * "1" hides the sync button in initType and is passed on to nested folders and to
     * TrainTemplateActivity.
     */
    private var isHistory: String = ""
    /**
     * "1" marks course-selection mode: the floating menu and the header actions are hidden, and
     * tapping a template returns it to the calling activity instead of opening its details.
     */
    private var courseStatus: String = "0"
    private var folderType: String = ""

    companion object {
        /**
         *@param [studentId] 学员id
         *@param [parentId] 父ID
         *@param [folderType] 文件夹类型
         *@param [isHistory] 是否为历史记录  ( 1表示历史记录 )
         */

        @JvmStatic
        fun newInstance(studentId: Int, nickname: String, parentId: String, folderType: String, isHistory: String) =
                StuCourseFragmnet().apply {
                    // initView reads back studentId, isHistory, nickname and parentId under these
                    // same keys, so renaming a key here breaks that lookup.
                    arguments = Bundle().apply {
                        putInt("studentId", studentId)
                        putString("parentId", parentId)
                        putString("nickname", nickname)
                        putString("folderType", folderType)
                        putString("isHistory", isHistory)
                    }
                }
    }

    override fun onDestroy() {
        // Unregisters from the shared directory controller and the back-stack listener before the
        // base class tears the fragment down.
        StuCourseFileDirFragmentControl.getInstance().removeCourseFileDirView(this)
        activity?.supportFragmentManager?.removeOnBackStackChangedListener(this)
        super.onDestroy()
    }

    override fun toAsynTrainTpl() {
    }

    override fun showTrainTqlList(data: MutableList<TrainTplData>?) {
    }

    override fun initInject() {

        // Fills the lateinit presenter, so this must run before setPresenter reads it; otherwise
        // Kotlin throws UninitializedPropertyAccessException.
        meComponent.inject(this)
    }

    override fun setPresenter() {
        mPresenter = presenter
        presenter.onBindView(this)

    }

    override fun initView(view: View) {

        arguments?.let {
            // Missing keys fall back to 0, "0" or "", so a fragment built without newInstance
            // shows the root with an empty title.
            studentId = it.getInt("studentId", 0)
            isHistory = it.getString("isHistory", "0")
            nickname = it.getString("nickname", "")
            parentId = it.getString("parentId", "")
        }
        view.setOnTouchListener(this)
        // initType may replace this with titleName when it runs with a view present.
        view.findViewById<TextView>(R.id.base_title_center_textView).text = nickname

        ivleft = view.findViewById<ImageButton>(R.id.base_title_left_imageButton).apply {
            visibility = View.VISIBLE
            setOnClickListener {
                closedSelf()
            }
        }
        // The sync button passes parentFolder, the folder currently shown, rather than the
        // parentId argument, and uses request code 101 so the result comes back to this fragment's
        // onActivityResult.
        tvright = view.findViewById<TextView>(R.id.base_title_right_textView).apply {
            visibility = View.VISIBLE
            text = "同步教案"
            setOnClickListener {
                var i = Intent(activity, TrainTemplateActivity::class.java)
                i.putExtra("nickname", nickname)
                i.putExtra("studentId", studentId)
                i.putExtra("isHistory", isHistory)
                i.putExtra("parentId", parentFolder)
                this@StuCourseFragmnet.startActivityForResult(i, 101)
            }

        }
        initType()
        initView()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Any request code and any result code reloads the current folder through the shared
        // controller, so cancelling also causes a fetch.
        super.onActivityResult(requestCode, resultCode, data)
        // 无论添加课程成功与否都刷新
        StuCourseFileDirFragmentControl.getInstance().updateDataFromNet(parentFolder)
    }

    private fun initData() {
        // Builds the club id plus parentId query. The presenter's reply arrives in
        // showStudentCourse, which then fills the list.
        var params: HashMap<String, String> = HashMap()

        params["clubId"] = UserPrefHelperUtils.getInstance().clubId
        params["parentId"] = parentId
        presenter.getStudentCourse(params)
    }

    /**
     * 进行初始化布局
     */
    private fun initView() {
        // Sets the empty placeholder before any data has arrived.
        initNullView()
        // Removing before adding keeps the listener from being registered twice when this runs
        // again for the same fragment.
        activity?.supportFragmentManager?.removeOnBackStackChangedListener(this)
        activity?.supportFragmentManager?.addOnBackStackChangedListener(this)
        myAdapter = StuFolderCycleAdapter(activity)
        // The adapter works from mList_template, so setFolderDirData must refill that list and
        // then notify this adapter.
        myAdapter?.setData(mList_template)
        myAdapter?.courseFileDirViewInterface = this
        myAdapter?.type = mType
        val layoutManager = LinearLayoutManager(activity)
        requireView().findViewById<RecyclerView>(R.id.stu_recycler_view).layoutManager = layoutManager
        requireView().findViewById<RecyclerView>(R.id.stu_recycler_view).adapter = myAdapter
    }

    /**
     * courseStatus 为 1 时不显示悬浮菜单
     */
    override fun onResume() {
        super.onResume()
        // FloatViewHelper is a single shared instance, so on each resume it is pointed at this
        // fragment's FloatViewGroup. The fragment resumed most recently owns the floating menu.
        if (courseStatus != "1") {
            FloatViewHelper.getInstance().floatViewGroup = requireView().findViewById<FloatViewGroup>(R.id.float_view_group)
            FloatViewHelper.getInstance().setFloatViewAdapter(activity)
            FloatViewHelper.getInstance().showFloat()
        }
    }

    override fun showStudentCourseList(data: MutableList<PersonalStudentBean>?) {
    }

    override fun showStudentCourse(data: CourseFileNetData?) {
        // The non-null assertion throws if the presenter delivers null.
        setFolderDirData(data!!)
    }

    override fun showProgress(pullToRefresh: Boolean) {
    }

    override fun hideProgress() {
    }

    override fun showErrorMsg(errorMsg: String) {
    }

    override fun loadData(pullToRefresh: Boolean) {
    }


    /**
     * 得到文件夹的类型 与文件夹的id
     */
    private var parentFolder: String = "0" // 所查询的文件夹
    /**
     * Stays SHOW until setFolderAndType copies the mode from a CourseTagBean. It decides the
     * header layout, the container for nested folders and whether templates are listed.
     */
    private var mType: CourseFileDirEnum = CourseFileDirEnum.SHOW  //判断当前的界面是哪种 弹窗加号弹窗  本身显示
    private var titleName: String = "" //头部的名字
    /**
     * 当前文件夹的层级
     */
    private var depth: String? = "0"
    private val mList_template: MutableList<FileDirBean> = mutableListOf()

    /**
     * 根据当前界面的类型设置标题栏的显示
     */
    private fun initType() {
        // Does nothing while the fragment has no view. BASE hides the header, SHOW and SELECT show
        // it with titleName, and MOVE also hides the empty placeholder and shows tv_move.
        // SELECT_COURSE matches no branch, so it keeps the current visibility.
        val strategyContainerLayout = view?.findViewById(R.id.ll_title) as LinearLayout?
        if (strategyContainerLayout != null) {

            if (mType == CourseFileDirEnum.BASE) {
                requireView().findViewById<LinearLayout>(R.id.ll_title).visibility = View.GONE
                requireView().findViewById<TextView>(R.id.tv_move).visibility = View.GONE
            } else if (mType == CourseFileDirEnum.SHOW) {
                requireView().findViewById<LinearLayout>(R.id.ll_title).visibility = View.VISIBLE
                requireView().findViewById<ImageButton>(R.id.base_title_left_imageButton).visibility = View.VISIBLE
                requireView().findViewById<TextView>(R.id.base_title_center_textView).text = titleName
                requireView().findViewById<TextView>(R.id.tv_move).visibility = View.GONE
            } else if (mType == CourseFileDirEnum.MOVE) {
                (requireView().findViewById(R.id.linear_null) as LinearLayout).visibility = View.GONE
                requireView().findViewById<LinearLayout>(R.id.ll_title).visibility = View.VISIBLE
                requireView().findViewById<ImageButton>(R.id.base_title_left_imageButton).visibility = View.VISIBLE
                requireView().findViewById<TextView>(R.id.base_title_center_textView).text = titleName
                requireView().findViewById<TextView>(R.id.tv_move).visibility = View.VISIBLE
            } else if (mType == CourseFileDirEnum.SELECT) {
                requireView().findViewById<LinearLayout>(R.id.ll_title).visibility = View.VISIBLE
                requireView().findViewById<ImageButton>(R.id.base_title_left_imageButton).visibility = View.VISIBLE
                requireView().findViewById<TextView>(R.id.base_title_center_textView).text = titleName
                requireView().findViewById<TextView>(R.id.tv_move).visibility = View.GONE
            }

            // These checks run after the mode branch, so history or selection mode hides the
            // header actions whatever mType set.
            if (isHistory == "1") {
                requireView().findViewById<TextView>(R.id.base_title_right_textView).visibility = View.GONE
            }
            if (courseStatus == "1") {
                requireView().findViewById<TextView>(R.id.base_title_right_textView).visibility = View.GONE
                requireView().findViewById<TextView>(R.id.tv_move).visibility = View.GONE
                // When called from initView the adapter does not exist yet, so setFolderAndType
                // also pushes courseStatus to the adapter.
                myAdapter?.courseStatus = courseStatus
            }
        }
    }

    /**
     * 隐藏空布局
     */
    private fun initNullView() {
        // The placeholder shows only for an empty list outside MOVE mode. For example, SHOW with 0
        // items makes it visible, while MOVE with 0 items keeps it hidden.
        if (view?.findViewById<LinearLayout>(R.id.linear_null) != null) {
            (requireView().findViewById(R.id.linear_null) as LinearLayout).visibility = View.GONE
            if (mType != CourseFileDirEnum.MOVE && mList_template.isEmpty()) {
                (requireView().findViewById(R.id.linear_null) as LinearLayout).visibility = View.VISIBLE
            }

        }
    }

    /**
     * 当前层级大于 2 时，不能再创建专题
     */
    override fun onCreateNewFolder() {
        // A depth of "3" shows the toast and "2" opens the create dialog. A null depth does
        // nothing, and a non-numeric depth throws NumberFormatException, which is caught and
        // ignored, so nothing happens either.
        try {
            if (depth != null) {
                if (Integer.parseInt(depth) > 2) {
                    ToastUtil.show("此层级不可再创建专题")
                } else {
                    showCreateFolder(parentFolder)
                }
            }
        } catch (e: java.lang.Exception) {
        }


    }


    override fun delCourse() {
    }

    override fun onCreateNewFile() {
        val intent = Intent()
        intent.putExtra("parentId", parentFolder)
        intent.putExtra("studentId", studentId)
        intent.setClass(activity, PersonalCourseCreateActivity::class.java)
        // Started without a result request, so onActivityResult does not refresh the list after a
        // course is created here.
        startActivity(intent)
    }

    /**
     * 显示更多的弹窗
     */
    override fun onMoreClick(position: Int) {
        // Ignores taps that come too quickly after the previous one, so the menu dialog does not
        // open twice.
        if (FastClickUtil.isFastClick()) {
            return
        }

        // The position comes from the adapter and must still index mList_template; a stale
        // position throws IndexOutOfBoundsException.
        var bean = mList_template.get(position)
        showMoreDialog(bean)
    }

    override fun onItemClick(position: Int) {
        var bean = mList_template.get(position)
        // folderType "5" opens a nested folder fragment. MOVE uses the full_screen container, SHOW
        // and BASE use fg_content (BASE becomes SHOW, so nested levels get a header), and both
        // select modes use fg_select_course.
        if (bean.folderType == "5") {

            var tagBean: CourseTagBean = CourseTagBean()
            if (mType == CourseFileDirEnum.MOVE) {
                tagBean.type = CourseFileDirEnum.MOVE
                tagBean.viewId = R.id.full_screen
            } else if (mType == CourseFileDirEnum.SHOW || mType == CourseFileDirEnum.BASE) {
                tagBean.type = CourseFileDirEnum.SHOW
                tagBean.viewId = R.id.fg_content
            } else if (mType == CourseFileDirEnum.SELECT) {
                tagBean.type = CourseFileDirEnum.SELECT
                tagBean.viewId = R.id.fg_select_course
            } else if (mType == CourseFileDirEnum.SELECT_COURSE) {

                tagBean.type = CourseFileDirEnum.SELECT_COURSE
                tagBean.viewId = R.id.fg_select_course
            }
            tagBean.parentFolder = bean.folderId
            tagBean.addToBackStack = true // 是否需要回退栈
            // [folderName] 文件夹的名称
            tagBean.folderName = bean.folderName
            tagBean.depth = bean.depth
            // The child inherits the student, history flag and selection mode, but takes its depth
            // from the tapped folder.
            tagBean.studentId = studentId
            tagBean.isHistory = isHistory
            tagBean.courseStatus = courseStatus
            StuCourseFileDirFragmentControl.getInstance().addNewFragment(activity?.supportFragmentManager, null, tagBean)

        } else if (bean.templateId != null) {

            // authStatus "3" blocks the course. In selection mode the template is returned under
            // "selectCourse" with RESULT_OK and the host activity finishes. Otherwise the details
            // screen opens with the current folder and student.
            if (bean.authStatus == "3") {
                ToastUtil.show("该课程已失效")
            } else if (courseStatus == "1") {
                // 选择课程，返回结果
                val intent = Intent()
                intent.putExtra("selectCourse", bean)
                activity?.setResult(Activity.RESULT_OK, intent) //返回一个返回码
                activity?.finish()
            } else {
                PersonalCourseDetailsActivity.startSelfWithParams(
                        activity, bean.templateId, bean.image, 0, null, false, parentFolder, studentId, bean.authStatus)
            }
        }
    }

    override fun onItemLongClick(position: Int) {
    }

    override fun getParentFolder(): String {
        return parentFolder
    }

    override fun setFolderDirData(data: CourseFileNetData) {
        // Folders are added before templates, so folders always come first in the list. MOVE mode
        // lists only folders, so only folders can be chosen as targets.
        mList_template.clear()
        data.folderList?.apply {

            mList_template.addAll(data.folderList)
        }
        if (mType != CourseFileDirEnum.MOVE) {
            data.tplData?.apply {

                mList_template.addAll(data.tplData)
            }
        }
        myAdapter?.apply {
            setParentFolder(this@StuCourseFragmnet.parentFolder)
            notifyDataSetChanged()
        }
        // Runs after the refill so the placeholder matches the new item count.
        initNullView()
    }

    /**
     * 如果是新的fragmnet 中的私教课程 显示的时候 将要字段进行一波赋值操作
     * 判断当前的 界面是什么 等等
     */
    override fun setFolderAndType(bean: CourseTagBean) {
        // Copies every field from the tag, then updates the header and the adapter. It does not
        // fetch data, so the list stays as it was until setFolderDirData runs.
        this.mType = bean.type
        this.titleName = bean.folderName
        this.parentFolder = bean.parentFolder
        this.depth = bean.depth
        this.studentId = bean.studentId
        this.isHistory = bean.isHistory
        this.courseStatus = bean.courseStatus
        initType()
        myAdapter?.apply {
            type = bean.type
            courseStatus = bean.courseStatus
            setParentFolder(this@StuCourseFragmnet.parentFolder)
            notifyDataSetChanged()
        }
    }

    override fun onToActionClub() {
    }

    override fun onToSjAction() {
    }

    /**
     *  点击了 基础的标题
     *  判断当前activity所对应的层级关系
     *  如果大于1 进行回退操作
     *  如果等于1 finish
     */
    override fun closedSelf() {
        // Inside PersonalCourseListActivity, one back-stack entry finishes the activity and more
        // than one pops. Elsewhere it pops if there are entries, and hides itself with a slide
        // animation if the count reads zero.
        var fragmentManager = this.fragmentManager
        if (activity is PersonalCourseListActivity) {
            if (fragmentManager != null && fragmentManager.backStackEntryCount == 1) {
                activity?.finish()
            }
            if (fragmentManager != null && fragmentManager.backStackEntryCount > 1) {

                fragmentManager.popBackStack()
            }
        } else {
            // popBackStack is asynchronous, so the count read below is still the value before the
            // pop. The hide therefore runs only when the stack was already empty.
            if (fragmentManager != null && fragmentManager.backStackEntryCount > 0) {
                fragmentManager.popBackStack()
            }


            if (fragmentManager != null && fragmentManager.backStackEntryCount == 0) {
                var transaction = fragmentManager.beginTransaction()
                transaction.setCustomAnimations(
                        R.anim.slide_in_from_right, R.anim.slide_out_to_right,
                        R.anim.slide_in_from_right, R.anim.slide_out_to_right)
                transaction.hide(this)
                // On API 24 and up commitNow hides the fragment at once; older versions schedule
                // the hide with commit.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    transaction.commitNow()
                } else {

                    transaction.commit()
                }
            }
        }
        // Unregisters on every close, whichever branch ran.
        activity?.supportFragmentManager?.removeOnBackStackChangedListener(this)
    }

    private fun showCreateFolder(parentFolder: String) {

        // Topic names are limited to 30 characters. The listener keeps the folder id passed in, so
        // the new topic goes into the folder shown when the dialog opened.
        val editText = EditTextCenterDialog(activity, 3)
        editText.setInputLimitLength(30)
        editText.setEditHintText("请输入专题名称")
        editText.setTitleTxt("创建私教教案专题")
        editText.setDialogClickListener(FolderNameListener(parentFolder))
        editText.show()

    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)

        // Collapses the floating menu when this fragment is hidden so it does not stay expanded
        // over the next screen.
        if (hidden) {
            if (FloatViewHelper.getInstance().floatViewGroup != null) {
                FloatViewHelper.getInstance().floatViewGroup.checkShrinkViews()
            }
        }

    }

    /**
     * 进行文件的  重命名、拷贝或删除
     */

    private fun showMoreDialog(bean: FileDirBean) {
        // These labels also serve as keys in onMoreDetails, so changing a label means changing the
        // matching branch there. Templates get a third option to copy them.
        var arrs: Array<String> = arrayOf<String>("重命名", "删除")

        if (bean.templateId != null) {
            arrs = arrayOf<String>("重命名", "创建教案副本",
                    "删除")
        }
        val moveFileDialog = MoreFileDialog(activity, arrs, object : MoreFileDialog.MoveFileDialogListener {
            override fun onItemClick(position: Int) {
                // Passes the chosen label rather than its index, so the action does not depend on
                // the order of the menu.
                onMoreDetails(bean, arrs.get(position))
            }
        })
        moveFileDialog.show()
    }

    /**
     * 根据选择的操作显示对应的弹窗
     */
    private fun onMoreDetails(bean: FileDirBean, s: String) {
        when (s) {
            "重命名" -> showRenameDialog(bean)
            "创建教案副本" -> showCopyDialog(bean)
            "删除" -> showDeleteDialog(bean)
            else -> {
            }

        }


    }

    /**
     * 创建起名字的弹窗
     */
    private fun showRenameDialog(bean: FileDirBean) {

        val editText = EditTextBottomDialog(activity, 3)

        // A null templateId marks a topic folder, so the title and the prefilled text come from
        // folderName instead of templateName.
        if (bean.templateId == null) {
            editText.setContent(assertTextLenth(bean.folderName))
            editText.setTitleTxt("重命名专题")
        } else {
            editText.setContent(assertTextLenth(bean.templateName))
            editText.setTitleTxt("重命名训练教案")
        }

        editText.setDialogClickListener(RenameListener(bean))
        editText.show()
    }

    private fun assertTextLenth(s: String): String {
        // Names longer than 20 characters start empty rather than truncated. For example, a
        // 25-character name gives "" and a 20-character name is kept.
        return if (s.length > 20) {
            ""
        } else {
            s
        }
    }

    private fun showDeleteDialog(bean: FileDirBean) {
        var dialog = OrderDialog(activity)

        // folderType "0" uses the wording for deleting a lesson plan; every other type uses the
        // wording for a topic.
        if (bean.folderType == "0") {
            dialog.setTitleTxt("确定删除此教案？")
        } else {

            dialog.setTitleTxt("确定删除此专题？")
        }
        dialog.setDialogClickListener(DeleteListener(bean))
        dialog.show()
    }

    private fun showCopyDialog(bean: FileDirBean) {
        val editText = EditTextBottomDialog(activity, 3)
        // The copy dialog starts with the template's own name, subject to the same 20-character
        // limit.
        editText.setContent(assertTextLenth(bean.templateName))
        editText.setTitleTxt("创建教案副本")
        editText.setDialogClickListener(CopyListener(bean))
        editText.show()
    }
}
