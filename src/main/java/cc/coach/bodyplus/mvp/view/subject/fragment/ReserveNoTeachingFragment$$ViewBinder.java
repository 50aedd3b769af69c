/*
 * Binds the fragment's views by resource id from the given source into its fields and attaches
 * debounced click listeners that all forward to onViewClicked: one on the confirm button and one
 * on each of the three rows. bind returns an unbinder that keeps every view carrying a listener,
 * so unbind can later null the fields and detach those listeners. The unbinder accepts exactly one
 * unbind call.
 */
package cc.coach.bodyplus.mvp.view.subject.fragment;

import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cc.coach.bodyplus.R;

public class ReserveNoTeachingFragment$$ViewBinder<T extends ReserveNoTeachingFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created first so each view that gets a listener can be recorded on it as
    // soon as it is found.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.tv_start_time, "field 'tv_start_time'");
    target.tv_start_time = finder.castView(view, R.id.tv_start_time, "field 'tv_start_time'");
    view = finder.findRequiredView(source, R.id.tv_time_end, "field 'tv_time_end'");
    target.tv_time_end = finder.castView(view, R.id.tv_time_end, "field 'tv_time_end'");
    view = finder.findRequiredView(source, R.id.tv_no_teach, "field 'tv_no_teach'");
    target.tv_no_teach = finder.castView(view, R.id.tv_no_teach, "field 'tv_no_teach'");
    // The description names both the field and the click method, so an error about this view
    // points to both uses.
    view = finder.findRequiredView(source, R.id.tv_confirm, "field 'tv_confirm' and method 'onViewClicked'");
    target.tv_confirm = finder.castView(view, R.id.tv_confirm, "field 'tv_confirm'");
    // The raw view is kept here so unbind can still detach its listener after it has set
    // target.tv_confirm to null.
    unbinder.confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.radioGroup, "field 'radioGroup'");
    target.radioGroup = finder.castView(view, R.id.radioGroup, "field 'radioGroup'");
    // These three rows only carry click handlers, so they are stored on the unbinder and not on
    // the fragment.
    view = finder.findRequiredView(source, R.id.rl_start_time, "method 'onViewClicked'");
    unbinder.rlStartTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_start_end, "method 'onViewClicked'");
    unbinder.rlStartEndView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_date, "method 'onViewClicked'");
    unbinder.rlDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Holds the bound fragment until the first unbind; the view fields are package-private so bind
   * can fill them in directly.
   */
  protected static class InnerUnbinder<T extends ReserveNoTeachingFragment> implements Unbinder {
    private T target;

    View confirmView;

    View rlStartTimeView;

    View rlStartEndView;

    View rlDateView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second call throws, because target is cleared to null after the first.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Undoes everything bind did: every bound fragment field is set to null and all four click
     * listeners are removed.
     */
    protected void unbind(T target) {
      target.tv_start_time = null;
      target.tv_time_end = null;
      target.tv_no_teach = null;
      confirmView.setOnClickListener(null);
      target.tv_confirm = null;
      target.radioGroup = null;
      rlStartTimeView.setOnClickListener(null);
      rlStartEndView.setOnClickListener(null);
      rlDateView.setOnClickListener(null);
    }
  }
}
