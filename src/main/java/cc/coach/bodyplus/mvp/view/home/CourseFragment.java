package cc.coach.bodyplus.mvp.view.home;

import android.support.v4.view.ViewPager;
import android.view.View;

import cc.coach.bodyplus.R;
import cc.coach.bodyplus.mvp.view.base.BaseActivity;
import cc.coach.bodyplus.mvp.view.base.BaseView;
import cc.coach.bodyplus.mvp.view.base.MeBaseFragment;
import cc.coach.bodyplus.mvp.view.course.fragment.ClubCourseFragment;
import cc.coach.bodyplus.mvp.view.course.fragment.ClubVideoFragment;
import cc.coach.bodyplus.mvp.view.course.fragment.PersonalClubActionFragment;
import cc.coach.bodyplus.mvp.view.course.fragment.PersonalCourseFragment;
import cc.coach.bodyplus.spref.UserPrefHelperUtils;
import cc.coach.bodyplus.utils.courseFile.CourseFileDirFragmentControl;
import cc.coach.bodyplus.widget.dialog.ToastUtil;

import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;

/**
 * 课程管理: tabs for the coach's own courses, the club's courses, the club's videos and the club's
 * action library. The pages are child fragments, so they live and die with this host.
 */
public class CourseFragment extends MeBaseFragment implements BaseView {

    private SmartTabLayout viewpagerTab;
    private ViewPager viewpager;
    private FragmentPagerItemAdapter adapter;

    @Override
    protected int getContentView() {
        return R.layout.fragment_course;
    }

    @Override
    protected void initInject() {
        meComponent.inject(this);
    }

    @Override
    protected void setPresenter() {

    }

    @Override
    protected void initView(View view) {
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity<?>) getActivity()).setTitle("课程管理");
        }
        viewpagerTab = (SmartTabLayout) view.findViewById(R.id.viewpager_tab);
        viewpager = (ViewPager) view.findViewById(R.id.viewpager);
        adapter = new FragmentPagerItemAdapter(
                getChildFragmentManager(), FragmentPagerItems.with(getActivity())
                .add("私教课程", PersonalCourseFragment.class)
                .add("俱乐部课程", ClubCourseFragment.class)
                .add("俱乐部视频", ClubVideoFragment.class)
                .add("动作库", PersonalClubActionFragment.class)
                .create());
        // All pages stay alive, so switching tabs does not reload them.
        viewpager.setOffscreenPageLimit(3);
        viewpager.setAdapter(adapter);
        viewpagerTab.setViewPager(viewpager);
        loadData(false);
    }

    /**
     * Refreshes the club totals (video, collected video and student topic counts) the pages show.
     */
    @Override
    public void loadData(boolean pullToRefresh) {
        CourseFileDirFragmentControl.getInstance().gettotal(UserPrefHelperUtils.Companion.getInstance().getClubId());
    }

    @Override
    public void showProgress(boolean pullToRefresh) {

    }

    @Override
    public void hideProgress() {

    }

    @Override
    public void showErrorMsg(String errorMsg) {
        ToastUtil.show(errorMsg);
    }
}
