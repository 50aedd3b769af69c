/*
 * Binds the three views of ActionSearchActivity by resource id and routes clicks on the cancel
 * view to onClickView. It returns an unbinder that undoes all of this later. bind finds each
 * required view through the Finder, casts it into the matching activity field, and hands the
 * clicked view to the unbinder. The unbinder can only be used once, because a second unbind call
 * finds target already cleared and throws.
 */
package cc.coach.bodyplus.mvp.view.me.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cc.coach.bodyplus.R;
import cc.coach.bodyplus.widget.waterdroplistview.view.WaterDropListView;

public class ActionSearchActivity$$ViewBinder<T extends cc.coach.bodyplus.mvp.view.me.activity.ActionSearchActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created before any lookups so the bind step can store the clicked view in it
    // while views are found.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.edit_each, "field 'editEach'");
    target.editEach = finder.castView(view, R.id.edit_each, "field 'editEach'");
    view = finder.findRequiredView(source, R.id.text_qx, "field 'textQx' and method 'onClickView'");
    target.textQx = finder.castView(view, R.id.text_qx, "field 'textQx'");
    // Kept so unbind can detach the listener after target.textQx has already been set to null.
    unbinder.view2131297801 = view;
    // The debouncing listener passes each accepted click on to target.onClickView with the clicked
    // view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.listview, "field 'listview'");
    target.listview = finder.castView(view, R.id.listview, "field 'listview'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends cc.coach.bodyplus.mvp.view.me.activity.ActionSearchActivity> implements Unbinder {
    private T target;

    View view2131297801;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Guard for a repeated unbind: target is set to null after the first call, so the second
      // call throws here.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Clears every field that bind set and removes the cancel-click listener, so the view no
     * longer calls into the activity.
     */
    protected void unbind(T target) {
      target.editEach = null;
      view2131297801.setOnClickListener(null);
      target.textQx = null;
      target.listview = null;
    }
  }
}
