/*
 * Shows a coach the pending requests from students who want to add them as coach, and lets each
 * one be accepted or ignored. initView builds the adapter, routes refresh and load-more to
 * initData, and sends the first request. The presenter answers through toMessageStudentView, which
 * replaces listData and posts message 1. receiveMessage then copies the list into the adapter and
 * shows or hides the empty view. Tapping confirm or cancel sends that row's applyId with
 * applyState 1 or 2, and toStudentApplyView removes the row and stores the new count.
 */
package cc.coach.bodyplus.mvp.view.me.activity

import android.content.Context
import android.os.Bundle
import android.os.Message
import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import butterknife.BindView
import butterknife.ButterKnife

import cc.coach.bodyplus.App
import cc.coach.bodyplus.R
import cc.coach.bodyplus.mvp.module.me.entity.MessageCommentBean
import cc.coach.bodyplus.mvp.module.me.entity.MessageStudentBean
import cc.coach.bodyplus.mvp.module.me.entity.MessageSystemBean
import cc.coach.bodyplus.mvp.presenter.me.impl.MessgePresenterimpl
import cc.coach.bodyplus.mvp.view.base.MeBaseActivity
import cc.coach.bodyplus.mvp.view.me.view.MessageView
import cc.coach.bodyplus.spref.UserPrefHelperUtils
import cc.coach.bodyplus.widget.dialog.ToastUtil
import cc.coach.bodyplus.widget.xRecyclerView

import com.bumptech.glide.Glide

import de.hdodenhof.circleimageview.CircleImageView

import javax.inject.Inject

import kotlin.jvm.JvmField

import okhttp3.ResponseBody

class MessageStudentActivity : MeBaseActivity(), MessageView {
    @BindView(R.id.recycler_view)
    lateinit var recycler_view: xRecyclerView
    @BindView(R.id.linear_null)
    lateinit var linear_null: LinearLayout
    @Inject
    lateinit var presenter: MessgePresenterimpl
    /**
     * Sent as the paging start.
     */
    var startIndex: Int = 0
    /**
     * The activity's own list. The adapter keeps a separate copy, so a change here shows only
     * after setData is called.
     */
    private val listData: ArrayList<MessageStudentBean> = ArrayList()
    internal var myAdapter: MyAdapter? = null
    /**
     * 1 means accept and 2 means ignore. It is sent as applyState.
     */
    var applyType = 1

    override fun getContentView(): Int = R.layout.activity_message_student

    override fun setPresenter() {
        // presenter is lateinit and only initInject sets it, so this must run after injection.
        mPresenter = presenter
    }

    override fun initInject() {
        meComponent.inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun initView() {
        presenter.onBindView(this)
        setTitle("学员消息")
        titleLeftImageButton?.visibility = View.VISIBLE
        myAdapter = MyAdapter(activity!!, listData)
        recycler_view.setAdapter(myAdapter)
        recycler_view.setShowFooterMore(false)
        // startIndex is not changed anywhere in this class. Both callbacks therefore request from
        // 0, and the result replaces listData.
        recycler_view.setListener(object : xRecyclerView.xAdapterListener {
            override fun startRefresh() {
                initData()
            }

            override fun startLoadMore() {
                initData()
            }

        })
        // The refresh indicator started here is stopped in toMessageStudentView or showErrorMsg.
        initData()
        recycler_view.startRefreshing()
    }

    fun initData() {
        val params = hashMapOf<String, String>()
        params["startIndex"] = this.startIndex.toString()
        presenter.messageStudent(params)
    }

    /**
     * Runs after an accept or ignore. The toast and the row to drop come from the params of the
     * request this response answers.
     */
    override fun toStudentApplyView(commentBean: ResponseBody?, params: Map<String, String>?) {
        // Only states "1" and "2" give a toast, and callback 101 fires only on acceptance.
        if (params?.get("applyState") == "1") {//同意
            ToastUtil.show("学员申请已通过")
            App.getInstance().execCallBack(101, "")
        } else if (params?.get("applyState") == "2") {
            ToastUtil.show("已忽略该学员的申请")
        }
        // Rows are matched by applyId, not by position, so every row with that id goes even if the
        // list changed while the request was pending.
        listData.removeAll { it.applyId == params?.get("applyId") }
        // The stored count is the list size left after removal; for example, 3 pending minus the
        // one answered stores 2.
        UserPrefHelperUtils.getInstance().setStudentAddNum(listData.size)
        App.getInstance().execCallBack(37,"")
        // The adapter is updated directly here, and the empty view is not toggled on this path.
        myAdapter?.setData(listData)
    }

    override fun showProgress(pullToRefresh: Boolean) {
    }

    override fun hideProgress() {
    }

    /**
     * Both indicators are stopped so a failed refresh or load-more does not keep spinning;
     * listData is left unchanged.
     */
    override fun showErrorMsg(errorMsg: String) {
        recycler_view.stopRefreshing()
        recycler_view.stopLoadingMore()
        ToastUtil.show(errorMsg)
    }

    override fun loadData(pullToRefresh: Boolean) {
    }

    override fun toMessageStudentView(messageStudentBean: ArrayList<MessageStudentBean>?) {
        recycler_view.stopRefreshing()
        recycler_view.stopLoadingMore()
        // A null result keeps the old rows. An empty list clears them, and message 1 then shows
        // the empty view.
        if (messageStudentBean != null) {
            listData.clear()
            listData.addAll(messageStudentBean)
            // The adapter update waits for receiveMessage; if mHandler is null, nothing redraws.
            mHandler?.sendEmptyMessage(1)
        }
    }

    override fun receiveMessage(msg: Message) {
        when (msg.what) {
            1 -> {
                myAdapter?.setData(listData)
                // For example, one pending request hides the empty view, and zero shows it.
                if (listData.size > 0) {
                    linear_null.visibility = View.GONE
                } else {
                    linear_null.visibility = View.VISIBLE
                }
            }
        }
    }

    override fun toMessageSystemView(systemBean: MessageSystemBean?) {

    }

    override fun toMessageCommentView(commentBean: MessageCommentBean?) {
    }

    /**
     * An inner class so rows can reach presenter, applyType and activity. Its list is filled from
     * Data once and replaced wholesale by setData.
     */
    inner class MyAdapter internal constructor(private val mContent: Context, Data: ArrayList<MessageStudentBean>) : xRecyclerView.xAdapter<MyAdapter.MyViewHolder>() {
        private val mListData: ArrayList<MessageStudentBean> = ArrayList()

        fun setData(listData: List<MessageStudentBean>) {
            this.mListData.clear()
            this.mListData.addAll(listData)
            notifyDataSetChanged()
        }

        init {
            mListData.addAll(Data)//拷贝初始数据源
        }

        override fun getxItemCount(): Int {
            return mListData.size
        }

        override fun onCreatexViewHolder(viewGroup: ViewGroup, itemType: Int): MyViewHolder {
            // The row is inflated without a parent, so its root layout parameters are not applied
            // against the RecyclerView.
            val view = View.inflate(mContent, R.layout.frag_message_student, null)
            return MyViewHolder(view)
        }

        override fun onBindxViewHolder(holder: MyViewHolder, position: Int) {
            val bean = mListData[position]
            Glide.with(activity).load(bean.avatarUrl).asBitmap().centerCrop().into(holder.iv_user_head)
            holder.tv_student_name?.text = bean.nickname
            holder.tv_content?.text = "想添加您为教练"
            holder.tv_time?.text = bean.dateTime
            // The row's applyId goes with the request so its response removes this row.
            holder.tv_confirm?.setOnClickListener {
                val params = hashMapOf<String, String>()
                // applyType is shared by all rows on the activity, and the request reads it at
                // once, so the button tapped last sets it.
                applyType = 1
                params["applyId"] = bean.applyId
                params["applyState"] = applyType.toString()
                presenter.toStudentApplyData(params)
            }
            holder.tv_cancel?.setOnClickListener {
                applyType = 2
                val params = hashMapOf<String, String>()
                params["applyId"] = bean.applyId
                params["applyState"] = applyType.toString()
                presenter.toStudentApplyData(params)
            }
        }

        inner class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            @BindView(R.id.tv_student_name)
            @JvmField
            var tv_student_name: TextView? = null

            @BindView(R.id.tv_time)
            @JvmField
            var tv_time: TextView? = null

            @BindView(R.id.tv_content)
            @JvmField
            var tv_content: TextView? = null

            @BindView(R.id.tv_confirm)
            @JvmField
            var tv_confirm: TextView? = null

            @BindView(R.id.tv_cancel)
            @JvmField
            var tv_cancel: TextView? = null

            @BindView(R.id.iv_user_head)
            @JvmField
            var iv_user_head: CircleImageView? = null

            init {
                // Binding in init fills the fields before onBindxViewHolder first reads them; any
                // id missing from the row stays null.
                ButterKnife.bind(this, itemView)
            }
        }

    }

    override fun onDestroy() {
        // Removing the listener stops refresh or load-more from calling initData once the activity
        // is being destroyed.
        recycler_view.setListener(null)
        super.onDestroy()
    }

}
