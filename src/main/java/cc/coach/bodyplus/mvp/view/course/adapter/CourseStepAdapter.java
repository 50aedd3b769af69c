/*
 * Serves a fixed list of CourseStepFragment pages to a ViewPager: the page at a position is the
 * list element at that index, and the page count is the list's size. The list is kept by
 * reference, not copied, so the caller's list decides both the pages and their count.
 */
package cc.coach.bodyplus.mvp.view.course.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import cc.coach.bodyplus.mvp.view.course.fragment.CourseStepFragment;

import java.util.List;

/**
 * Pages of the course editor: one CourseStepFragment per stage (warm-up, training, relax).
 */
public class CourseStepAdapter extends FragmentPagerAdapter {

    private List<CourseStepFragment> list;

    public CourseStepAdapter(FragmentManager fm, List<CourseStepFragment> list) {
        super(fm);
        this.list = list;
    }

    @Override
    public Fragment getItem(int position) {
        return list.get(position);
    }

    @Override
    public int getCount() {
        return list.size();
    }
}
