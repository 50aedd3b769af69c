/*
 * Two-tab screen that pages between lists of reservation notices. initView turns the fragments
 * title array into one ReserveListFragment page per entry, passes each page its position and title
 * in a Bundle, and links the SmartTabLayout strip to the ViewPager. showRedNum toggles the red
 * indicator and then calls App's execCallBack.
 */
package cc.coach.bodyplus.mvp.view.student.activity;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import cc.coach.bodyplus.App;
import cc.coach.bodyplus.R;
import cc.coach.bodyplus.mvp.view.base.StudentBaseActivity;
import cc.coach.bodyplus.mvp.view.student.frag.ReserveListFragment;

import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentStatePagerItemAdapter;

public class StudentAllReserveActivity extends StudentBaseActivity {

    @BindView(R.id.viewpager_tab)
    SmartTabLayout viewpagerTab;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    /**
     * Tab titles. Their order fixes each page's fragmentIndex (0 and 1), and their count fixes the
     * number of pages.
     */
    private String[] fragments = {"派课通知", "约课通知"};

    @BindView(R.id.text_red_type)
    TextView text_red_type;


    @Override
    protected void initInject() {

    }

    @Override
    protected void createPresenter() {

    }

    @Override
    protected int getContentView() {
        return R.layout.act_student_all_reserve;
    }

    @Override
    protected void initView() {
        getTitleLeftImageButton().setVisibility(View.VISIBLE);
        setTitle("排课通知");

        FragmentPagerItems.Creator creator = FragmentPagerItems.with(this);
        for (int i = 0; i < fragments.length; i++) {
            // A new Bundle per page, so each fragment gets its own index and title under
            // fragmentIndex and fragmentName.
            Bundle bundle1 = new Bundle();
            bundle1.putInt("fragmentIndex", i);
            bundle1.putString("fragmentName", fragments[i]);
            creator.add(fragments[i], ReserveListFragment.class, bundle1);
        }
        FragmentPagerItems fragmentPagerItems = creator.create();
        FragmentStatePagerItemAdapter adapter = new FragmentStatePagerItemAdapter(getSupportFragmentManager(), fragmentPagerItems);
        viewpager.setAdapter(adapter);
        // A limit equal to the page count (2) keeps every tab's fragment alive while switching
        // tabs.
        viewpager.setOffscreenPageLimit(fragments.length);

        viewpagerTab.setViewPager(viewpager);
    }

    /**
     * 显示或隐藏红点提示
     */
    public void showRedNum(boolean ishow) {
        if (ishow) {
            text_red_type.setVisibility(View.VISIBLE);
        } else {
            text_red_type.setVisibility(View.GONE);
        }
        // Called on every toggle, whether the indicator is being shown or hidden.
        App.getInstance().execCallBack(36, "");
    }
}
