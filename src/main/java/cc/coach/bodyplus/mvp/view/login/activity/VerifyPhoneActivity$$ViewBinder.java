/*
 * Binds six views of the verify-phone layout into VerifyPhoneActivity fields: four for display and
 * two text links wired to onViewClicked through debouncing listeners. Each lookup is required, so
 * a missing id fails the bind. The returned InnerUnbinder keeps the two link views so that unbind
 * can remove their listeners and then null every field. It can be used only once.
 */
package cc.coach.bodyplus.mvp.view.login.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cc.coach.bodyplus.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class VerifyPhoneActivity$$ViewBinder<T extends VerifyPhoneActivity>
    implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // The display-only views need no unbinder field, because clearing them only means nulling the
    // target's fields.
    view = finder.findRequiredView(source, R.id.tv_verify_phone1, "field 'tvVerifyPhone1'");
    target.tvVerifyPhone1 = finder.<TextView>castView(view, R.id.tv_verify_phone1, "field 'tvVerifyPhone1'");
    view = finder.findRequiredView(source, R.id.civ_user_head, "field 'civUserHead'");
    target.civUserHead = finder.<CircleImageView>castView(view, R.id.civ_user_head, "field 'civUserHead'");
    view = finder.findRequiredView(source, R.id.tv_user_nick, "field 'tvUserNick'");
    target.tvUserNick = finder.<TextView>castView(view, R.id.tv_user_nick, "field 'tvUserNick'");
    view = finder.findRequiredView(source, R.id.tv_verify_phone2, "field 'tvVerifyPhone2'");
    target.tvVerifyPhone2 = finder.<TextView>castView(view, R.id.tv_verify_phone2, "field 'tvVerifyPhone2'");
    view = finder.findRequiredView(source, R.id.tv_to_loginphone, "field 'tvToLoginphone' and method 'onViewClicked'");
    target.tvToLoginphone = finder.<TextView>castView(view, R.id.tv_to_loginphone, "field 'tvToLoginphone'");
    // Stored so that unbind can clear this listener without going through the target field, which
    // is nulled right after.
    unbinder.tvToLoginphoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_to_bindphone, "field 'tvToBindphone' and method 'onViewClicked'");
    target.tvToBindphone = finder.<TextView>castView(view, R.id.tv_to_bindphone, "field 'tvToBindphone'");
    unbinder.tvToBindphoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends VerifyPhoneActivity> implements Unbinder {
    private T target;

    View tvToLoginphoneView;

    View tvToBindphoneView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is nulled after the first unbind, so a second call throws rather than touching
      // cleared fields.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Fields are nulled in the order they were bound, and each link's listener is removed just
     * before its field.
     */
    protected void unbind(T target) {
      target.tvVerifyPhone1 = null;
      target.civUserHead = null;
      target.tvUserNick = null;
      target.tvVerifyPhone2 = null;
      tvToLoginphoneView.setOnClickListener(null);
      target.tvToLoginphone = null;
      tvToBindphoneView.setOnClickListener(null);
      target.tvToBindphone = null;
    }
  }
}
