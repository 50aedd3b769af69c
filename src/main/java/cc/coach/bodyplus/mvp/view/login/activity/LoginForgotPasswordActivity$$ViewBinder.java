/*
 * Wires the forgot-password screen's views into the activity. bind looks up each required view in
 * the source by id and casts it into the matching activity field. For the finish, get-code and
 * agreement views it also attaches a debounced click listener that forwards to onClickView. Those
 * three clickable views are kept in the InnerUnbinder that bind returns, and calling its unbind
 * once detaches the listeners and nulls every bound field. So bind must run before unbind, and
 * unbind only once.
 */
package cc.coach.bodyplus.mvp.view.login.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cc.coach.bodyplus.R;
import cc.coach.bodyplus.widget.DeleteEditText;

public class LoginForgotPasswordActivity$$ViewBinder<T extends LoginForgotPasswordActivity>
    implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // The description string only feeds the error message when the id is missing from the layout,
    // because findRequiredView fails instead of returning null.
    view = finder.findRequiredView(source, R.id.tv_finish, "field 'tvFinish' and method 'onClickView'");
    target.tvFinish = (Button) finder.castView(view, R.id.tv_finish, "field 'tvFinish'");
    // Kept so unbind can still clear the listener after the activity's field has been nulled.
    unbinder.tvFinishView = view;
    // Debouncing drops rapid repeat taps, so a quick double tap on finish does not send two reset
    // requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.edit_login_password, "field 'editLoginPassword'");
    target.editLoginPassword = (DeleteEditText) finder.castView(view, R.id.edit_login_password, "field 'editLoginPassword'");
    view = finder.findRequiredView(source, R.id.et_register_phone, "field 'editLoginPhone'");
    target.editLoginPhone = (DeleteEditText) finder.castView(view, R.id.et_register_phone, "field 'editLoginPhone'");
    view = finder.findRequiredView(source, R.id.dt_sms_code, "field 'dtSMSCode'");
    target.dtSMSCode = (EditText) finder.castView(view, R.id.dt_sms_code, "field 'dtSMSCode'");
    view = finder.findRequiredView(source, R.id.tv_get_sms, "field 'tvGetSms' and method 'onClickView'");
    target.tvGetSms = (TextView) finder.castView(view, R.id.tv_get_sms, "field 'tvGetSms'");
    unbinder.tvGetSmsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_secret, "field 'tv_secret' and method 'onClickView'");
    target.tv_secret = (TextView) finder.castView(view, R.id.tv_secret, "field 'tv_secret'");
    unbinder.tvSecretView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    return unbinder;
  }

  /**
   * Hook so a subclass can return its own InnerUnbinder that clears extra bindings.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends LoginForgotPasswordActivity> implements Unbinder {
    private T target;

    View tvFinishView;

    View tvGetSmsView;

    View tvSecretView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind call lands here, because the first one nulled target.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      // Clearing runs before target is nulled, since unbind(T) needs the reference.
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      // Listeners are removed through the saved views, not through the activity fields that are
      // nulled below.
      tvFinishView.setOnClickListener(null);
      target.tvFinish = null;
      target.editLoginPassword = null;
      target.editLoginPhone = null;
      target.dtSMSCode = null;
      tvGetSmsView.setOnClickListener(null);
      target.tvGetSms = null;
      tvSecretView.setOnClickListener(null);
      target.tv_secret = null;
    }
  }
}
