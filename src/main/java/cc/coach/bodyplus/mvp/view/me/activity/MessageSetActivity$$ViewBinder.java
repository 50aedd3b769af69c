/*
 * Butter Knife binder for MessageSetActivity. bind looks up three SwitchButtons and two
 * RelativeLayouts in source and assigns them to the activity's @BindView fields. It returns an
 * InnerUnbinder, whose unbind later sets those same five fields back to null. No listeners are
 * attached here.
 */
package cc.coach.bodyplus.mvp.view.me.activity;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cc.coach.bodyplus.R;
import cc.coach.bodyplus.widget.switchbutton.SwitchButton;

public class MessageSetActivity$$ViewBinder<T extends MessageSetActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView throws if the id is absent from source, and the quoted text names the field
    // in that error. castView then casts the view to the field's declared type.
    view = finder.findRequiredView(source, R.id.new_message_switch_button, "field 'messageSwb'");
    target.messageSwb = finder.castView(view, R.id.new_message_switch_button, "field 'messageSwb'");
    view = finder.findRequiredView(source, R.id.voice_switch_button, "field 'voiceSwb'");
    target.voiceSwb = finder.castView(view, R.id.voice_switch_button, "field 'voiceSwb'");
    view = finder.findRequiredView(source, R.id.rl_voice_container, "field 'rlVoiceCntainer'");
    target.rlVoiceCntainer = finder.castView(view, R.id.rl_voice_container, "field 'rlVoiceCntainer'");
    view = finder.findRequiredView(source, R.id.vibration_switch_button, "field 'vibrationSwb'");
    target.vibrationSwb = finder.castView(view, R.id.vibration_switch_button, "field 'vibrationSwb'");
    view = finder.findRequiredView(source, R.id.rl_vibrate_container, "field 'rlVibrateContainer'");
    target.rlVibrateContainer = finder.castView(view, R.id.rl_vibrate_container, "field 'rlVibrateContainer'");
    return unbinder;
  }

  /**
   * Left protected so that a binder for a subclass can return an unbinder that also clears that
   * subclass's own fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends MessageSetActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind call throws because target is nulled after the first one. This keeps the
      // bindings from being cleared twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Clears exactly the fields that bind assigned, so the unbinder no longer holds on to any of
     * the activity's views.
     */
    protected void unbind(T target) {
      target.messageSwb = null;
      target.voiceSwb = null;
      target.rlVoiceCntainer = null;
      target.vibrationSwb = null;
      target.rlVibrateContainer = null;
    }
  }
}
