/*
 * Binds the activity's horizontal list view from the layout into its my_recycler_view field and
 * returns an unbinder that clears it again. bind must run after the content view exists, and the
 * returned InnerUnbinder holds the target until unbind nulls both the field and its own reference.
 */
package cc.coach.bodyplus.mvp.view.course.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class CoursePlanActivity$$ViewBinder<T extends CoursePlanActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is created first so the same target reference is the one later cleared.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // Required lookup: if the view is absent from the source, Butter Knife throws, naming the
    // field in the message.
    view = (View) finder.findRequiredView(source, 2131297252, "field 'my_recycler_view'");
    target.my_recycler_view = (RecyclerView) finder.castView(view, 2131297252, "field 'my_recycler_view'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends CoursePlanActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind call fails here because target was nulled by the first.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.my_recycler_view = null;
    }
  }
}
