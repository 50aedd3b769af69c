/*
 * Connects the list view and the empty-state layout of PersonalHistoryCourseActivity to their
 * fields through ButterKnife. It returns an Unbinder that sets both fields back to null. Both
 * views are required, so bind fails if either is missing from the layout. The activity uses both
 * in initView, so binding must come first.
 */
package cc.coach.bodyplus.mvp.view.course.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class PersonalHistoryCourseActivity$$ViewBinder<T extends PersonalHistoryCourseActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    Unbinder unbinder = createUnbinder(target);
    View view;
    // Each view is looked up first and then cast to the field's type. The description string names
    // the field in the error if the view is absent or of the wrong type.
    view = finder.findRequiredView(source, 2131297088, "field 'listview'");
    target.listview = finder.castView(view, 2131297088, "field 'listview'");
    view = finder.findRequiredView(source, 2131297053, "field 'linear_null'");
    target.linear_null = finder.castView(view, 2131297053, "field 'linear_null'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends PersonalHistoryCourseActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind throws because the first call already cleared target.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Overridable so a subclass unbinder can clear its own fields in addition to these two.
     */
    protected void unbind(T target) {
      target.listview = null;
      target.linear_null = null;
    }
  }
}
