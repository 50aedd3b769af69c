/*
 * Shows team training in a SmartTabLayout above a ViewPager. The two views are filled through
 * @BindView, and the presenter is injected through meComponent. setPresenter hands the presenter
 * to the base class as mPresenter, and onCreate binds this view to it. Only showErrorMsg reacts,
 * with a toast; the data callbacks and progress callbacks have no effect.
 */
package cc.coach.bodyplus.mvp.view.subject.activity

import android.os.Bundle
import android.support.v4.view.ViewPager
import butterknife.BindView
import cc.coach.bodyplus.R
import cc.coach.bodyplus.mvp.module.course.entity.TeamTrainBean
import cc.coach.bodyplus.mvp.presenter.course.impl.TeamTrainPersenterImpl
import cc.coach.bodyplus.mvp.view.base.MeBaseActivity
import cc.coach.bodyplus.mvp.view.course.view.TeamTrainView
import cc.coach.bodyplus.widget.dialog.ToastUtil
import com.ogaclejapan.smarttablayout.SmartTabLayout
import javax.inject.Inject

class TeamTrainlistActivity : MeBaseActivity(), TeamTrainView {

    /**
     * These are filled by TeamTrainlistActivity$$ViewBinder.bind, and its unbinder sets them back
     * to null.
     */
    @BindView(R.id.viewpager_tab)
    lateinit var viewpagerTab: SmartTabLayout

    @BindView(R.id.viewpager)
    lateinit var viewpager: ViewPager

    @Inject
    lateinit var presenter: TeamTrainPersenterImpl

    override fun getContentView() = R.layout.activity_team_train

    override fun setPresenter() {
        mPresenter = presenter
    }

    override fun initInject() {
        meComponent.inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // presenter is lateinit, so this line needs injection to have happened during
        // super.onCreate, or it throws.
        presenter.onBindView(this)
    }

    override fun initView() {
    }

    override fun toTeamDetailsData(data: TeamTrainBean?) {

    }

    override fun toMyTeamListData(data: TeamTrainBean?) {

    }

    override fun toClubTeamListData(data: TeamTrainBean?) {

    }

    override fun showProgress(pullToRefresh: Boolean) {
    }

    override fun hideProgress() {
    }

    override fun showErrorMsg(errorMsg: String) {
        // Presenter errors reach the user only as a toast.
        ToastUtil.show(errorMsg)
    }

    override fun loadData(pullToRefresh: Boolean) {

    }


}
