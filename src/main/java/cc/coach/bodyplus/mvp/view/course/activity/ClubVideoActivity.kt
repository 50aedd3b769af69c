/*
 * Shows a paged list of videos, either for one theme or from the club's collection, chosen by
 * intent extras. initView reads the extras and calls initData, which asks CMVideoPresenterImpl for
 * a page starting at startIndex; results come back through toCMVideoList or showErrorMsg. datas is
 * the one list that both the activity and CycleAdapter read, so appends and removals made here
 * show up after the adapter is notified. In collection mode each row's more button leads through
 * two dialogs to a removal request, and toRemoveCollectionSucceed drops the row recorded in
 * clickMorePosition.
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
import cc.coach.bodyplus.utils.FastClickUtil
import cc.coach.bodyplus.widget.UIutils
import cc.coach.bodyplus.widget.dialog.MoreFileDialog
import cc.coach.bodyplus.widget.dialog.OrderDialog
import cc.coach.bodyplus.widget.dialog.ToastUtil
import cc.coach.bodyplus.widget.xRecyclerView
import kotlinx.android.synthetic.main.act_club_video.*

import javax.inject.Inject

class ClubVideoActivity : MeBaseActivity(), CMVideoView {
    private var themeId: String? = null
    private var themeName: String? = null
    private var cycleAdapter: CycleAdapter? = null
    /**
     * Lateinit and set only by injection, so initInject must run before setPresenter or any load
     * reads it.
     */
    @Inject lateinit var cmVideoPresenterImpl: CMVideoPresenterImpl

    private val datas = ArrayList<CMVideoList.CMVideoListBean>()
    private var startIndex: Int = 0
    private var totalCount: Int = 0
    private var isFromCollection = false//是否来自收藏
    /**
     * Row index waiting on a removal; -1 means none is pending.
     */
    private var clickMorePosition = -1
    /**
     * Page size added to startIndex by the request still in flight, so a failure can undo it; 0
     * for the first load.
     */
    private var pendingMoreLength = 0

    override fun initInject() {
        meComponent.inject(this)
    }

    override fun setPresenter() {
        mPresenter = cmVideoPresenterImpl
        cmVideoPresenterImpl.onBindView(this)
    }

    override fun getContentView(): Int {
        return R.layout.act_club_video
    }

    override fun initView() {
        cycleAdapter = CycleAdapter(this, datas)
        recycler_view.adapter = cycleAdapter
        recycler_view.setListener(object : xRecyclerView.xAdapterListener {
            // Pull-to-refresh fetches nothing; it only stops the spinner after 2000 ms, and the
            // safe call covers a view that is already gone.
            override fun startRefresh() {
                postDelayed(Runnable {
                    recycler_view?.stopRefreshing()
                }, 2000)
            }

            override fun startLoadMore() {
                // Requests another page only while fewer rows are held than the server reported,
                // e.g. 20 of 25.
                if (datas.size < totalCount) {
                    loadMore(10)
                }
            }
        })
        cycleAdapter?.setOnItemClickListener(object : xRecyclerView.xAdapter.OnItemClickListener {
            override fun onClick(view: View?, viewHolder: RecyclerView.ViewHolder?, position: Int) {
                // Position indexes datas directly, since the adapter shows that same list.
                val dirBean = datas[position]
                //判断授权状态是否为3-已下架
                if ("3" == dirBean.authStatus) {
                    ToastUtil.show("\u8be5\u89c6\u9891\u5df2\u4e0b\u67b6\uff0c\u65e0\u6cd5\u67e5\u770b\uff01")
                } else {
                    val intent = Intent()
                    intent.setClass(App.getContext(), VideoDetailsActivity::class.java)
                    intent.putExtra("videoId", dirBean.videoId)
                    startActivity(intent)
                }
            }

        })

        // Extras are read before initData, which depends on isFromCollection and themeId.
        isFromCollection = intent.getBooleanExtra("collection", false)
        titleLeftImageButton?.visibility = View.VISIBLE
        if (!isFromCollection) {
            themeId = intent.getStringExtra("themeId")
            themeName = intent.getStringExtra("themeName")
            themeName?.let { title = it }
        } else {
            title = "\u6536\u85cf\u89c6\u9891"
        }
        initData()
    }

    /**
     * Sends startIndex in both modes; theme mode adds themeId if one was passed, while collection
     * mode adds the stored clubId and calls a different presenter method.
     */
    private fun initData() {
        val params = HashMap<String, String>()
        params.put("startIndex", startIndex.toString())
        if (!isFromCollection) {
            themeId?.let {
                params.put("themeId", it)
            }
            cmVideoPresenterImpl.getVideoList(params)
        } else {
            params.put("clubId", UserPrefHelperUtils.getInstance().clubId)
            cmVideoPresenterImpl.getCollectionVideoList(params)
        }

    }

    private fun removeVideo(videoId:String) {
        val params = HashMap<String, String>()
        params.put("videoId",videoId)
        cmVideoPresenterImpl.getRemoveCollectionVideo(params)
    }

    /**
     * Moves the offset ahead before the request and remembers the step, e.g. 0 becomes 10 with
     * pendingMoreLength 10.
     */
    fun loadMore(length: Int) {
        startIndex += length
        pendingMoreLength = length
        initData()
    }

    override fun showProgress(pullToRefresh: Boolean) {

    }

    override fun hideProgress() {

    }

    /**
     * Stops both spinners and rolls back the offset of a failed page load, e.g. 10 back to 0;
     * after a first-load failure pendingMoreLength is 0, so startIndex stays put.
     */
    override fun showErrorMsg(errorMsg: String) {
        recycler_view.stopRefreshing()
        recycler_view.stopLoadingMore()
        startIndex -= pendingMoreLength
        pendingMoreLength = 0
        ToastUtil.show(errorMsg)
    }

    override fun loadData(pullToRefresh: Boolean) {

    }

    override fun toCMVideoDir(dir: CMVideoDir?) {

    }

    /**
     * Stops the load-more spinner and clears pendingMoreLength so a later error can't undo this
     * page's offset. A null result changes nothing else.
     */
    override fun toCMVideoList(dir: CMVideoList?) {
        recycler_view.stopLoadingMore()
        pendingMoreLength = 0
        dir?.let {
            totalCount = dir.totalCount.toInt()
            // Appends rather than replaces, so each page adds to the earlier rows.
            datas.addAll(dir.dataList)
            if (datas.size > 0) {
                linear_null.visibility = View.GONE
            } else {
                linear_null.visibility = View.VISIBLE
            }
            //总数大于当前集合大小
            if (totalCount > datas.size) {
                recycler_view.setShowFooterMore(true)
            } else {
                recycler_view.setShowFooterMore(false)
            }
            cycleAdapter?.notifyDataSetChanged()
        }
    }

    /**
     * Removes only the row recorded by showMoreDialog, then resets the index so a second success
     * removes nothing more. The stored collection count drops by one either way.
     */
    override fun toRemoveCollectionSucceed() {
        if(clickMorePosition >= 0){
            datas.removeAt(clickMorePosition)
            cycleAdapter?.notifyItemRemoved(clickMorePosition)
            clickMorePosition = -1
        }
        UserPrefHelperUtils.getInstance().videoCollectionCount = UserPrefHelperUtils.getInstance().videoCollectionCount - 1
    }

    inner class CycleAdapter(private val mContext: Context, mList: List<CMVideoList.CMVideoListBean>) : xRecyclerView.xAdapter<RecordViewHolder>() {
        /**
         * Holds the same list reference it was given, which here is datas; no copy is made.
         */
        private var mCMClubCourseDirBeans: List<CMVideoList.CMVideoListBean> = mList


        override fun getxItemCount(): Int {
            return mCMClubCourseDirBeans.size
        }

        override fun onCreatexViewHolder(viewGroup: ViewGroup?, itemType: Int): RecordViewHolder {
            val view = LayoutInflater.from(mContext).inflate(R.layout.item_club_course_video, viewGroup, false)
            return RecordViewHolder(view)
        }

        /**
         * Casts the nullable holder to a non-null one before binding.
         */
        override fun onBindxViewHolder(holder: RecordViewHolder?, position: Int) {
            setRecordInfoValues(holder as RecordViewHolder, position)

        }


        private fun setRecordInfoValues(viewHolder: RecordViewHolder, position: Int) {
            val bean = mCMClubCourseDirBeans[position]
            viewHolder.igIcon.setImageResource(R.drawable.ic_img_club_course)
            viewHolder.tvName.text = bean.videoName
            // An empty duration shows 00:00; any other value is parsed as an integer and formatted
            // by UIutils.generateMinTime.
            if (bean.videoTime == ""){
                viewHolder.tvTime.text = "00:00"
            }else{
                viewHolder.tvTime.text = UIutils.generateMinTime(bean.videoTime.toInt())
            }
            // Status "3" gets a visible gray status tag, and the same status makes the item click
            // show a toast instead of opening the details screen.
            if ("3" == bean.authStatus) {
                viewHolder.tvStatus.visibility = View.VISIBLE
                viewHolder.tvStatus.text = "\u5931\u6548"
                viewHolder.tvStatus.setBackgroundResource(R.drawable.bp_solid_circle_bg_gray_radius_2)
            } else {
                viewHolder.tvStatus.visibility = View.GONE
            }
            // Shows the play count followed by a fixed suffix.
            viewHolder.tvCourseNum.text = bean.playQty.toString() + "次播放"
            // In theme mode the more button is hidden and gets no listener.
            if (!isFromCollection) {
                viewHolder.igMore.visibility = View.GONE
            } else {
                viewHolder.igMore.visibility = View.VISIBLE
                // The listener captures the bean from this bind and looks up its current position on
                // click; it is attached only in collection mode, where the delete action applies.
                viewHolder.igMore?.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        if (!FastClickUtil.isFastClick()) {
                            showMoreDialog(bean, datas.indexOf(bean))
                        }
                    }
                })
            }
        }
    }

    /**
     * Looks each child view up once when the holder is created, so binding only sets values.
     */
    inner class RecordViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val igIcon : ImageView = itemView.findViewById(R.id.iv_icon) as ImageView
        val tvName : TextView = itemView.findViewById(R.id.tv_name) as TextView
        val tvTime : TextView = itemView.findViewById(R.id.tv_time) as TextView
        val tvStatus :TextView = itemView.findViewById(R.id.tv_status) as TextView
        val tvCourseNum: TextView = itemView.findViewById(R.id.tv_course_num) as TextView
        val igMore : ImageView = itemView.findViewById(R.id.iv_more) as ImageView
    }

    interface OnItemClickListener {
        fun onItemClick(position: Int)
        fun onItemLongClick(position: Int)
    }

    /**
     * Saves the row index before any dialog opens, because toRemoveCollectionSucceed reads it once
     * the server confirms. The menu has one entry, so any selected index leads to the delete
     * confirmation.
     */
    private fun showMoreDialog(bean: CMVideoList.CMVideoListBean, position: Int) {
        clickMorePosition = position
        val arrs = arrayOf("\u5220\u9664")
        var arr = arrs
        var moveFileDialog = MoreFileDialog(this, arr, object : MoreFileDialog.MoveFileDialogListener{
            override fun onItemClick(index: Int) {
                showDeleteDialog(bean.videoId)
            }
        })
        moveFileDialog.show()
    }

    /**
     * Sends the removal request only on confirm; cancel leaves clickMorePosition as it is.
     */
    private fun showDeleteDialog(videoId: String) {
        var orderDialog = OrderDialog(this)
        orderDialog.setTitleTxt("确定删除此视频？")
        orderDialog.setDialogClickListener(object : OrderDialog.OnInputDialogClickListener {
            override fun onConfirmBtnClick() {
                removeVideo(videoId)
            }

            override fun onCancelBtnClick() {
            }
        })
        orderDialog.show()
    }
}
