/*
 * Connects the add-action button in PersonalCourseListActivity's layout to its btn_add_action
 * field through ButterKnife. It returns an Unbinder that clears the field again. The view is
 * required, so bind fails if the layout lacks it.
 */
package cc.coach.bodyplus.mvp.view.course.activity;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class PersonalCourseListActivity$$ViewBinder<T extends PersonalCourseListActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    Unbinder unbinder = createUnbinder(target);
    View view;
    // The view is looked up first and then cast to the field's type. The description string is
    // used in the error if the view is missing or of the wrong type.
    view = finder.findRequiredView(source, 2131296393, "field 'btn_add_action'");
    target.btn_add_action = finder.castView(view, 2131296393, "field 'btn_add_action'");
    return unbinder;
  }

  /**
   * Overridable hook so a subclass binder can return an unbinder that also clears its own fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends PersonalCourseListActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Unbinding works only once. The target is dropped after the first call, so a second call
      // throws instead of touching a released activity.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.btn_add_action = null;
    }
  }
}
