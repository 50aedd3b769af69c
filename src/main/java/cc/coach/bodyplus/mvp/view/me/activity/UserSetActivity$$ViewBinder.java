/*
 * Connects UserSetActivity to its layout for ButterKnife. bind looks up five required views in the
 * source and stores them in the activity's fields, and for four of them routes clicks through a
 * debouncing listener to onClickView. Those four clickable views are also held by an
 * InnerUnbinder, whose unbind detaches their listeners and nulls all five fields. bind must run
 * before unbind, and unbind can succeed only once.
 */
package cc.coach.bodyplus.mvp.view.me.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cc.coach.bodyplus.R;

public class UserSetActivity$$ViewBinder<T extends UserSetActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView throws when the id is absent from the source, and the description string
    // names the field and method in that error.
    view = finder.findRequiredView(source, R.id.view_personal, "field 'view_personal' and method 'onClickView'");
    target.view_personal = view;
    unbinder.viewPersonal = view;
    // The debouncing listener ignores repeat clicks that arrive before it re-enables itself, so a
    // quick double tap reaches onClickView once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClickView(v);
      }
    });
    view = finder.findRequiredView(source, R.id.view_account, "field 'accountView' and method 'onClickView'");
    target.accountView = view;
    unbinder.viewAccount = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClickView(v);
      }
    });
    view = finder.findRequiredView(source, R.id.view_clear_cache, "field 'clearCacheView' and method 'onClickView'");
    target.clearCacheView = view;
    unbinder.viewClearCache = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClickView(v);
      }
    });
    view = finder.findRequiredView(source, R.id.logout_btn, "field 'logoutBtn' and method 'onClickView'");
    // castView checks the found view against the Button field type, so a different widget class at
    // this id fails here rather than later.
    target.logoutBtn = finder.castView(view, R.id.logout_btn, "field 'logoutBtn'");
    unbinder.viewLogout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClickView(v);
      }
    });
    // tvCache gets no click listener, so the unbinder keeps no reference to it and later only
    // clears the field.
    view = finder.findRequiredView(source, R.id.tv_clear_cache, "field 'tvCache'");
    target.tvCache = finder.castView(view, R.id.tv_clear_cache, "field 'tvCache'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * The unbinder keeps its own references to the clickable views because unbind nulls the
   * activity's fields and still needs the views to remove their listeners.
   */
  protected static class InnerUnbinder<T extends UserSetActivity> implements Unbinder {
    private T target;

    View viewPersonal;
    View viewAccount;
    View viewClearCache;
    View viewLogout;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // A second unbind finds target already null and throws instead of clearing the listeners
      // twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(final T target) {
      viewPersonal.setOnClickListener(null);
      target.view_personal = null;
      viewAccount.setOnClickListener(null);
      target.accountView = null;
      viewClearCache.setOnClickListener(null);
      target.clearCacheView = null;
      viewLogout.setOnClickListener(null);
      target.logoutBtn = null;
      target.tvCache = null;
    }
  }
}
