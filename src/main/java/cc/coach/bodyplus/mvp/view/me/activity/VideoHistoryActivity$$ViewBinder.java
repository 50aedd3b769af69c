/*
 * Binds the activity's views and click handlers from a Finder source, and returns an Unbinder that
 * can later clear them. bind looks up each required view by id and stores it in a target field,
 * casting it where the field has a specific type. It also attaches debouncing click listeners to
 * the back and title views, and both forward to onClickView. The returned InnerUnbinder keeps
 * those two clickable views so unbind can detach their listeners. unbind may run once; after it,
 * target is null and a second call throws.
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

public class VideoHistoryActivity$$ViewBinder<T extends VideoHistoryActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // The description string names the field or method in the error raised when a required view is
    // missing from the source.
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.stl_tablayout, "field 'tabLayout'");
    target.tabLayout = finder.castView(view, R.id.stl_tablayout, "field 'tabLayout'");
    view = finder.findRequiredView(source, R.id.viewPager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.viewPager, "field 'viewPager'");
    view = finder.findRequiredView(source, R.id.view_empty, "field 'viewEmpty'");
    // viewEmpty and viewReportData are plain View fields, so they are assigned without a cast.
    target.viewEmpty = view;
    view = finder.findRequiredView(source, R.id.view_report_data, "field 'viewReportData'");
    target.viewReportData = view;
    view = finder.findRequiredView(source, R.id.refresh_layout, "field 'refresh_layout'");
    target.refresh_layout = finder.castView(view, R.id.refresh_layout, "field 'refresh_layout'");
    view = finder.findRequiredView(source, R.id.tv_back_item, "method 'onClickView'");
    // Kept on the unbinder so unbind can remove this listener later.
    unbinder.backView = view;
    // Forwards the clicked view to onClickView; the debouncing base class suppresses rapid repeat
    // clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_title_other, "method 'onClickView'");
    unbinder.otherView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    return unbinder;
  }

  /**
   * Protected factory, so a subclass binder can supply its own unbinder.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }
  protected static class InnerUnbinder<T extends VideoHistoryActivity> implements Unbinder {
    private T target;

    View backView;
    View otherView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target doubles as the bound flag: null means unbind has already run.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Nulls every field that bind set and detaches both listeners; backView and otherView are
     * non-null only after bind has completed.
     */
    protected void unbind(T target) {
      target.recyclerView = null;
      target.tabLayout = null;
      target.viewPager = null;
      target.viewEmpty = null;
      target.viewReportData = null;
      target.refresh_layout = null;

      backView.setOnClickListener(null);
      otherView.setOnClickListener(null);
    }
  }
}
