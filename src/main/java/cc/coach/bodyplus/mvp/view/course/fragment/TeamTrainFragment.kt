/*
 * Shows a paged list of team training entries with pull-to-refresh and load-more. initView seeds
 * three placeholder rows and registers the list listener, which sets startIndex to 0 or advances
 * it by 10 before calling initData. Results arrive in toMyTeamListData, which replaces or extends
 * mList_template and then sends a handler message. receiveMessage copies that list into the
 * adapter. mList_template and startIndex are the state these callbacks share.
 */
package cc.coach.bodyplus.mvp.view.course.fragment

import android.content.Context
import android.content.Intent
import android.os.Message
import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import butterknife.BindView
import butterknife.ButterKnife

import cc.coach.bodyplus.R
import cc.coach.bodyplus.mvp.module.course.entity.TeamTrainBean
import cc.coach.bodyplus.mvp.module.course.entity.TeamTrainListBean
import cc.coach.bodyplus.mvp.presenter.course.impl.TeamTrainPersenterImpl
import cc.coach.bodyplus.mvp.view.base.MeBaseFragment
import cc.coach.bodyplus.mvp.view.course.activity.TeamDetailsActivity
import cc.coach.bodyplus.mvp.view.course.view.TeamTrainView
import cc.coach.bodyplus.widget.roundedimageview.RoundedImageView
import cc.coach.bodyplus.widget.xRecyclerView

import javax.inject.Inject

import kotlin.jvm.JvmField

class TeamTrainFragment : MeBaseFragment(), View.OnClickListener, TeamTrainView {

    /**
     * initInject fills this through meComponent. setPresenter must run after that, because reading
     * a lateinit property before it is set throws.
     */
    @Inject
    lateinit var presenter: TeamTrainPersenterImpl

    override fun getContentView(): Int = R.layout.fragment_team_train

    override fun initInject() {
        meComponent.inject(this)
    }

    override fun setPresenter() {
        mPresenter = presenter
    }

    override fun initView(view: View) {
        // Three placeholder rows shown before any data is loaded
        val bean = TeamTrainListBean()
        // The same bean instance is added three times, so all three placeholder rows share one
        // object.
        mList_template.add(bean)
        mList_template.add(bean)
        mList_template.add(bean)
        // With no attached activity no adapter is made, and the later null-safe calls on myAdapter
        // do nothing.
        if (activity != null) {
            myAdapter = MyAdapter(activity!!, mList_template)
            recycler_view.setAdapter(myAdapter)
        }
        recycler_view.setListener(object : xRecyclerView.xAdapterListener {
            override fun startRefresh() {
                // An offset of 0 makes toMyTeamListData replace the list instead of appending to
                // it.
                startIndex = 0
                initData()
            }

            override fun startLoadMore() {
                // Steps by the page size of 10 that toMyTeamListData checks; after two load-mores
                // startIndex is 20.
                startIndex += 10
                initData()
            }
        })
        myAdapter?.setOnItemClickListener(object : xRecyclerView.xAdapter.OnItemClickListener {
            override fun onClick(view: View, holder: RecyclerView.ViewHolder, position: Int) {
                toTeamDetails(view, "")
            }
        })

    }


    private var startIndex = 0


    @BindView(R.id.recycler_view)
    lateinit var recycler_view: xRecyclerView
    @BindView(R.id.linear_null)
    lateinit var linear_null: LinearLayout
    private val mList_template = ArrayList<TeamTrainListBean>()
    private var myAdapter: MyAdapter? = null
    /**
     * Only ends both loading indicators; it does not start a request itself.
     */
    fun initData() {
        recycler_view.stopRefreshing()
        recycler_view.stopLoadingMore()
    }

    private fun toTeamDetails(view: View, id: String) {
        val intent = Intent()
        intent.setClass(activity, TeamDetailsActivity::class.java)
        startActivity(intent)
    }


    override fun onClick(view: View) {
    }

    override fun showProgress(pullToRefresh: Boolean) {

    }

    override fun hideProgress() {

    }

    override fun showErrorMsg(errorMsg: String) {
        recycler_view?.stopRefreshing()
        recycler_view?.stopLoadingMore()
    }

    override fun loadData(pullToRefresh: Boolean) {
    }

    /**
     * Any message, whatever its what value, copies the current mList_template into the adapter's
     * own list.
     */
    override fun receiveMessage(msg: Message) {
        if (myAdapter != null) {
            myAdapter!!.setData(mList_template)
        }
    }

    override fun toClubTeamListData(data: TeamTrainBean?) {

    }

    /**
     * For example, with startIndex 0 and 7 items the list becomes those 7 and the footer is
     * hidden. With startIndex 10 and 10 items, the 10 are appended and the footer is shown.
     */
    override fun toMyTeamListData(data: TeamTrainBean?) {
        recycler_view?.stopRefreshing()
        recycler_view?.stopLoadingMore()
        if (data != null) {
            if (startIndex == 0) {
                mList_template.clear()
            }
            mList_template.addAll(data.dataList)
            if (data.dataList.size < 10) {
                recycler_view.setShowFooterMore(false)
            } else {
                recycler_view.setShowFooterMore(true)
            }
        }
        // The adapter is updated only in receiveMessage, so rows change once mHandler delivers
        // this message, even when data was null.
        mHandler?.sendEmptyMessage(1)
    }

    override fun toTeamDetailsData(data: TeamTrainBean?) {

    }

    /**
     * Keeps its own copy of the rows, filled once from Data, so later changes to mList_template
     * show only after setData.
     */
    inner class MyAdapter(private val mContent: Context, Data: List<TeamTrainListBean>) : xRecyclerView.xAdapter<MyAdapter.MyViewHolder>() {
        private val mListData = ArrayList<TeamTrainListBean>()

        init {
            mListData.addAll(Data)
        }

        fun setData(listData: List<TeamTrainListBean>) {
            mListData.clear()
            mListData.addAll(listData)
            notifyDataSetChanged()
        }

        override fun getxItemCount(): Int {
            return mListData.size
        }

        override fun onCreatexViewHolder(viewGroup: ViewGroup, itemType: Int): MyViewHolder {
            val view = View.inflate(mContent, R.layout.fragment_item_team_list, null)
            return MyViewHolder(view)
        }

        override fun onBindxViewHolder(holder: MyViewHolder, position: Int) {
            val bean = mListData[position]
        }

        inner class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            @BindView(R.id.image_bg)
            @JvmField
            var image_bg: RoundedImageView? = null
            @BindView(R.id.tv_time)
            @JvmField
            var tv_time: TextView? = null
            @BindView(R.id.tv_course_name)
            @JvmField
            var tv_course_name: TextView? = null
            @BindView(R.id.text_coach_name)
            @JvmField
            var text_coach_name: TextView? = null
            @BindView(R.id.text_status)
            @JvmField
            var text_status: TextView? = null
            @BindView(R.id.text_club_name)
            @JvmField
            var text_club_name: TextView? = null

            init {
                ButterKnife.bind(this, itemView)

            }
        }
    }

    override fun onDestroyView() {
        // Clearing the listener first drops the list's reference to the anonymous listener, which
        // holds this fragment.
        recycler_view.setListener(null)
        super.onDestroyView()
    }

}
