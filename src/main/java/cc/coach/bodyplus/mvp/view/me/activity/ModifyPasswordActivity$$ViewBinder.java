/*
 * Wires the password screen's views into the activity's fields and sends clicks on the confirm
 * button and the send-code text to the activity's onClickView. bind finds each view by id through
 * the Finder and casts it into the matching field. For the two clickable views it also keeps the
 * raw view in the returned unbinder, so their listeners can be removed later. The unbinder works
 * once: the first unbind nulls its target, so a second call throws IllegalStateException.
 */
package cc.coach.bodyplus.mvp.view.me.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cc.coach.bodyplus.R;
import cc.coach.bodyplus.widget.DeleteEditText;

public class ModifyPasswordActivity$$ViewBinder<T extends ModifyPasswordActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails when the id is missing from the source, so the layout must contain
    // every id bound here.
    view = finder.findRequiredView(source, R.id.spinner, "field 'spinner'");
    target.spinner = finder.castView(view, R.id.spinner, "field 'spinner'");
    view = finder.findRequiredView(source, R.id.bt_login, "field 'bt_login' and method 'onClickView'");
    target.bt_login = finder.castView(view, R.id.bt_login, "field 'bt_login'");
    // The view is kept here as well so unbind can clear its listener, since target.bt_login is
    // nulled during unbinding.
    unbinder.loginView = view;
    // DebouncingOnClickListener filters rapid repeated clicks before calling doClick, so a quick
    // double tap does not fire onClickView twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.edit_phone_num, "field 'edit_phone_num'");
    target.edit_phone_num = finder.castView(view, R.id.edit_phone_num, "field 'edit_phone_num'");
    view = finder.findRequiredView(source, R.id.edit_sms_num, "field 'edit_sms_num'");
    target.edit_sms_num = finder.castView(view, R.id.edit_sms_num, "field 'edit_sms_num'");
    view = finder.findRequiredView(source, R.id.tv_send_sms, "field 'tv_send_sms' and method 'onClickView'");
    target.tv_send_sms = finder.castView(view, R.id.tv_send_sms, "field 'tv_send_sms'");
    unbinder.sendSmsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    return unbinder;
  }

  /**
   * Protected so a subclass binder can supply its own unbinder.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends ModifyPasswordActivity> implements Unbinder {
    private T target;

    View loginView;

    View sendSmsView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Clears the listeners on both kept views and nulls every bound field, so the activity holds
     * no view references after unbinding.
     */
    protected void unbind(T target) {
      target.spinner = null;
      loginView.setOnClickListener(null);
      target.bt_login = null;
      target.edit_phone_num = null;
      target.edit_sms_num = null;
      sendSmsView.setOnClickListener(null);
      target.tv_send_sms = null;
    }
  }
}
