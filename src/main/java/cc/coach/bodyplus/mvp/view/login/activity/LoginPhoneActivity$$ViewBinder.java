/*
 * Looks up six views of the phone-login screen in `source`, casts each into the matching field of
 * the activity, and hooks three of them to the activity's onClickView through debouncing
 * listeners. bind must run after the layout is inflated, because every lookup is required and
 * fails if its id is absent. The returned InnerUnbinder keeps the three clickable views so that
 * unbind can detach their listeners and then null every bound field, after which the activity must
 * not use them.
 */
package cc.coach.bodyplus.mvp.view.login.activity;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cc.coach.bodyplus.R;
import cc.coach.bodyplus.widget.login.LoginInputPhoneView;

public class LoginPhoneActivity$$ViewBinder<T extends LoginPhoneActivity>
    implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.bt_login, "field 'bt_login' and method 'onClickView'");
    target.bt_login = finder.<Button>castView(view, R.id.bt_login, "field 'bt_login'");
    // Kept on the unbinder because unbind needs the view itself, not the activity field, to clear
    // its listener.
    unbinder.btLoginView = view;
    // The debouncing listener filters out rapid repeat clicks before they reach onClickView, which
    // then applies its own FastClickUtil check as well.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_unlogin, "field 'btn_unlogin' and method 'onClickView'");
    target.btn_unlogin = finder.<TextView>castView(view, R.id.btn_unlogin, "field 'btn_unlogin'");
    unbinder.btnUnloginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_secret, "field 'tv_secret' and method 'onClickView'");
    target.tv_secret = finder.<TextView>castView(view, R.id.tv_secret, "field 'tv_secret'");
    unbinder.tvSecretView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    // These last three views get no listener, so the unbinder only has to null their fields.
    view = finder.findRequiredView(source, R.id.tv_info, "field 'tv_info'");
    target.tv_info = finder.<TextView>castView(view, R.id.tv_info, "field 'tv_info'");
    view = finder.findRequiredView(source, R.id.login_input_view, "field 'loginInputPhoneView'");
    target.loginInputPhoneView = finder.<LoginInputPhoneView>castView(view, R.id.login_input_view, "field 'loginInputPhoneView'");
    view = finder.findRequiredView(source, R.id.ll_user_agreement, "field 'll_user_agreement'");
    target.ll_user_agreement = finder.<LinearLayout>castView(view, R.id.ll_user_agreement, "field 'll_user_agreement'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends LoginPhoneActivity> implements Unbinder {
    private T target;

    View btLoginView;

    View btnUnloginView;

    View tvSecretView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is nulled at the end of the first unbind, so any repeat call throws here instead of
      // touching cleared fields.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Each clickable view loses its listener before its field is nulled, so a late click cannot
     * run onClickView against a half-cleared activity.
     */
    protected void unbind(T target) {
      btLoginView.setOnClickListener(null);
      target.bt_login = null;
      btnUnloginView.setOnClickListener(null);
      target.btn_unlogin = null;
      tvSecretView.setOnClickListener(null);
      target.tv_secret = null;
      target.tv_info = null;
      target.loginInputPhoneView = null;
      target.ll_user_agreement = null;
    }
  }
}
