/*
 * Hosts two tabbed pages, GiveClassFragment and NoLessonFragment, and gives both the Calendar
 * passed in the intent's "time" extra. initView builds the pager adapter and links the tab strip
 * to the pager. onNewIntent later forwards a chosen template's id and name to the first page.
 */
package cc.coach.bodyplus.mvp.view.subject.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;

import cc.coach.bodyplus.R;
import cc.coach.bodyplus.mvp.view.base.SubjectBaseActivity;
import cc.coach.bodyplus.mvp.view.subject.fragment.GiveClassFragment;
import cc.coach.bodyplus.mvp.view.subject.fragment.NoLessonFragment;
import cc.coach.bodyplus.utils.ScreenUtils;

import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;

import java.util.Calendar;

public class SendSubjectActivity extends SubjectBaseActivity {
    @BindView(R.id.viewpager_tab)
    SmartTabLayout viewpagerTab;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    private Calendar time;
    private FragmentPagerItemAdapter adapter;

    @Override
    protected int getContentView() {
        return R.layout.activity_send_subject;
    }

    /**
     * No injection or presenter is used by this screen, so this hook and createPresenter are
     * empty.
     */
    @Override
    protected void initInject() {

    }

    @Override
    protected void createPresenter() {

    }

    @Override
    protected void initView() {
        ScreenUtils.setAllowFullScreen(getTitleTextView(), this, true);
        time = (Calendar) getIntent().getSerializableExtra("time");
        getTitleLeftImageButton().setVisibility(View.VISIBLE);
        setTitle(getString(R.string.subject_send_title));
        Bundle args = new Bundle();
        // The same Bundle goes to both pages, so both receive the same time value.
        args.putSerializable("time", time);
        adapter = new FragmentPagerItemAdapter(
                getSupportFragmentManager(), FragmentPagerItems.with(this)
                .add(getString(R.string.subject_give_title), GiveClassFragment.class, args)
                .add(getString(R.string.subject_close_title), NoLessonFragment.class, args)
                .create());
        viewpager.setAdapter(adapter);
        viewpagerTab.setViewPager(viewpager);
    }


    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // adapter stays null until initView has run, so an intent that arrives before then is
        // ignored.
        if (intent == null || null == adapter) {
            return;
        }
        // Index 0 is the GiveClassFragment tab because it is the first one added in initView.
        GiveClassFragment page = (GiveClassFragment) adapter.getPage(0);
        String templateId = intent.getStringExtra("templateId");
        String name = intent.getStringExtra("templateName");
        page.setSubject(templateId,name);
    }
}
