/*
 * Backs a view pager with one PersonalFragment per user channel, reading fragments from one list
 * and their ids from a parallel list of ActionTypeBean. Both lists are indexed by the same page
 * position, so the channel list must be at least as long as the fragment list.
 */
package cc.coach.bodyplus.mvp.view.course.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import cc.coach.bodyplus.mvp.view.course.fragment.PersonalFragment;
import cc.coach.bodyplus.utils.greendao.ActionTypeBean;
import cc.coach.bodyplus.utils.subject.TrainUtil;

import java.util.ArrayList;
import java.util.List;

public class PersonalFragmentPagerAdapter extends FragmentPagerAdapter {

    private List<PersonalFragment> list;
    private ArrayList<ActionTypeBean> userChannelList;
    protected FragmentManager fm;

    public PersonalFragmentPagerAdapter(FragmentManager fm, List<PersonalFragment> list, ArrayList<ActionTypeBean> userChannelList) {
        super(fm);

        this.list = list;
        this.fm = fm;
        this.userChannelList = userChannelList;
    }

    @Override
    public long getItemId(int position) {
        // FragmentPagerAdapter builds each fragment's tag from this id, so a page keeps its
        // fragment while its category id stays the same. Channels with a null or empty category id
        // all get 0.
        return userChannelList.get(position).getCategoryId() != null && !userChannelList.get(position).getCategoryId().equalsIgnoreCase("") ? TrainUtil.getIntOfString(userChannelList.get((position)).getCategoryId()) : 0;
    }

    @Override
    public Fragment getItem(int position) {

        return list.get(position);
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public PersonalFragment instantiateItem(ViewGroup container, int position) {
        PersonalFragment obj = (PersonalFragment) super.instantiateItem(container, position);

        return obj;
    }

}
