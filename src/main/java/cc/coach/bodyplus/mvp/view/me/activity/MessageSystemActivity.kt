/*
 * Shows a titled list screen that pairs a list view with an empty-state container. Dependency
 * injection supplies the presenter, and onCreate attaches this view to it. initView builds an
 * adapter over listData and hides the empty container only when that list has items. The adapter
 * keeps its own copy of the rows, so new rows reach the screen only through setData, which
 * replaces the copy and redraws.
 */
package cc.coach.bodyplus.mvp.view.me.activity

import android.content.Context
import android.os.Bundle
import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import butterknife.BindView
import butterknife.ButterKnife

import cc.coach.bodyplus.R
import cc.coach.bodyplus.mvp.module.course.entity.TeamTrainListBean
import cc.coach.bodyplus.mvp.module.me.entity.MessageCommentBean
import cc.coach.bodyplus.mvp.module.me.entity.MessageStudentBean
import cc.coach.bodyplus.mvp.module.me.entity.MessageSystemBean
import cc.coach.bodyplus.mvp.presenter.base.PresenterLife
import cc.coach.bodyplus.mvp.presenter.me.impl.MessgePresenterimpl
import cc.coach.bodyplus.mvp.view.base.MeBaseActivity
import cc.coach.bodyplus.mvp.view.me.view.MessageView
import cc.coach.bodyplus.widget.dialog.ToastUtil
import cc.coach.bodyplus.widget.roundedimageview.RoundedImageView
import cc.coach.bodyplus.widget.xRecyclerView

import de.hdodenhof.circleimageview.CircleImageView

import javax.inject.Inject

import kotlin.jvm.JvmField

import okhttp3.ResponseBody

class MessageSystemActivity : MeBaseActivity(), MessageView {
    override fun toMessageSystemView(systemBean: MessageSystemBean?) {
    }

    override fun toStudentApplyView(commentBean: ResponseBody?, params: Map<String, String>?) {
    }

    override fun showProgress(pullToRefresh: Boolean) {
    }

    override fun hideProgress() {
    }

    override fun showErrorMsg(errorMsg: String) {
        ToastUtil.show(errorMsg)
    }

    override fun loadData(pullToRefresh: Boolean) {
    }

    override fun toMessageStudentView(messageStudentBean: ArrayList<MessageStudentBean>?) {
    }

    override fun toMessageCommentView(commentBean: MessageCommentBean?) {

    }

    override fun getContentView(): Int {
        return R.layout.activity_message_system
    }

    /**
     * Reads the injected presenter, so it must run after initInject; reading the lateinit property
     * earlier throws.
     */
    override fun setPresenter() {
        mPresenter = presenter
    }

    override fun initInject() {
        meComponent.inject(this)
    }

    /**
     * Filled by the view binder during binding; reading either property before that throws because
     * it is lateinit.
     */
    @BindView(R.id.recycler_view)
    lateinit var recycler_view: xRecyclerView
    @BindView(R.id.linear_null)
    lateinit var linear_null: LinearLayout

    @Inject
    lateinit var presenter: MessgePresenterimpl

    /**
     * presenter must already hold its injected value by this point; if it does not, the lateinit
     * read throws.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        presenter.onBindView(this)
    }

    override fun initView() {
        setTitle("系统消息")
        //设置左边的按钮
        if (titleLeftImageButton != null) {
            titleLeftImageButton!!.visibility = View.VISIBLE
        }
        // With listData empty, linear_null keeps the visibility set in the layout; any count above
        // zero, such as 1, hides it.
        if (listData.size > 0) {
            linear_null.visibility = View.GONE
        }

        // The adapter copies listData when it is built, so later changes to listData alone do not
        // show in the list.
        myAdapter = MyAdapter(activity!!, listData)
        recycler_view.setAdapter(myAdapter)
    }


    private val listData = ArrayList<TeamTrainListBean>()
    internal var myAdapter: MyAdapter? = null

    inner class MyAdapter(private val mContent: Context, Data: ArrayList<TeamTrainListBean>) : xRecyclerView.xAdapter<MyAdapter.MyViewHolder>() {
        private val mListData = ArrayList<TeamTrainListBean>()
        init {
            mListData.addAll(Data)
        }


        /**
         * Clears before adding so the rows match the passed list exactly, even when it is empty,
         * then redraws every row.
         */
        fun setData(listData: List<TeamTrainListBean>) {
            mListData.clear()
            mListData.addAll(listData)
            notifyDataSetChanged()
        }

        override fun getxItemCount(): Int {
            return mListData.size
        }

        override fun onCreatexViewHolder(viewGroup: ViewGroup, itemType: Int): MyViewHolder {
            // Inflated with no parent, so layout parameters on the row's root are not applied
            // against the list.
            val view = View.inflate(mContent, R.layout.fragment_item_team_list, null)
            return MyViewHolder(view)
        }

        override fun onBindxViewHolder(holder: MyViewHolder, position: Int) {
            val bean: TeamTrainListBean = mListData[position]
        }


        inner class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            @BindView(R.id.civ_user_head)
            @JvmField
            var civ_user_head: CircleImageView? = null
            @BindView(R.id.image_bg)
            @JvmField
            var image_bg: RoundedImageView? = null
            @BindView(R.id.text_num)
            @JvmField
            var text_num: TextView? = null
            @BindView(R.id.text_type)
            @JvmField
            var text_type: TextView? = null
            @BindView(R.id.tv_course_name)
            @JvmField
            var tv_course_name: TextView? = null
            @BindView(R.id.tv_time)
            @JvmField
            var tv_time: TextView? = null

            init {
                ButterKnife.bind(this, itemView)
            }
        }
    }

    override fun onDestroy() {
        // Drops the list's listener before the base teardown so the list holds no callback into
        // the destroyed activity.
        recycler_view.setListener(null)

        super.onDestroy()
    }
}
