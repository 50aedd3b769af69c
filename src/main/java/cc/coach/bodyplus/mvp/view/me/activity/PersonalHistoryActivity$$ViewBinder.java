/*
 * Connects the history screen's views to its fields and its two click targets to onClickView, then
 * returns an unbinder that undoes both. bind looks up each view by id through the Finder and casts
 * it where the field type is narrower than View. It stores the two clickable views on the unbinder
 * so that unbind can clear their listeners later. unbind can run only once: a second call finds
 * target null and throws.
 */
package cc.coach.bodyplus.mvp.view.me.activity;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cc.coach.bodyplus.R;
import cc.coach.bodyplus.widget.tablayout.SlidingTabLayout;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class PersonalHistoryActivity$$ViewBinder<T extends cc.coach.bodyplus.mvp.view.me.activity.PersonalHistoryActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is created first so that each clickable view can be stored on it as soon as it
    // is found.
    final cc.coach.bodyplus.mvp.view.me.activity.PersonalHistoryActivity$$ViewBinder.InnerUnbinder<T>  unbinder=createUnbinder(target);
    View view;
    // findRequiredView fails when the id is missing from source; the quoted text names the field
    // in that error.
    view = finder.findRequiredView(source, cc.coach.bodyplus.R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, cc.coach.bodyplus.R.id.recyclerView, "field 'recyclerView'");
    view = finder.findRequiredView(source, cc.coach.bodyplus.R.id.stl_tablayout, "field 'tabLayout'");
    target.tabLayout = finder.castView(view, cc.coach.bodyplus.R.id.stl_tablayout, "field 'tabLayout'");
    view = finder.findRequiredView(source, cc.coach.bodyplus.R.id.viewPager, "field 'viewPager'");
    target.viewPager = finder.castView(view, cc.coach.bodyplus.R.id.viewPager, "field 'viewPager'");
    // viewEmpty and viewReportData are plain View fields, so they need no cast.
    view = finder.findRequiredView(source, cc.coach.bodyplus.R.id.view_empty, "field 'viewEmpty'");
    target.viewEmpty = view;
    view = finder.findRequiredView(source, cc.coach.bodyplus.R.id.view_report_data, "field 'viewReportData'");
    target.viewReportData = view;
    view = finder.findRequiredView(source, cc.coach.bodyplus.R.id.refresh_layout, "field 'refresh_layout'");
    target.refresh_layout = finder.castView(view, cc.coach.bodyplus.R.id.refresh_layout, "field 'refresh_layout'");
    view = finder.findRequiredView(source, cc.coach.bodyplus.R.id.rtv_back, "method 'onClickView'");
    unbinder.firstClickView = view;
    // DebouncingOnClickListener forwards to doClick and filters out rapid repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    // rtv_right1 goes to the same onClickView, which tells the two views apart by id.
    view = finder.findRequiredView(source, cc.coach.bodyplus.R.id.rtv_right1, "method 'onClickView'");
    unbinder.secondClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    return unbinder;
  }
  /**
   * Protected so that a subclass binder can supply its own InnerUnbinder.
   */
  protected cc.coach.bodyplus.mvp.view.me.activity.PersonalHistoryActivity$$ViewBinder.InnerUnbinder<T> createUnbinder(T target){
    return new cc.coach.bodyplus.mvp.view.me.activity.PersonalHistoryActivity$$ViewBinder.InnerUnbinder<T>(target);
  }
  protected static class InnerUnbinder<T extends cc.coach.bodyplus.mvp.view.me.activity.PersonalHistoryActivity> implements Unbinder {
    private T target;
    View  firstClickView;

    View  secondClickView;

    protected InnerUnbinder(T target){
      this.target=target;
    }

    @Override
    public final void unbind() {
      // target is nulled after the first unbind, and that is how a repeated call is detected.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target=null;
    }

    protected void unbind(T target) {
      // Each bound field is reset to null so the activity no longer refers to the views.
      target.recyclerView = null;
      target.tabLayout = null;
      target.viewPager = null;
      target.viewEmpty = null;
      target.viewReportData = null;
      target.refresh_layout = null;
      // Removing the listeners drops the anonymous listeners that hold target.
      firstClickView.setOnClickListener(null);
      secondClickView.setOnClickListener(null);
    }
  }
}
