/*
 * Shows a paged list of a club's video folders and opens a folder's videos when one is tapped.
 * initView wires up the adapter and the scroll listener, then asks the presenter for the first
 * page. The presenter answers through toCMVideoDir on success or showErrorMsg on failure.
 * startIndex and pendingLength carry the paging state between these calls: loadMore moves
 * startIndex forward before it sends the request, a reply clears pendingLength, and an error
 * subtracts pendingLength again so the next load asks for the same offset. The adapter shares the
 * datas list that the activity fills, so a notify call is enough to redraw it.
 */
package cc.coach.bodyplus.mvp.view.course.activity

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
import cc.coach.bodyplus.mvp.module.course.entity.CMVideoDir
import cc.coach.bodyplus.mvp.module.course.entity.CMVideoList
import cc.coach.bodyplus.mvp.presenter.course.impl.CMVideoPresenterImpl
import cc.coach.bodyplus.mvp.view.base.MeBaseActivity
import cc.coach.bodyplus.mvp.view.course.view.CMVideoView
import cc.coach.bodyplus.spref.UserPrefHelperUtils
import cc.coach.bodyplus.widget.dialog.ToastUtil
import cc.coach.bodyplus.widget.xRecyclerView
import kotlinx.android.synthetic.main.act_club_video_dir.*
import java.util.HashMap
import javax.inject.Inject

/**
 * 俱乐部视频库目录列表
 */
class ClubVideoDirListActivity : MeBaseActivity(), CMVideoView {
    @Inject
    lateinit var cmVideoPresenterImpl: CMVideoPresenterImpl


    private var cycleAdapter: CycleAdapter? = null

    /**
     * Taken from each reply; more pages are requested only while fewer items than this are held.
     */
    private var totalCount: Int = 0
    /**
     * CycleAdapter holds this same list object, so replies change what the adapter shows in place.
     */
    private val datas = ArrayList<CMVideoDir.CMVideoDirBean>()
    /**
     * Offset sent with each request. When it is 0 the reply replaces the list instead of being
     * appended to it.
     */
    private var startIndex: Int = 0
    /**
     * The step added by the last loadMore that is still waiting for a reply, kept so an error can
     * undo it; 0 when no step is waiting.
     */
    private var pendingLength: Int = 0

    override fun initInject() {
        meComponent!!.inject(this)
    }

    override fun setPresenter() {
        mPresenter = cmVideoPresenterImpl
        cmVideoPresenterImpl.onBindView(this)
    }

    override fun getContentView(): Int {
        return R.layout.act_club_video_dir
    }

    override fun initView() {
        setTitle("俱乐部视频库")
        var titleLeftImageButton = titleLeftImageButton
        if (titleLeftImageButton != null) {
            titleLeftImageButton.visibility = View.VISIBLE
        }
        cycleAdapter = CycleAdapter(activity!!, datas)
        recycler_view.setAdapter(cycleAdapter)
        recycler_view.setListener(object : xRecyclerView.xAdapterListener {
            override fun startRefresh() {
                // Pull-to-refresh sends no new request; it only hides the spinner after two
                // seconds, checking first that the view still exists.
                postDelayed(
                    {
                        if (recycler_view != null) {
                            recycler_view.stopRefreshing()
                        }
                    },
                    2000
                )
            }

            override fun startLoadMore() {
                // Paging stops once every item is held: with 20 items held and totalCount 20,
                // nothing is sent.
                if (datas.size < totalCount) {
                    loadMore(10)
                }
            }
        })
        cycleAdapter?.let {
            cycleAdapter!!.setOnItemClickListener(object : xRecyclerView.xAdapter.OnItemClickListener {
                override fun onClick(view: View?, viewHolder: RecyclerView.ViewHolder?, position: Int) {
                    // position indexes datas directly, which is the same list the adapter draws
                    // from.
                    var dirBean: CMVideoDir.CMVideoDirBean = datas[position]
                    var qty = dirBean.qty
                    // A folder whose qty is 0 ignores the tap and opens nothing.
                    if (Integer.parseInt(qty) > 0) {
                        var intent: Intent = Intent()
                        intent.setClass(App.getContext(), ClubVideoActivity::class.java)
                        intent.putExtra("themeId", dirBean.themeId)
                        intent.putExtra("themeName", dirBean.themeName)

                        startActivity(intent)
                    }

                }

            })


        }
        initData()

    }

    /**
     * Sends the current startIndex and the stored club id; the result comes back later through
     * toCMVideoDir or showErrorMsg.
     */
    private fun initData() {
        val params = HashMap<String, String>()
        params["startIndex"] = startIndex.toString()
        params["clubId"] = UserPrefHelperUtils.getInstance().clubId
        cmVideoPresenterImpl.getVideoDir(params)
    }


    fun loadMore(length: Int) {
        // Example: starting from 0, loadMore(10) requests offset 10 with pendingLength 10; if that
        // fails, showErrorMsg sets startIndex back to 0.
        startIndex = startIndex + length
        pendingLength = length
        initData()

    }


    override fun loadData(pullToRefresh: Boolean) {
    }

    override fun toCMVideoDir(dir: CMVideoDir?) {
        recycler_view.stopLoadingMore()
        // The reply has arrived, so there is no longer a step to undo, even when dir is null.
        pendingLength = 0
        if (dir != null) {
            totalCount = Integer.parseInt(dir.totalCount)
            // The first page replaces anything already listed; later pages are appended after it.
            if (startIndex == 0) {
                datas.clear()
            }
            datas.addAll(dir.dataList)
            if (datas.size > 0) {
                // The empty-state view is shown only when the list is empty after the merge.
                linear_null.visibility = View.GONE
            } else {
                linear_null.visibility = View.VISIBLE
            }
            // The footer stays on while more items exist, for example a total of 25 with 20 held.
            if (totalCount > datas.size) {
                recycler_view.setShowFooterMore(true)
            } else {
                recycler_view.setShowFooterMore(false)
            }
            cycleAdapter?.notifyDataSetChanged()
        }

    }

    override fun toCMVideoList(dir: CMVideoList?) {

    }

    override fun toRemoveCollectionSucceed() {

    }

    override fun showProgress(pullToRefresh: Boolean) {
    }

    override fun hideProgress() {
    }


    override fun showErrorMsg(errorMsg: String) {
        recycler_view.stopRefreshing()
        recycler_view.stopLoadingMore()
        // Subtracting the step means the next loadMore asks again for the offset that failed.
        startIndex -= pendingLength
        pendingLength = 0
        ToastUtil.show(errorMsg)
    }


    /**
     * Keeps the list it is given rather than a copy, so item count and binding follow datas.
     */
    inner class CycleAdapter(private val mContext: Context, mList: List<CMVideoDir.CMVideoDirBean>) :
        xRecyclerView.xAdapter<RecordViewHolder>() {
        private var mCMClubCourseDirBeans: List<CMVideoDir.CMVideoDirBean>

        override fun getxItemCount(): Int {
            return this.mCMClubCourseDirBeans.size
        }

        override fun onCreatexViewHolder(viewGroup: ViewGroup?, itemType: Int): RecordViewHolder {
            val view = LayoutInflater.from(mContext).inflate(R.layout.item_club_course_video, viewGroup, false)
            return RecordViewHolder(view)
        }

        override fun onBindxViewHolder(holder: RecordViewHolder?, position: Int) {
            setRecordInfoValues(holder as RecordViewHolder, position)
        }

        private fun setRecordInfoValues(viewHolder: RecordViewHolder, position: Int) {
            val bean = this.mCMClubCourseDirBeans[position]
            // Every row shows the same folder icon; the count and more views are hidden.
            viewHolder.igIcon.setImageResource(R.drawable.ic_course_folder)
            viewHolder.tvName.setText(bean.themeName)
            // The label is qty followed by a fixed suffix.
            viewHolder.tvTime.setText(bean.qty + "个视频")
            viewHolder.tvCourseNum.visibility = View.GONE
            viewHolder.igMore.visibility = View.GONE
        }

        init {
            this.mCMClubCourseDirBeans = mList
        }
    }

    /**
     * Looks up the five child views once per inflated row, so binding can reuse them.
     */
    inner class RecordViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val igIcon: ImageView = itemView.findViewById<View>(R.id.iv_icon) as ImageView
        val igMore: ImageView = itemView.findViewById<View>(R.id.iv_more) as ImageView
        val tvName: TextView = itemView.findViewById<View>(R.id.tv_name) as TextView
        val tvTime: TextView = itemView.findViewById<View>(R.id.tv_time) as TextView
        val tvCourseNum: TextView = itemView.findViewById<View>(R.id.tv_course_num) as TextView
    }

    interface OnItemClickListener {
        fun onItemClick(position: Int)
        fun onItemLongClick(position: Int)
    }


}
