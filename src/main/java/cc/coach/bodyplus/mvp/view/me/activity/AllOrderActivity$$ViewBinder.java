/*
 * Connects the two views of AllOrderActivity, the list and the empty-state layout, to its fields.
 * It looks each view up by id in the source. It returns an unbinder that sets both fields back to
 * null.
 */
package cc.coach.bodyplus.mvp.view.me.activity;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cc.coach.bodyplus.R;
import cc.coach.bodyplus.widget.xRecyclerView;

public class AllOrderActivity$$ViewBinder<T extends AllOrderActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView is used, so a layout without either id fails the binding with an error
    // naming the field.
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'recycler_view'");
    target.recycler_view = finder.castView(view, R.id.recycler_view, "field 'recycler_view'");
    view = finder.findRequiredView(source, R.id.linear_null, "field 'linear_null'");
    target.linear_null = finder.castView(view, R.id.linear_null, "field 'linear_null'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends AllOrderActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Unbinding works once. The target is cleared afterwards, so a second call throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Clearing the fields lets the activity's views be released once bindings end.
     */
    protected void unbind(T target) {
      target.recycler_view = null;
      target.linear_null = null;
    }
  }
}
