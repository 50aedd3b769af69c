/*
 * Lists trainings fetched page by page through the injected presenter into an xRecyclerView, and
 * opens a report screen when a row is tapped. Pull-to-refresh resets the offset to 0, and
 * load-more uses the current row count as the offset. Rows gather in listData and reach the
 * adapter's own copy only through setData, called from receiveMessage or from the app-wide action
 * that drops the last tapped row on code 35. The empty-state layout shows when listData is empty
 * after a load.
 */
package cc.coach.bodyplus.mvp.view.me.activity

import android.content.Context
import android.content.Intent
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
import cc.coach.bodyplus.mvp.module.me.entity.MessageCommentBean.MessageCommentList
import cc.coach.bodyplus.mvp.module.me.entity.MessageStudentBean
import cc.coach.bodyplus.mvp.module.me.entity.MessageSystemBean
import cc.coach.bodyplus.mvp.module.me.listener.Action
import cc.coach.bodyplus.mvp.presenter.base.PresenterLife
import cc.coach.bodyplus.mvp.presenter.me.impl.MessgePresenterimpl
import cc.coach.bodyplus.mvp.view.base.MeBaseActivity
import cc.coach.bodyplus.mvp.view.course.activity.PersonalReportActivity
import cc.coach.bodyplus.mvp.view.me.view.MessageView
import cc.coach.bodyplus.utils.subject.TrainUtil
import cc.coach.bodyplus.widget.dialog.ToastUtil
import cc.coach.bodyplus.widget.xRecyclerView

import com.bumptech.glide.Glide

import de.hdodenhof.circleimageview.CircleImageView

import java.util.ArrayList
import java.util.HashMap

import javax.inject.Inject

import kotlin.jvm.JvmField

import okhttp3.ResponseBody

/**
 * 待点评课程
 */
class MessageCommentActivity : MeBaseActivity(), MessageView {

    /**
     * Injected in initInject and bound to this view in onCreate; it is lateinit, so any use before
     * injection throws.
     */
    @Inject
    lateinit var presenter: MessgePresenterimpl

    /**
     * Offset sent with each request: 0 for a refresh, and the current row count for load-more,
     * e.g. 20 after two pages of 10.
     */
    var startIndex: Int = 0

    @BindView(R.id.recycler_view)
    lateinit var recycler_view: xRecyclerView

    @BindView(R.id.linear_null)
    lateinit var linear_null: LinearLayout
    internal var myAdapter: MyAdapter? = null

    /**
     * Position of the row last tapped, or -1 before any tap; the code-35 action removes the row at
     * this position.
     */
    var positionIndex = -1

    /**
     * Rows shown so far across all loaded pages; the adapter keeps a separate copy that setData
     * refreshes.
     */
    private val listData = ArrayList<MessageCommentList>()

    override fun getContentView(): Int {
        return R.layout.activity_message_comment
    }

    override fun setPresenter() {
        mPresenter = presenter
    }

    override fun initInject() {
        meComponent.inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The presenter must already be injected by the time super.onCreate returns, or this
        // lateinit access throws.
        presenter.onBindView(this)
    }

    override fun initView() {
        setTitle("待点评")
        titleLeftImageButton?.visibility = View.VISIBLE
        myAdapter = MyAdapter(activity!!, listData)
        recycler_view.setAdapter(myAdapter)
        recycler_view.setListener(object : xRecyclerView.xAdapterListener {
            override fun startLoadMore() {
                startIndex = listData.size
                initData()
            }

            override fun startRefresh() {
                startIndex = 0
                initData()
            }
        })
        myAdapter?.setOnItemClickListener(object : xRecyclerView.xAdapter.OnItemClickListener {
            override fun onClick(view: View, holder: RecyclerView.ViewHolder, position: Int) {
                // Remembered so a later code-35 callback knows which row to drop.
                positionIndex = position
                val intent = Intent()
                intent.setClass(App.getContext(), PersonalReportActivity::class.java)
                intent.putExtra("type", 1)
                intent.putExtra("trainType", listData[position].trainType)
                intent.putExtra("trainId", listData[position].trainId)
                intent.putExtra("studentId", listData[position].studentId)
                startActivity(intent)
            }
        })
        initData()
        recycler_view.startRefreshing()

        // Registered app-wide so the callback below can reach this screen; onDestroy removes it
        // again.
        App.getInstance().regeditAction(action)
    }


    fun initData() {
        val params = HashMap<String, String>()
        params["startIndex"] = startIndex.toString()
        presenter.messageComment(params)
    }

    /**
     * Case 1 copies listData into the adapter and shows the empty-state layout only when no rows
     * are left; other codes are ignored.
     */
    override fun receiveMessage(msg: Message) {
        when (msg.what) {
            1 -> {
                myAdapter?.setData(listData)
                if (listData.size > 0) {
                    linear_null.visibility = View.GONE
                } else {
                    linear_null.visibility = View.VISIBLE
                }
            }
        }
    }

    override fun loadData(pullToRefresh: Boolean) {
    }

    override fun showProgress(pullToRefresh: Boolean) {
    }

    override fun toMessageSystemView(systemBean: MessageSystemBean?) {
    }

    override fun hideProgress() {
    }

    /**
     * Both indicators are stopped so a failed refresh or load-more does not keep spinning.
     */
    override fun showErrorMsg(errorMsg: String) {
        recycler_view.stopRefreshing()
        recycler_view.stopLoadingMore()
        ToastUtil.show(errorMsg)
    }

    override fun toStudentApplyView(commentBean: ResponseBody?, params: Map<String, String>?) {
    }

    override fun toMessageCommentView(commentBean: MessageCommentBean) {
        recycler_view.stopRefreshing()
        recycler_view.stopLoadingMore()
        // A refresh replaces the list, while load-more appends to it.
        if (startIndex == 0) {
            listData.clear()
        }
        // A page of 10 or more rows suggests more exist, so the load-more footer is shown; e.g. 10
        // rows shows it, 7 rows hides it.
        if (commentBean.dataList.size >= 10) {
            recycler_view!!.setShowFooterMore(true)
        } else {
            recycler_view!!.setShowFooterMore(false)
        }
        listData.addAll(commentBean.dataList)
        // The adapter is updated in receiveMessage case 1, not here.
        mHandler?.sendEmptyMessage(1)
    }

    override fun toMessageStudentView(messageStudentBean: ArrayList<MessageStudentBean>?) {
    }

    override fun onDestroy() {
        // The listener and the app-wide action are dropped before super.onDestroy so neither calls
        // into this finished screen.
        recycler_view.setListener(null)
        App.getInstance().removeAction(action)
        super.onDestroy()
    }

    private val action = object : Action {
        override fun callBack(code: Int, obj: Any?): Boolean {
            // Only code 35 is handled, and only when positionIndex points inside listData; e.g.
            // with 3 rows and positionIndex 1, the second row goes and 2 remain. Every code
            // returns false.
            if (code == 35) {
                if (positionIndex != -1 && positionIndex < listData.size) {
                    myAdapter?.notifyItemRemoved(positionIndex)
                    listData.removeAt(positionIndex)
                    myAdapter?.setData(listData)
                }
            }
            return false
        }
    }


    /**
     * Keeps its own copy of the rows, taken at construction and replaced by setData, so changes to
     * listData show only after setData.
     */
    inner class MyAdapter(private val mContent: Context, Data: ArrayList<MessageCommentList>) :
            xRecyclerView.xAdapter<MyAdapter.MyViewHolder>() {

        private val mListData = ArrayList<MessageCommentList>()

        init {
            mListData.addAll(Data)
        }

        override fun getxItemCount(): Int {
            return mListData.size
        }

        override fun onBindxViewHolder(holder: MyViewHolder, position: Int) {
            val bean = mListData[position]
            // A null or empty remark name falls back to the nickname.
            if (bean.remarkName != null && "" != bean.remarkName) {
                holder.tv_student_name?.text = bean.remarkName
            } else {
                holder.tv_student_name?.text = bean.nickname
            }
            // Joins sport time, kcal and trimp into one line separated by four spaces.
            holder.tv_content?.text = TrainUtil.getSportTime(bean.duration) + "    " + bean.kcal + "Kcal    负荷" + bean.trimp
            holder.tv_course_name?.text = bean.name
            holder.tv_status?.text = "待点评"
            holder.tv_time?.text = TrainUtil.getYearMin(bean.doneDate)
            // Loads the avatar as a centre-cropped bitmap, showing the default head drawable until
            // the image arrives.
            Glide.with(activity)
                    .load(bean.avatarUrl)
                    .asBitmap()
                    .centerCrop()
                    .placeholder(R.drawable.ic_default_small_user_head)
                    .into(holder.iv_user_head)

        }

        override fun onCreatexViewHolder(viewGroup: ViewGroup, itemType: Int): MyViewHolder {
            val view = View.inflate(mContent, R.layout.frag_message_comment, null)
            return MyViewHolder(view)
        }

        /**
         * Replaces the whole copy and redraws every row, so callers pass the complete list each
         * time.
         */
        fun setData(listData: List<MessageCommentList>) {
            mListData.clear()
            mListData.addAll(listData)
            notifyDataSetChanged()
        }

        inner class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

            @BindView(R.id.tv_student_name)
            @JvmField
            var tv_student_name: TextView? = null
            @BindView(R.id.tv_content)
            @JvmField
            var tv_content: TextView? = null
            @BindView(R.id.tv_course_name)
            @JvmField
            var tv_course_name: TextView? = null
            @BindView(R.id.tv_status)
            @JvmField
            var tv_status: TextView? = null
            @BindView(R.id.tv_time)
            @JvmField
            var tv_time: TextView? = null
            @BindView(R.id.iv_user_head)
            @JvmField
            var iv_user_head: CircleImageView? = null

            init {
                // Fills the nullable fields through the ViewBinder above; a view missing from the
                // row layout leaves its field null.
                ButterKnife.bind(this, itemView)
            }
        }
    }
}
