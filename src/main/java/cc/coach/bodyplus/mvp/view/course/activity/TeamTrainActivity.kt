/*
 * Shows two team-training lists as tabs of one pager, each a TeamTrainFragment told which list to
 * load by a categoryId argument of "1" or "2". getContentView, initInject and setPresenter give
 * the base activity its layout, its injection step and its presenter. initView builds the pages
 * and adapter but defers attaching them: it posts a handler message, and receiveMessage then wires
 * the adapter, pager and tab strip together. Of the view callbacks, only error reporting acts; it
 * shows a toast.
 */
package cc.coach.bodyplus.mvp.view.course.activity

import android.os.Bundle
import android.os.Message
import android.support.v4.view.ViewPager
import android.view.View

import butterknife.BindView

import cc.coach.bodyplus.R
import cc.coach.bodyplus.mvp.presenter.course.impl.TeamTrainPersenterImpl
import cc.coach.bodyplus.mvp.view.base.BaseView
import cc.coach.bodyplus.mvp.view.base.MeBaseActivity
import cc.coach.bodyplus.mvp.view.course.fragment.TeamTrainFragment
import cc.coach.bodyplus.widget.dialog.ToastUtil

import com.ogaclejapan.smarttablayout.SmartTabLayout
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems

import javax.inject.Inject

/**
 * 流程：创建一个壳子，在壳子上创建两个fragment
 */
class TeamTrainActivity : MeBaseActivity(), BaseView {

    @Inject
    lateinit var presenter: TeamTrainPersenterImpl
    private var adapter: FragmentPagerItemAdapter? = null


    @BindView(R.id.viewpager_tab)
    lateinit var viewpagerTab: SmartTabLayout
    @BindView(R.id.viewpager)
    lateinit var viewpager: ViewPager

    override fun getContentView(): Int {
        return R.layout.activity_team_train
    }

    override fun setPresenter() {
        mPresenter = presenter
    }

    override fun initInject() {
        meComponent.inject(this)
    }

    override fun initView() {
        // presenter is lateinit, so this throws if injection has not run before initView.
        presenter.onBindView(this)
        title = "团课训练"
        titleLeftImageButton?.visibility = View.VISIBLE
        val pages = FragmentPagerItems.with(this)
        val bundle1 = Bundle()
        bundle1.putString("categoryId", "1")
        pages.add("我的团课", TeamTrainFragment::class.java, bundle1)
        val bundle2 = Bundle()
        bundle2.putString("categoryId", "2")
        pages.add("俱乐部团课", TeamTrainFragment::class.java, bundle2)
        adapter = FragmentPagerItemAdapter(
                supportFragmentManager, pages.create())
        // The `!!` throws if the handler is still null here. receiveMessage ignores the message's
        // what value, so any message sent here attaches the adapter.
        mHandler!!.sendEmptyMessage(1)
    }

    override fun receiveMessage(msg: Message) {
        viewpager.adapter = adapter
        // A limit of 3 is above the two pages, so neither tab's fragment is released when the user
        // switches tabs.
        viewpager.offscreenPageLimit = 3
        // Runs after the adapter is set so the strip can build its tabs from the pager's adapter
        // titles.
        viewpagerTab.setViewPager(viewpager)
    }

    override fun showProgress(pullToRefresh: Boolean) {}

    override fun hideProgress() {}

    override fun showErrorMsg(errorMsg: String) {
        ToastUtil.show(errorMsg)
    }

    override fun loadData(pullToRefresh: Boolean) {

    }


}
