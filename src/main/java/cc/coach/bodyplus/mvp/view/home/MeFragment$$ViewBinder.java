/*
 * Connects MeFragment's layout views to its fields and sends their clicks to its single onClick
 * method. It returns an unbinder that undoes both. bind looks up each id in the source and casts
 * the view where the field has a narrower type. It also stores every view that received a click
 * listener on the InnerUnbinder. That holder's unbind must run after bind and only once: it clears
 * those listeners and nulls the fragment's view fields, and a second call fails.
 */
package cc.coach.bodyplus.mvp.view.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cc.coach.bodyplus.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class MeFragment$$ViewBinder<T extends cc.coach.bodyplus.mvp.view.home.MeFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // Created first so each clickable view can be stored on it as it is found; bind returns this
    // same object.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails with an error that quotes this description when the id is missing
    // from the view tree, so every id here must exist in the inflated layout.
    view = finder.findRequiredView(source, R.id.text_history_personal, "field 'text_history_personal'");
    // castView checks the view against the field's type, TextView here, and reports the same id
    // and description if it does not match.
    target.text_history_personal = finder.castView(view, R.id.text_history_personal, "field 'text_history_personal'");
    view = finder.findRequiredView(source, R.id.text_history_team, "field 'text_history_team'");
    target.text_history_team = finder.castView(view, R.id.text_history_team, "field 'text_history_team'");
    view = finder.findRequiredView(source, R.id.view_setting, "field 'view_setting' and method 'onClick'");
    // view_setting is declared as a plain View, so it is assigned without a cast; the unbinder
    // keeps the reference so it can later clear the listener.
    target.view_setting = view;
    unbinder.viewSetting = view;
    // Every listener forwards to target.onClick, which tells the views apart by id;
    // DebouncingOnClickListener filters rapid repeated clicks before doClick runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.view_test, "field 'view_test' and method 'onClick'");
    target.view_test = view;
    unbinder.viewTest = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.view_editor_profile, "field 'view_editor_profile' and method 'onClick'");
    target.view_editor_profile = view;
    unbinder.viewEditorProfile = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_nick, "field 'tvNick'");
    target.tvNick = finder.castView(view, R.id.tv_nick, "field 'tvNick'");
    view = finder.findRequiredView(source, R.id.tv_wx_content, "field 'tv_wx_content' and method 'onClick'");
    target.tv_wx_content = finder.castView(view, R.id.tv_wx_content, "field 'tv_wx_content'");
    unbinder.tvWxContent = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.civ_user_head, "field 'civUserHead'");
    target.civUserHead = finder.castView(view, R.id.civ_user_head, "field 'civUserHead'");
    view = finder.findRequiredView(source, R.id.image_qr_code, "field 'image_qr_code' and method 'onClick'");
    target.image_qr_code = finder.castView(view, R.id.image_qr_code, "field 'image_qr_code'");
    unbinder.imageQrCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.image_message, "field 'image_message' and method 'onClick'");
    target.image_message = finder.castView(view, R.id.image_message, "field 'image_message'");
    unbinder.imageMessage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // From here on the ids have only a click binding and no fragment field, so the unbinder holds
    // the only reference this class keeps to each view.
    view = finder.findRequiredView(source, R.id.text_user_experience, "method 'onClick'");
    unbinder.textUserExperience = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.view_about, "method 'onClick'");
    unbinder.viewAbout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.linear_video, "method 'onClick'");
    unbinder.linearVideo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.linear_personal, "method 'onClick'");
    unbinder.linearPersonal = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.linear_collection, "method 'onClick'");
    unbinder.linearCollection = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Returned so the caller can later release every binding made above.
    return unbinder;
  }

  /**
   * Supplies the holder that bind fills; a subclass of this binder can return a subclass of
   * InnerUnbinder that clears extra fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Holds the fragment and each view that received a click listener, so unbind can reach views
   * that have no field on the fragment.
   */
  protected static class InnerUnbinder<T extends cc.coach.bodyplus.mvp.view.home.MeFragment> implements Unbinder {
    /**
     * Non-null until unbind runs; null afterwards marks the bindings as cleared.
     */
    private T target;

    View viewSetting;

    View viewTest;

    View viewEditorProfile;

    View tvWxContent;

    View imageQrCode;

    View imageMessage;

    View textUserExperience;

    View viewAbout;

    View linearVideo;

    View linearPersonal;

    View linearCollection;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * Final, so the once-only guard always applies: the first call clears everything and nulls
     * target, and a second call throws IllegalStateException.
     */
    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Assumes bind finished, because every listener-holding field is dereferenced without a null
     * check; removing the listeners stops the views from forwarding clicks to the fragment.
     */
    protected void unbind(T target) {
      target.text_history_personal = null;
      target.text_history_team = null;
      viewSetting.setOnClickListener(null);
      target.view_setting = null;
      viewTest.setOnClickListener(null);
      target.view_test = null;
      viewEditorProfile.setOnClickListener(null);
      target.view_editor_profile = null;
      target.tvNick = null;
      tvWxContent.setOnClickListener(null);
      target.tv_wx_content = null;
      target.civUserHead = null;
      imageQrCode.setOnClickListener(null);
      target.image_qr_code = null;
      imageMessage.setOnClickListener(null);
      target.image_message = null;
      // These five views have no fragment field, so only their listeners are removed.
      textUserExperience.setOnClickListener(null);
      viewAbout.setOnClickListener(null);
      linearVideo.setOnClickListener(null);
      linearPersonal.setOnClickListener(null);
      linearCollection.setOnClickListener(null);
    }
  }
}
