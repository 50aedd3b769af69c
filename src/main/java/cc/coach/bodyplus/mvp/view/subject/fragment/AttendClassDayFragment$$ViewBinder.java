/*
 * Binds the fragment's seven view fields by id through the Butterknife Finder, and returns an
 * unbinder that sets them to null again. findRequiredView fails when an id is absent from the
 * inflated layout, and castView converts each view to its field's declared type. Unbinding works
 * once; a second call throws because the stored target has been cleared.
 */
package cc.coach.bodyplus.mvp.view.subject.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cc.coach.bodyplus.R;
import cc.coach.bodyplus.widget.weekCalendar.WeekCalendar;

public class AttendClassDayFragment$$ViewBinder<T extends AttendClassDayFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created first and keeps the target, so that it can later clear exactly the
    // fields assigned below.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.weekCalendar, "field 'weekCalendar'");
    target.weekCalendar = finder.castView(view, R.id.weekCalendar, "field 'weekCalendar'");
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.recyclerView, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.my_linear, "field 'myLinear'");
    target.myLinear = finder.castView(view, R.id.my_linear, "field 'myLinear'");
    view = finder.findRequiredView(source, R.id.linear_switch_day, "field 'linear_switch_day'");
    target.linear_switch_day = finder.castView(view, R.id.linear_switch_day, "field 'linear_switch_day'");
    view = finder.findRequiredView(source, R.id.relative_data_null, "field 'relative_data_null'");
    target.relative_data_null = finder.castView(view, R.id.relative_data_null, "field 'relative_data_null'");
    view = finder.findRequiredView(source, R.id.text_date_day, "field 'text_date_day'");
    target.text_date_day = finder.castView(view, R.id.text_date_day, "field 'text_date_day'");
    view = finder.findRequiredView(source, R.id.image_switch, "field 'image_switch'");
    target.image_switch = finder.castView(view, R.id.image_switch, "field 'image_switch'");
    return unbinder;
  }

  /**
   * Overridable factory, so a subclass binder can return an unbinder that also clears its own
   * fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends AttendClassDayFragment> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target doubles as the already-unbound flag: it is null after the first unbind.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Must null every field that bind assigns; any field left out here keeps its view referenced
     * after unbind.
     */
    protected void unbind(T target) {
      target.weekCalendar = null;
      target.mRecyclerView = null;
      target.myLinear = null;
      target.linear_switch_day = null;
      target.relative_data_null = null;
      target.text_date_day = null;
      target.image_switch = null;
    }
  }
}
