/*
 * Finds the fragment's list view and its empty-state layout in the source view and stores them in
 * the fragment's fields. The returned unbinder sets both fields back to null.
 */
package cc.coach.bodyplus.mvp.view.find.fragment;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cc.coach.bodyplus.widget.xRecyclerView;

public class FindVideoFragment$$ViewBinder<T extends cc.coach.bodyplus.mvp.view.find.fragment.FindVideoFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails with the quoted field description if the id is missing, so both views
    // must exist in the inflated layout.
    view = finder.findRequiredView(source, 2131297407, "field 'recycler_view'");
    target.recycler_view = (xRecyclerView) finder.castView(view, 2131297407, "field 'recycler_view'");
    view = finder.findRequiredView(source, 2131297053, "field 'linearNull'");
    target.linearNull = (LinearLayout) finder.castView(view, 2131297053, "field 'linearNull'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends cc.coach.bodyplus.mvp.view.find.fragment.FindVideoFragment> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind call throws, because the first call drops the target reference.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.recycler_view = null;
      target.linearNull = null;
    }
  }
}
