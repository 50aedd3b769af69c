/*
 * Displays the screen for starting a team-training class, with five bound text views and an
 * injected presenter. The presenter is bound to the view in onCreate, and initView sets the title
 * and makes the finish button close the screen. Every TeamTrainView data callback is empty, so
 * list or detail results delivered to this screen are not shown. Progress callbacks do nothing
 * either, and errors appear as a toast.
 */
package cc.coach.bodyplus.mvp.view.course.activity

import android.os.Bundle
import android.view.View
import android.widget.TextView

import butterknife.BindView

import cc.coach.bodyplus.R
import cc.coach.bodyplus.mvp.module.course.entity.TeamTrainBean
import cc.coach.bodyplus.mvp.presenter.course.impl.TeamTrainPersenterImpl
import cc.coach.bodyplus.mvp.view.base.MeBaseActivity
import cc.coach.bodyplus.mvp.view.course.view.TeamTrainView
import cc.coach.bodyplus.widget.dialog.ToastUtil

import javax.inject.Inject

class TeamTrainCreateActivity : MeBaseActivity(), TeamTrainView {
    @Inject
    lateinit var presenter:TeamTrainPersenterImpl
    @BindView(R.id.tv_name)
    lateinit var tv_name: TextView
    @BindView(R.id.tv_num)
    lateinit var tv_num: TextView
    @BindView(R.id.tv_start_time)
    lateinit var tv_start_time: TextView
    @BindView(R.id.tv_end_time)
    lateinit var tv_end_time: TextView
    @BindView(R.id.tv_finish)
    lateinit var tv_finish: TextView
    override fun getContentView(): Int {
        return R.layout.activity_team_train_create
    }
    override fun setPresenter() {
        mPresenter=presenter
    }

    override fun initInject() {
        meComponent.inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs after super.onCreate, so it depends on the presenter being injected by then;
        // otherwise the lateinit access throws.
        presenter.onBindView(this)
    }

    override fun initView() {
        title = "开启团课训练"
        titleLeftImageButton?.visibility = View.VISIBLE
        // The finish button only closes the activity; it sends nothing to the presenter.
        tv_finish.setOnClickListener {
            finish()
        }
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

    /**
     * Left empty, so data the presenter passes here is discarded.
     */
    override fun toMyTeamListData(data: TeamTrainBean?) {

    }

    override fun toClubTeamListData(data: TeamTrainBean?) {

    }

    override fun toTeamDetailsData(data: TeamTrainBean?) {

    }
}
