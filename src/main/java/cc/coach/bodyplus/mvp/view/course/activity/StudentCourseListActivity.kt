/*
 * Shows the club's students as a list with sticky headers and a side index bar. The list is built
 * from what the presenter returns. initView starts the fetch, and the presenter calls
 * showStudentCourseList, which rebuilds the adapter, decoration and scroll listener each time.
 * Tapping a row opens a StuCourseFragmnet over the list and registers it with
 * StuCourseFileDirFragmentControl. The row's more button leads through two dialogs to a delete
 * request, and delCourse then reloads the list. Back presses go to the open fragment first, and
 * the activity finishes with RESULT_OK only when no fragment was ever opened.
 */
package cc.coach.bodyplus.mvp.view.course.activity

import android.app.Activity
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.LinearLayout

import cc.coach.bodyplus.R
import cc.coach.bodyplus.mvp.module.course.entity.PersonalStudentBean
import cc.coach.bodyplus.mvp.module.course.entity.TrainTplData
import cc.coach.bodyplus.mvp.presenter.course.impl.StudentCoursePresenterImpl
import cc.coach.bodyplus.mvp.view.base.CourseBaseActivity
import cc.coach.bodyplus.mvp.view.course.adapter.StudentCourseAdapter
import cc.coach.bodyplus.mvp.view.course.fragment.StuCourseFragmnet
import cc.coach.bodyplus.mvp.view.course.view.StudentCourseView
import cc.coach.bodyplus.spref.UserPrefHelperUtils
import cc.coach.bodyplus.utils.FastClickUtil
import cc.coach.bodyplus.utils.LogUtil
import cc.coach.bodyplus.utils.courseFile.CourseFileDirEnum
import cc.coach.bodyplus.utils.courseFile.CourseFileDirFragmentControl
import cc.coach.bodyplus.utils.courseFile.CourseTagBean
import cc.coach.bodyplus.utils.courseFile.StuCourseFileDirFragmentControl
import cc.coach.bodyplus.utils.courseFile.netbean.CourseFileNetData
import cc.coach.bodyplus.widget.dialog.MoreFileDialog
import cc.coach.bodyplus.widget.dialog.OrderDialog
import cc.coach.bodyplus.widget.studentListView.adapter.expand.StickyRecyclerHeadersDecoration
import cc.coach.bodyplus.widget.studentListView.widget.TouchableRecyclerView
import cc.coach.bodyplus.widget.tagrecycleview.TagModelConversion
import kotlinx.android.synthetic.main.activity_student_coruse.*

import java.util.ArrayList
import java.util.HashMap

import javax.inject.Inject

class StudentCourseListActivity : CourseBaseActivity(), StudentCourseView {
    @Inject
    lateinit var presenter: StudentCoursePresenterImpl
    /**
     * Click positions from the adapter index into this list, so it must be assigned before
     * setStudentListUI fills the adapter with the same list.
     */
    private var member: List<PersonalStudentBean> = ArrayList()
    private lateinit var emptyView: LinearLayout

    private lateinit var touchRv: TouchableRecyclerView
    private lateinit var headersDecor: StickyRecyclerHeadersDecoration
    /**
     * Replaced by the intent extra in initView and copied into every CourseTagBean built on a row
     * tap.
     */
    private var courseStatus: String = "0"
    /**
     * Kept so that each rebuild can remove the previous listener first, so listeners don't pile up
     * on the same RecyclerView.
     */
    private var scrollListener: RecyclerView.OnScrollListener? = null

    override fun showStudentCourse(data: CourseFileNetData?) {
    }

    override fun showStudentCourseList(data: List<PersonalStudentBean>?) {
        // On null or empty data only the visibility flips to the empty view; member and the
        // adapter keep their earlier contents.
        if (data != null && data.isNotEmpty()) {
            member = TagModelConversion.generateBPStudentCourse(data)
            setStudentListUI()
            rl_student_list.visibility = View.VISIBLE
            emptyView.visibility = View.GONE
        } else {
            rl_student_list.visibility = View.GONE
            emptyView.visibility = View.VISIBLE
        }
    }

    override fun setPresenter() {
        mPresenter = presenter
        presenter.onBindView(this)
    }

    override fun showProgress(pullToRefresh: Boolean) {
    }

    override fun hideProgress() {
    }

    override fun loadData(pullToRefresh: Boolean) {
    }

    override fun showErrorMsg(errorMsg: String) {
    }

    override fun getContentView(): Int {
        return R.layout.activity_student_coruse
    }

    override fun initView() {
        // The value comes from the starting intent under the "courseStatus" key.
        courseStatus = intent.getStringExtra("courseStatus")
        titleLeftImageButton!!.visibility = View.VISIBLE
        touchRv = findViewById(R.id.student_member)
        emptyView = findViewById(R.id.linear_null)
        val string = getString(R.string.personal_student_folder)
        setTitle(string)
        // The fetch is asynchronous; its result arrives later through showStudentCourseList.
        getStudentList()
    }

    /**
     * 获取学生列表
     */
    private fun getStudentList() {
        val user = UserPrefHelperUtils.getInstance()
        val params = HashMap<String, String>()
        // The club id from user preferences is the only request parameter.
        params["clubId"] = user.clubId
        presenter.getStudentList(params)
    }

    override fun initInject() {
        meComponent.inject(this)
    }

    override fun showTrainTqlList(data: List<TrainTplData>?) {
    }

    override fun toAsynTrainTpl() {

    }

    /**
     * 初始化学生列表、悬浮头部及侧边栏
     */
    private fun setStudentListUI() {
        // A fresh adapter is made on every load instead of updating the old one.
        val studentAdapter = StudentCourseAdapter(this, false)
        studentAdapter.addAll(member)
        // student_member and touchRv are the same view (R.id.student_member), so adapter here is
        // touchRv's current adapter; null means this is the first load.
        student_member.run {
            if (adapter == null) {
                val layoutManager = LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
                touchRv.layoutManager = layoutManager
                touchRv.adapter = studentAdapter
                headersDecor = StickyRecyclerHeadersDecoration(studentAdapter)
                touchRv.addItemDecoration(headersDecor)
            } else {
                // The old decoration is bound to the old adapter, so it is removed before the swap
                // and rebuilt for the new adapter. swapAdapter(…, true) also clears the recycled
                // views.
                touchRv.removeItemDecoration(headersDecor)
                touchRv.swapAdapter(studentAdapter, true)
                headersDecor = StickyRecyclerHeadersDecoration(studentAdapter)
                touchRv.addItemDecoration(headersDecor)
            }
        }
        // Sticky headers are cached by the decoration, so a full data change must drop that cache.
        studentAdapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onChanged() {
                headersDecor.invalidateHeaders()
            }
        })

        studentAdapter.setItemClickListener(object : StudentCourseAdapter.OnStudentItemClickListener {
            override fun onMoreClick(position: Int) {
                showMoreDialog(member[position])
            }

            override fun onItemClick(position: Int) {
                // Open directory views are closed on every tap, even one that the fast-click check
                // then ignores.
                StuCourseFileDirFragmentControl.getInstance().closedAllDirView()
                if (!FastClickUtil.isFastClick()) {
                    var transaction = supportFragmentManager.beginTransaction()
                    sf = StuCourseFragmnet.newInstance(member[position].studentId.toInt(), member[position].nickname
                            , member[position].folderId, member[position].folderType, member[position].isHistory)
                    transaction.setCustomAnimations(R.anim.slide_in_from_right, R.anim.slide_out_to_right,
                            R.anim.slide_in_from_right, R.anim.slide_out_to_right)
                    // commitAllowingStateLoss does not throw if state was already saved, but the
                    // transaction may then be lost on restore.
                    transaction.add(R.id.container, sf!!).commitAllowingStateLoss()
                    /**
                     * 添加到Fragment来管理
                     */
                    if (sf != null) {
                        // This local fragmentTag shadows the activity field, which is why the
                        // field is reached through this@StudentCourseListActivity.
                        val fragmentTag = sf!!.getTag()
                        val addFileLeatBean = CourseTagBean()
                        LogUtil.wshLog().d("fragment : " + fragmentTag)
                        // Only the first fragment opened in this activity is marked "0" and kept
                        // off the back stack. Later taps leave addToBackStack at CourseTagBean's
                        // own default.
                        if (this@StudentCourseListActivity.fragmentTag == null) {
                            this@StudentCourseListActivity.fragmentTag = "0"
                            addFileLeatBean.addToBackStack = false
                        }
                        addFileLeatBean.parentFolder = member[position].folderId
                        addFileLeatBean.type = CourseFileDirEnum.SHOW
                        addFileLeatBean.folderName = member[position].nickname
                        addFileLeatBean.depth = member[position].depth
                        addFileLeatBean.studentId = member[position].studentId.toInt()
                        addFileLeatBean.isHistory = member[position].isHistory
                        addFileLeatBean.courseStatus = courseStatus
                        StuCourseFileDirFragmentControl.getInstance().addNewFragment(supportFragmentManager,
                                sf!!, addFileLeatBean)
                    }
                }
            }
        })

        scrollListener?.let { touchRv.removeOnScrollListener(it) }
        scrollListener = object : RecyclerView.OnScrollListener() {
            // When scrolling changes state, the sidebar selection follows the first visible row,
            // and that row's header gets the top background color.
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                val layoutManager = recyclerView.layoutManager
                if (layoutManager is LinearLayoutManager) {
                    var firstVisibleItem = layoutManager.findFirstVisibleItemPosition()

                    student_zsidebar.setSelectItem(firstVisibleItem)
                    headersDecor.invalidateHeaders()
                    val view = headersDecor.getHeaderView(recyclerView, firstVisibleItem)
                    view.setBackgroundColor(resources.getColor(R.color.bp_color_bg_top))
                }
            }
        }
        touchRv.addOnScrollListener(scrollListener!!)
        // Run again on each rebuild so the sidebar tracks the current adapter.
        student_zsidebar.setupWithRecycler(touchRv)
    }

    /**
     * 显示弹框
     */
    private fun showMoreDialog(bean: PersonalStudentBean) {

        // The dialog has a single option, so keycode is expected to be 0 when it indexes arr.
        val arr = arrayOf("删除")
        val moveFileDialog = MoreFileDialog(this, arr, object : MoreFileDialog.MoveFileDialogListener {
            override fun onItemClick(keycode: Int) {
                onMoreDetails(bean, arr[keycode])
            }
        })
        moveFileDialog.show()
    }

    //更多对话框具体实现
    private fun onMoreDetails(bean: PersonalStudentBean, arr: String) {

        // A confirmation step comes before deleting; cancel does nothing.
        val inputDialog = OrderDialog(activity)
        inputDialog.setTitleTxt("确定删除此教案？")
        inputDialog.setDialogClickListener(object : OrderDialog.OnInputDialogClickListener {
            override fun onCancelBtnClick() {
            }

            override fun onConfirmBtnClick() {
                val params = HashMap<String, String>()
                // Only the student's folderId is sent to identify what to delete.
                params["folderId"] = bean.folderId
                presenter.delStudentCourse(params)
            }
        })
        inputDialog.show()
    }

    private var sf: StuCourseFragmnet? = null
    private var fragmentTag: String? = null
    /**
     * Called after a delete succeeds. It refreshes the club totals, then refetches the list, which
     * rebuilds the UI through showStudentCourseList.
     */
    override fun delCourse() {
        CourseFileDirFragmentControl.getInstance().gettotal(UserPrefHelperUtils.getInstance().clubId)
        getStudentList()
    }

    /**
     * Once sf is set it is never cleared here. From then on, a back press always calls closedSelf,
     * and the default back handling also runs when sf is hidden.
     */
    override fun onBackPressed() {
        if (sf != null) {
            if (sf!!.isHidden) {
                super.onBackPressed()
            }
            sf?.closedSelf()
        } else {
            setResult(Activity.RESULT_OK)
            finish()
        }
    }

    /**
     * Routes the key-back callback through the same logic as the system back press.
     */
    override fun onKeyBack() {
        onBackPressed()
    }
}
