/*
 * Shows the club's course folders as a paged list that grows as the user scrolls. initView builds
 * CycleAdapter over the shared datas list, wires pull-to-refresh, load-more and row taps, then
 * calls initData. initData sends startIndex and clubId to the injected presenter, so initInject
 * must run before initView. A page that arrives goes to toCMClubCourseDir, which appends it and
 * updates the footer. A failure goes to showErrorMsg, which undoes the offset change that loadMore
 * made.
 */
package cc.coach.bodyplus.mvp.view.course.fragment

import android.content.Context
import android.content.Intent
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import cc.coach.bodyplus.App
import cc.coach.bodyplus.R
import cc.coach.bodyplus.mvp.module.course.entity.CMClubCourseDir
import cc.coach.bodyplus.mvp.module.course.entity.CMClubCourseDir.CMClubCourseDirBean
import cc.coach.bodyplus.mvp.module.course.entity.CMClubCourseList
import cc.coach.bodyplus.mvp.presenter.course.impl.CMClubCoursePresenterImpl
import cc.coach.bodyplus.mvp.view.base.CourseBaseFragment
import cc.coach.bodyplus.mvp.view.course.activity.ClubCourseActivity
import cc.coach.bodyplus.mvp.view.course.view.CMClubCourseView
import cc.coach.bodyplus.spref.UserPrefHelperUtils
import cc.coach.bodyplus.widget.dialog.ToastUtil
import cc.coach.bodyplus.widget.xRecyclerView
import kotlinx.android.synthetic.main.fragment_clubcourse.*

import javax.inject.Inject

class ClubCourseFragment : CourseBaseFragment(), CMClubCourseView {

    @Inject
    lateinit var cmClubCoursePresenterImpl: CMClubCoursePresenterImpl

    private var cycleAdapter: CycleAdapter? = null
    /**
     * Offset sent as startIndex in each request: it grows in loadMore and shrinks back in
     * showErrorMsg.
     */
    private var startIndex = 0
    /**
     * Length added to startIndex by the request in flight, or zero when none is pending, so a
     * failed first load leaves the offset at 0.
     */
    private var pendingLength = 0
    /**
     * Total folder count from the latest response; startLoadMore compares it with datas.size to
     * decide whether another page exists.
     */
    private var totalCount = 0

    /**
     * CycleAdapter keeps a reference to this same list, so appending here and calling
     * notifyDataSetChanged is enough to show new rows.
     */
    internal val datas = ArrayList<CMClubCourseDirBean>()

    override fun getContentView(): Int = R.layout.fragment_clubcourse

    override fun initInject() {
        meComponent.inject(this)
    }

    override fun setPresenter() {
        mPresenter = cmClubCoursePresenterImpl
        // Binds this fragment to the presenter so results can come back through the
        // CMClubCourseView methods.
        cmClubCoursePresenterImpl.onBindView(this)
    }

    override fun initView(view: View) {
        cycleAdapter = CycleAdapter(this!!.activityContext!!, datas)
        recycler_view.adapter = cycleAdapter
        recycler_view.setListener(object : xRecyclerView.xAdapterListener {
            override fun startRefresh() {
                // Pull-to-refresh only hides the spinner after 200 ms; the list and startIndex are
                // left unchanged.
                postDelayed(object : Runnable {
                    override fun run() {
                        recycler_view.stopRefreshing()
                    }
                }, 200)
            }

            override fun startLoadMore() {
                //上拉加载，请求网络获取数据
                if (datas.size < totalCount) {
                    loadMore(10)
                }

            }
        })
        cycleAdapter?.setOnItemClickListener(object : xRecyclerView.xAdapter.OnItemClickListener {
            override fun onClick(view: View?, holder: RecyclerView.ViewHolder?, position: Int) {
                var dirBean = datas[position]

                var qty = dirBean.qty
                // Only folders whose qty parses to more than zero open the course list; empty
                // folders ignore the tap.
                if (qty.toInt() > 0) {

                    val intent = Intent()
                    intent.setClass(App.getContext(), ClubCourseActivity::class.java)
                    // ClubCourseActivity receives the chosen folder through the topicId and
                    // topicName extras.
                    intent.putExtra("topicId", dirBean.topicId)
                    intent.putExtra("topicName", dirBean.topicName)
                    startActivity(intent)
                }
            }
        })
        // Requests the first page with the current startIndex, which is 0 on first creation.
        initData()
    }


    override fun toCMClubCourseDir(dir: CMClubCourseDir?) {
        // Any response ends the load-more spinner and clears pendingLength, so a later error
        // cannot roll back a page that already arrived.
        recycler_view.stopLoadingMore()
        pendingLength = 0
        if (dir != null) {
            // totalCount is replaced with the server's figure on every page.
            totalCount = dir.totalCount.toInt()
            // Pages are appended, never replaced, so datas holds every page loaded so far.
            datas.addAll(dir.dataList)
            // linear_null is shown only while datas is still empty after a response.
            if (datas.size > 0) {
                linear_null.visibility = View.GONE
            } else {
                linear_null.visibility = View.VISIBLE
            }
            // Example: totalCount 25 with 20 loaded keeps the more footer; with 25 loaded it is
            // hidden.
            if (totalCount > datas.size) {
                recycler_view.setShowFooterMore(true) //表示有更多数据
            } else {
                recycler_view.setShowFooterMore(false)
            }
            cycleAdapter?.notifyDataSetChanged()
        }
    }

    override fun toCMClubCourseList(dir: CMClubCourseList?) {

    }

    private fun initData() {
        val params = HashMap<String, String>()
        params["startIndex"] = startIndex.toString()
        // The club comes from UserPrefHelperUtils, so the request carries whatever clubId is
        // stored there.
        params["clubId"] = UserPrefHelperUtils.getInstance().clubId //会所ID
        cmClubCoursePresenterImpl.getClubCourseDirList(params)
    }

    //加载更多
    fun loadMore(length: Int) {
        // Advances the offset by one page before requesting, so pages follow 0, 10, 20 and so on.
        // The offset is rolled back if the request fails.
        startIndex += length
        pendingLength = length
        initData()
    }

    /**
     * An inner class so it can reach the fragment; it reads the list it was given rather than a
     * copy.
     */
    inner class CycleAdapter(private val mContext: Context, mList: List<CMClubCourseDirBean>) : xRecyclerView.xAdapter<RecordViewHolder>() {
        private var mCMClubCourseDirBeans: List<CMClubCourseDirBean>? = null
        /**
         * The list is set in init, so the non-null assertion holds once the adapter is
         * constructed.
         */
        override fun getxItemCount(): Int = mCMClubCourseDirBeans!!.size

        init {
            mCMClubCourseDirBeans = mList
        }

        //创建View，被LayoutManager所用
        override fun onCreatexViewHolder(viewGroup: ViewGroup?, itemType: Int): RecordViewHolder {
            val view = LayoutInflater.from(mContext).inflate(R.layout.item_club_course_video, viewGroup, false)
            return RecordViewHolder(view)
        }

        //绑定View，holder就是 onCreateViewHolder返回的
        override fun onBindxViewHolder(holder: RecordViewHolder?, position: Int) {
            setRecordInfoValues(holder as RecordViewHolder, position)
        }

        private fun setRecordInfoValues(viewHolder: RecordViewHolder, position: Int) {
            val bean = mCMClubCourseDirBeans!![position]
            // Every row shows the same folder icon and hides tvCourseNum and igMore; the course
            // count goes into tvTime instead.
            viewHolder.igIcon.setImageResource(R.drawable.ic_course_folder)
            viewHolder.tvName.text = bean.topicName
            viewHolder.tvTime.text = bean.qty + "个课程"
            viewHolder.tvCourseNum.visibility = View.GONE
            viewHolder.igMore.visibility = View.GONE

        }
    }


    /**
     * Looks up the row views once per holder, so binding only sets values.
     */
    inner class RecordViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val igIcon: ImageView

        val tvName: TextView
        val tvTime: TextView

        val tvCourseNum: TextView
        val igMore: ImageView
        init {
            igIcon = itemView.findViewById<View>(R.id.iv_icon) as ImageView
            tvName = itemView.findViewById<View>(R.id.tv_name) as TextView
            tvTime = itemView.findViewById<View>(R.id.tv_time) as TextView
            tvCourseNum = itemView.findViewById<View>(R.id.tv_course_num) as TextView
            igMore = itemView.findViewById<View>(R.id.iv_more) as ImageView
        }
    }

    interface OnItemClickListener {
        fun onItemClick(position: Int)

        fun onItemLongClick(position: Int)
    }

    override fun showProgress(pullToRefresh: Boolean) {
    }

    override fun hideProgress() {
    }

    override fun showErrorMsg(errorMsg: String) {
        recycler_view.stopRefreshing()
        recycler_view.stopLoadingMore()
        // Example: startIndex 20 with pendingLength 10 returns to 10, so the next scroll asks for
        // the same page again.
        startIndex -= pendingLength
        pendingLength = 0
        ToastUtil.show(errorMsg)
    }

    override fun loadData(pullToRefresh: Boolean) {
    }

}
