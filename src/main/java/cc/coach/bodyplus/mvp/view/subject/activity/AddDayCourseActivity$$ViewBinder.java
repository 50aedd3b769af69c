/*
 * Generated Butter Knife binder that looks up the activity's two radio buttons and two linear
 * layouts in the inflated layout and assigns them to its fields. It returns an unbinder that later
 * nulls those same fields. bind must run before the activity reads these fields, and unbind may
 * run only once.
 */
package cc.coach.bodyplus.mvp.view.subject.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cc.coach.bodyplus.R;

// Generated code from Butter Knife. Do not modify!
public class AddDayCourseActivity$$ViewBinder<T extends AddDayCourseActivity> implements ViewBinder<T> {
  /**
   * findRequiredView fails with the given field description when an id is absent, so a layout
   * missing any of these four views fails here rather than later on a null field.
   */
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);

    View view;
    view = finder.findRequiredView(source, R.id.radio_button_1, "field 'radio_button_1'");
    target.radio_button_1 = finder.castView(view, R.id.radio_button_1, "field 'radio_button_1'");
    view = finder.findRequiredView(source, R.id.radio_button_2, "field 'radio_button_2'");
    target.radio_button_2 = finder.castView(view, R.id.radio_button_2, "field 'radio_button_2'");
    view = finder.findRequiredView(source, R.id.linear_type, "field 'linear_type'");
    target.linear_type = finder.castView(view, R.id.linear_type, "field 'linear_type'");
    view = finder.findRequiredView(source, R.id.ll_title, "field 'll_title'");
    target.ll_title = finder.castView(view, R.id.ll_title, "field 'll_title'");

    return unbinder;
  }

  /**
   * Hook that lets a subclass supply its own unbinder.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends AddDayCourseActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * Clearing target afterwards makes a second call throw instead of nulling the fields twice.
     */
    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.radio_button_1 = null;
      target.radio_button_2 = null;
      target.linear_type = null;
      target.ll_title = null;
    }
  }
}
