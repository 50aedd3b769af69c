/*
 * Attaches a click listener to the title bar's right image button that forwards clicks to the
 * activity's onClickView, and returns an unbinder that removes it again. No fields are assigned on
 * the activity; the button is kept only so unbind can clear its listener. Unbinding works once,
 * because the target is nulled afterwards and a second call throws IllegalStateException.
 */
package cc.coach.bodyplus.mvp.view.me.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cc.coach.bodyplus.R;

public class MovementDetailsActivity$$ViewBinder<T extends MovementDetailsActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // The button is looked up as required, so it must exist in the layout even on pages where it
    // stays hidden.
    view = finder.findRequiredView(source, R.id.base_title_right_imageButton, "method 'onClickView'");
    unbinder.rightButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends MovementDetailsActivity> implements Unbinder {
    private T target;

    View rightButtonView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      rightButtonView.setOnClickListener(null);
    }
  }
}
