/*
 * Binds the login screen's views into a LoginActivity and later undoes that binding. bind looks up
 * each required view by id, casts it into the matching field, and attaches debounced click
 * listeners to the forgot-password and login views, both routing to onClickView. The returned
 * InnerUnbinder keeps those two views so that unbind can detach their listeners after it clears
 * the fields.
 */
package cc.coach.bodyplus.mvp.view.login.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cc.coach.bodyplus.R;
import cc.coach.bodyplus.widget.DeleteEditText;

public class LoginActivity$$ViewBinder<T extends LoginActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // The third argument names the field or method that needs the view, so a missing id can be
    // reported against it.
    view = finder.findRequiredView(source, R.id.edit_login_phone, "field 'editLoginPhone'");
    target.editLoginPhone = finder.castView(view, R.id.edit_login_phone, "field 'editLoginPhone'");
    view = finder.findRequiredView(source, R.id.edit_login_password, "field 'editLoginPassword'");
    target.editLoginPassword = finder.castView(view, R.id.edit_login_password, "field 'editLoginPassword'");
    view = finder.findRequiredView(source, R.id.tv_forgot_password, "field 'tvForgotPassword' and method 'onClickView'");
    target.tvForgotPassword = finder.castView(view, R.id.tv_forgot_password, "field 'tvForgotPassword'");
    // The unbinder keeps its own reference so that unbind can remove this listener without relying
    // on the target's field.
    unbinder.forgotPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.back, "field 'back'");
    target.back = finder.castView(view, R.id.back, "field 'back'");
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.title_view, "field 'titleView'");
    target.titleView = finder.castView(view, R.id.title_view, "field 'titleView'");
    // The login button has no field on the activity, so the unbinder's reference is the only way
    // to reach it later to remove its listener.
    view = finder.findRequiredView(source, R.id.tv_login, "method 'onClickView'");
    unbinder.loginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    return unbinder;
  }

  /**
   * A subclass can override this to return an InnerUnbinder subclass that clears extra bindings.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends LoginActivity> implements Unbinder {
    View forgotPasswordView;

    View loginView;

    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second call finds target already null and throws, rather than clearing the bindings
      // twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Removing the two listeners drops the anonymous classes that capture target, so the activity
     * is no longer reachable through those views.
     */
    protected void unbind(T target) {
      target.editLoginPhone = null;
      target.editLoginPassword = null;
      forgotPasswordView.setOnClickListener(null);
      target.tvForgotPassword = null;
      target.back = null;
      target.title = null;
      target.titleView = null;
      loginView.setOnClickListener(null);
    }
  }
}
