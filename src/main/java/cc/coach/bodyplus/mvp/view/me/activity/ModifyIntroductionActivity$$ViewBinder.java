/*
 * Butter Knife binder for ModifyIntroductionActivity. bind assigns the introduction EditText, the
 * length TextView, the introduction container and the name EditText. It also routes clicks on the
 * title-bar right view to the activity's onClickView. The returned InnerUnbinder nulls those
 * fields and detaches that click listener, so it must be used only once.
 */
package cc.coach.bodyplus.mvp.view.me.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cc.coach.bodyplus.R;

public class ModifyIntroductionActivity$$ViewBinder<T extends ModifyIntroductionActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.et_introduction, "field 'etIntroduction'");
    target.etIntroduction = finder.castView(view, R.id.et_introduction, "field 'etIntroduction'");
    view = finder.findRequiredView(source, R.id.tv_introduction_length, "field 'tvLength'");
    target.tvLength = finder.castView(view, R.id.tv_introduction_length, "field 'tvLength'");
    view = finder.findRequiredView(source, R.id.rl_introduction, "field 'rlIntroduction'");
    target.rlIntroduction = finder.castView(view, R.id.rl_introduction, "field 'rlIntroduction'");
    view = finder.findRequiredView(source, R.id.et_name, "field 'et_name'");
    target.et_name = finder.castView(view, R.id.et_name, "field 'et_name'");
    // The quoted description names the method rather than a field, because this view is only given
    // a listener and is not stored on the activity.
    view = finder.findRequiredView(source, R.id.tv_multi_title_right, "method 'onClickView'");
    // The view is kept on the unbinder so that unbind can later remove the listener set here.
    unbinder.clickView = view;
    // DebouncingOnClickListener filters rapid repeat taps, so a quick double tap on confirm
    // reaches onClickView only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClickView(view);
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends ModifyIntroductionActivity> implements Unbinder {
    private T target;

    View clickView;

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
      target.etIntroduction = null;
      target.tvLength = null;
      target.rlIntroduction = null;
      target.et_name = null;

      // Removing the listener stops the title view from calling back into an activity whose fields
      // have already been cleared.
      clickView.setOnClickListener(null);
    }
  }
}
