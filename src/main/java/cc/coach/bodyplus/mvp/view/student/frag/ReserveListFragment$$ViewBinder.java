/*
 * Copies the fragment's list view and empty-state layout out of the inflated view hierarchy into
 * its two fields, and returns an unbinder that holds the same fragment and sets both fields back
 * to null. Each field is looked up as a required view and then cast to the field's type, so
 * binding must finish before the fragment touches either field.
 */
package cc.coach.bodyplus.mvp.view.student.frag;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cc.coach.bodyplus.widget.xRecyclerView;

public class ReserveListFragment$$ViewBinder<T extends cc.coach.bodyplus.mvp.view.student.frag.ReserveListFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created before any lookup so that it keeps the fragment whose fields it will
    // clear later.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, 2131297252, "field 'recycler_view'");
    target.recycler_view = finder.castView(view, 2131297252, "field 'recycler_view'");
    view = finder.findRequiredView(source, 2131297053, "field 'linear_null'");
    target.linear_null = finder.castView(view, 2131297053, "field 'linear_null'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends cc.coach.bodyplus.mvp.view.student.frag.ReserveListFragment> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // The first call sets target to null, so a second unbind throws instead of clearing the
      // fields twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.recycler_view = null;
      target.linear_null = null;
    }
  }
}
