/*
 * Binds NoLessonFragment's day label, its start and end time views and its finish button. Clicks
 * on the start row, the end row and the finish button go to the fragment's onViewClicked.
 * Clickable views are also kept in the returned unbinder, so unbind can detach their listeners and
 * null every bound field. The unbinder is single-use, and a second unbind call throws.
 */
package cc.coach.bodyplus.mvp.view.subject.fragment;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cc.coach.bodyplus.R;

public class NoLessonFragment$$ViewBinder<T extends NoLessonFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // Each lookup fails with the quoted description if the id is missing from source, so all six
    // ids must be present in the bound layout.
    view = finder.findRequiredView(source, R.id.tv_day, "field 'tvDay'");
    target.tvDay = finder.castView(view, R.id.tv_day, "field 'tvDay'");
    view = finder.findRequiredView(source, R.id.tv_start_time, "field 'tvStartTime'");
    target.tvStartTime = finder.castView(view, R.id.tv_start_time, "field 'tvStartTime'");
    view = finder.findRequiredView(source, R.id.view_start, "field 'viewStart' and method 'onViewClicked'");
    target.viewStart = finder.castView(view, R.id.view_start, "field 'viewStart'");
    unbinder.viewStartView = view;
    // Debounced listener that forwards the clicked view so onViewClicked can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_end_time, "field 'tvEndTime'");
    target.tvEndTime = finder.castView(view, R.id.tv_end_time, "field 'tvEndTime'");
    view = finder.findRequiredView(source, R.id.view_end, "field 'viewEnd' and method 'onViewClicked'");
    target.viewEnd = finder.castView(view, R.id.view_end, "field 'viewEnd'");
    unbinder.viewEndView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_finish, "field 'tvFinish' and method 'onViewClicked'");
    target.tvFinish = finder.castView(view, R.id.tv_finish, "field 'tvFinish'");
    unbinder.tvFinishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends NoLessonFragment> implements Unbinder {
    private T target;

    View viewStartView;

    View viewEndView;

    View tvFinishView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is nulled after the clearing pass, which is what makes a repeat call throw.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.tvDay = null;
      target.tvStartTime = null;
      // Uses the View saved at bind time, since the matching target field is nulled in this pass.
      viewStartView.setOnClickListener(null);
      target.viewStart = null;
      target.tvEndTime = null;
      viewEndView.setOnClickListener(null);
      target.viewEnd = null;
      tvFinishView.setOnClickListener(null);
      target.tvFinish = null;
    }
  }
}
