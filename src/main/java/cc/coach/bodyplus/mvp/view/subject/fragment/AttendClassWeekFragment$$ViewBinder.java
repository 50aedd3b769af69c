/*
 * Connects AttendClassWeekFragment's annotated view fields to views in its inflated layout, and
 * later disconnects them. bind looks up six ids in source through the Finder and casts each view
 * except ll_root to its field's type. It returns an InnerUnbinder that holds the fragment. Calling
 * unbind on it nulls the same six fields and drops the target, so the fragment no longer holds
 * those views.
 */
package cc.coach.bodyplus.mvp.view.subject.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cc.coach.bodyplus.R;
import cc.coach.bodyplus.widget.weekview.WeekView;

public class AttendClassWeekFragment$$ViewBinder<T extends cc.coach.bodyplus.mvp.view.subject.fragment.AttendClassWeekFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // ll_root is declared as a plain View, so it needs no cast; findRequiredView fails when the id
    // is absent from the layout.
    view = finder.findRequiredView(source, R.id.ll_root, "field 'll_root'");
    target.ll_root = view;
    view = finder.findRequiredView(source, R.id.weekView, "field 'weekView'");
    target.weekView = finder.castView(view, R.id.weekView, "field 'weekView'");
    view = finder.findRequiredView(source, R.id.linear_switch_day, "field 'linear_switch_day'");
    target.linear_switch_day = finder.castView(view, R.id.linear_switch_day, "field 'linear_switch_day'");
    view = finder.findRequiredView(source, R.id.linear_demo, "field 'linear_demo'");
    target.linear_demo = finder.castView(view, R.id.linear_demo, "field 'linear_demo'");
    view = finder.findRequiredView(source, R.id.image_switch, "field 'image_switch'");
    target.image_switch = finder.castView(view, R.id.image_switch, "field 'image_switch'");
    view = finder.findRequiredView(source, R.id.text_date_day, "field 'text_date_day'");
    target.text_date_day = finder.castView(view, R.id.text_date_day, "field 'text_date_day'");
    return unbinder;
  }

  /**
   * Subclasses can override this to return an InnerUnbinder subclass whose unbind(T) clears more
   * fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends cc.coach.bodyplus.mvp.view.subject.fragment.AttendClassWeekFragment> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // After the first unbind, target is null, so a second call throws; each binding can be
      // cleared only once.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.ll_root = null;
      target.weekView = null;
      target.linear_switch_day = null;
      target.linear_demo = null;
      target.image_switch = null;
      target.text_date_day = null;
    }
  }
}
