/*
 * Binds FindFragment's view fields from a layout source through ButterKnife's Finder, routes
 * clicks on the course and video tiles to the fragment's onClick, and returns an unbinder that
 * later clears both listeners and nulls all five fields. bind has to run before the fragment
 * touches these fields, and the returned unbinder can be used once only.
 */
package cc.coach.bodyplus.mvp.view.home;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cc.coach.bodyplus.R;
import cc.coach.bodyplus.widget.ScrollableFrameLayout;
import cc.coach.bodyplus.widget.convenientbanner.ConvenientBanner;
import cc.coach.bodyplus.widget.xRecyclerView;

public class FindFragment$$ViewBinder<T extends cc.coach.bodyplus.mvp.view.home.FindFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // createUnbinder is protected so a subclass can supply its own InnerUnbinder; the unbinder
    // keeps the two clickable views so their listeners can be removed during unbind.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails when the id is absent from the source, and the description string is
    // used in that error; here it names both the field and the onClick method bound to the view.
    view = finder.findRequiredView(source, R.id.linear_course, "field 'linear_course' and method 'onClick'");
    target.linear_course = finder.castView(view, R.id.linear_course, "field 'linear_course'");
    unbinder.linearCourseView = view;
    // Both tiles share one onClick on the fragment, which tells them apart by view id; the
    // debouncing listener suppresses rapid repeated clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.linear_video, "field 'linear_video' and method 'onClick'");
    target.linear_video = finder.castView(view, R.id.linear_video, "field 'linear_video'");
    unbinder.linearVideoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The remaining three views get no listener, so the unbinder only has to null them.
    view = finder.findRequiredView(source, R.id.my_recycler_view, "field 'my_recycler_view'");
    target.my_recycler_view = finder.castView(view, R.id.my_recycler_view, "field 'my_recycler_view'");
    view = finder.findRequiredView(source, R.id.convenientBanner, "field 'convenientBanner'");
    target.convenientBanner = finder.castView(view, R.id.convenientBanner, "field 'convenientBanner'");
    view = finder.findRequiredView(source, R.id.frame_layout_top, "field 'frame_layout_top'");
    target.frame_layout_top = finder.castView(view, R.id.frame_layout_top, "field 'frame_layout_top'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends cc.coach.bodyplus.mvp.view.home.FindFragment> implements Unbinder {
    private T target;

    View linearCourseView;

    View linearVideoView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind throws instead of silently repeating, because target is nulled after the
      // first one.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      // The listener is cleared through the stored view reference, so it does not depend on the
      // target field that is nulled on the next line.
      linearCourseView.setOnClickListener(null);
      target.linear_course = null;
      linearVideoView.setOnClickListener(null);
      target.linear_video = null;
      target.my_recycler_view = null;
      target.convenientBanner = null;
      target.frame_layout_top = null;
    }
  }
}
