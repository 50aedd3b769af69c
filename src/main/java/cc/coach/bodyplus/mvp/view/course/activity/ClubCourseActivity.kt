/*
 * Shows a paged list of club course templates for the topic named in the launching intent, and
 * opens a course's details when a row is tapped. initView wires the list, reads the topic extras
 * and sends the first request through initData to the presenter. Results come back in
 * toCMClubCourseList, which appends to the shared datas list, and errors come back in
 * showErrorMsg. The list offset lives in startIndex, and pendingLength records the last step not
 * yet confirmed, so a failed page request can be rolled back.
 */
package cc.coach.bodyplus.mvp.view.course.activity

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import cc.coach.bodyplus.R
import cc.coach.bodyplus.mvp.module.course.entity.CMClubCourseDir
import cc.coach.bodyplus.mvp.module.course.entity.CMClubCourseList
import cc.coach.bodyplus.mvp.presenter.course.impl.CMClubCoursePresenterImpl
import cc.coach.bodyplus.mvp.view.base.MeBaseActivity
import cc.coach.bodyplus.mvp.view.course.view.CMClubCourseView
import cc.coach.bodyplus.widget.dialog.ToastUtil
import cc.coach.bodyplus.widget.xRecyclerView
import kotlinx.android.synthetic.main.act_club_course.*

import java.util.HashMap

import javax.inject.Inject

class ClubCourseActivity : MeBaseActivity(),CMClubCourseView{

    override fun toCMClubCourseDir(dir: CMClubCourseDir?) {
    }

    override fun toCMClubCourseList(dir: CMClubCourseList?) {
        // Loading has finished, so pendingLength is cleared; a later error then won't roll back a
        // page that already arrived.
        recycler_view.stopLoadingMore()
        pendingLength = 0
        dir?.let {
            totalCount = Integer.parseInt(it.totalCount)
            // Pages are appended and the list is never cleared, so each response must hold only
            // the rows after the ones already shown.
            datas.addAll(it.dataList)
            if (datas.size > 0) {
                linear_null.visibility = View.GONE
            } else {
                linear_null.visibility = View.VISIBLE
            }
            // The footer stays only while rows remain on the server: totalCount 25 with 20 shown
            // keeps it, while 25 shown hides it.
            if (totalCount>datas.size){
                recycler_view.setShowFooterMore(true)
            }else{
                recycler_view.setShowFooterMore(false)
            }
            cycleAdapter?.notifyDataSetChanged()
        }
    }

    @Inject
    lateinit var cmClubCoursePresenterImpl: CMClubCoursePresenterImpl
    /**
     * Offset sent as "startIndex" with each request; it moves in steps of the length passed to
     * loadMore.
     */
    private var startIndex = 0
    /**
     * Amount startIndex was last advanced that no response has yet confirmed.
     */
    private var pendingLength = 0
    private var topicId:String?=null
    private var topicName:String?=null
    var totalCount = 0
    private var cycleAdapter: CycleAdapter? = null
    val datas = ArrayList<CMClubCourseList.CMClubCourseListBean>()

    override fun initInject() {
        meComponent.inject(this)
    }

    override fun setPresenter() {
        mPresenter=cmClubCoursePresenterImpl
        cmClubCoursePresenterImpl.onBindView(this)
    }

    override fun getContentView(): Int {
        return R.layout.act_club_course
    }

    override fun initView() {
        cycleAdapter=CycleAdapter(this,datas)
        recycler_view.adapter = cycleAdapter
        recycler_view.setListener(object : xRecyclerView.xAdapterListener {
            // Pull-to-refresh only hides the indicator after a delay; no data is reloaded
            override fun startRefresh() {
                postDelayed({
                    recycler_view.stopRefreshing()
                }, 2000)
            }
            override fun startLoadMore() {
                // Paging stops once every row counted by the server is present: with 10 of 25
                // shown, this calls loadMore(10) and startIndex goes from 0 to 10.
                if (datas.size < totalCount) {
                    loadMore(10)
                }
            }
        })
        cycleAdapter?.setOnItemClickListener { view, viewHolder, position ->
            val dirBean: CMClubCourseList.CMClubCourseListBean = datas[position]
            PersonalCourseDetailsActivity.startSelfWithParams(
                    activity,
                    dirBean.templateId,
                    "",
                    0,
                    null,
                    false,
                    "",
                    0,
                    "1")
        }
        // The extras are read before initData so the first request can carry the topic; with no
        // topicId the parameter is left out.
        topicId=intent.getStringExtra("topicId")
        topicName=intent.getStringExtra("topicName")
        topicName?.let { title = it }
        titleLeftImageButton?.visibility= View.VISIBLE
        initData()
    }

    private fun initData() {
        val params = HashMap<String, String>()
        params.put("startIndex",startIndex.toString())
        topicId?.let { params.put("topicId",it) }
        cmClubCoursePresenterImpl.getClubCourseList(params)
    }

    fun loadMore(length:Int){
        // The offset moves before the request is sent, and pendingLength keeps the step so
        // showErrorMsg can undo it.
        startIndex+=length
        pendingLength = length
        initData()
    }
    override fun loadData(pullToRefresh: Boolean) {
    }

    override fun showProgress(pullToRefresh:Boolean) {
    }

    override fun hideProgress() {
    }

    override fun showErrorMsg(errorMsg: String) {
        recycler_view.stopRefreshing()
        recycler_view.stopLoadingMore()
        // A failed page restores the previous offset: after loadMore(10) moved it from 10 to 20, a
        // failure sets it back to 10, so the next scroll asks for the same page again.
        startIndex -= pendingLength
        pendingLength = 0
        ToastUtil.show(errorMsg)
    }

    inner class CycleAdapter(private val mContext: Context, mList: List<CMClubCourseList.CMClubCourseListBean>) : xRecyclerView.xAdapter<RecordViewHolder>() {
        /**
         * This holds the activity's datas list itself, so rows appended in toCMClubCourseList show
         * up after notifyDataSetChanged.
         */
        private var mCMClubCourseDirBeans: List<CMClubCourseList.CMClubCourseListBean> = mList

        override fun getxItemCount(): Int {
            return mCMClubCourseDirBeans.size
        }

        override fun onCreatexViewHolder(viewGroup: ViewGroup?, itemType: Int): RecordViewHolder {
            val view = LayoutInflater.from(mContext).inflate(R.layout.item_club_course_video, viewGroup, false)
            return RecordViewHolder(view)
        }

        override fun onBindxViewHolder(holder: RecordViewHolder?, position: Int) {
            setRecordInfoValues(holder as RecordViewHolder, position)
        }

        private fun setRecordInfoValues(viewHolder: RecordViewHolder, position: Int) {
            val bean = mCMClubCourseDirBeans[position]
            viewHolder.igIcon.setImageResource(R.drawable.ic_course_file)
            viewHolder.tvName.text = bean.templateName
            viewHolder.tvTime.text = bean.coachName
            // The step count is followed by a fixed suffix.
            viewHolder.tvCourseNum.text = "${bean.totalStep}个动作"
            viewHolder.igMore.visibility = View.GONE
        }
    }

    inner class RecordViewHolder : RecyclerView.ViewHolder {
        val igIcon: ImageView
        val tvName: TextView
        val tvTime: TextView
        val tvCourseNum: TextView
        val igMore: ImageView

        /**
         * Each row's views are looked up once here, so binding a row does not search the layout
         * again.
         */
        constructor(itemView: View) : super(itemView) {
            igIcon = itemView.findViewById<View>(R.id.iv_icon) as ImageView
            tvName = itemView.findViewById<View>(R.id.tv_name) as TextView
            tvTime = itemView.findViewById<View>(R.id.tv_time) as TextView
            tvCourseNum=itemView.findViewById<View>(R.id.tv_course_num) as TextView
            igMore = itemView.findViewById<View>(R.id.iv_more) as ImageView
        }
    }

    interface OnItemClickListener {
        fun onItemClick(position: Int)
        fun onItemLongClick(position: Int)
    }
}
