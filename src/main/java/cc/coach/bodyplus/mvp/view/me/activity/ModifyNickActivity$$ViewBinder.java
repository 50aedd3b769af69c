/*
 * Butter Knife binder for ModifyNickActivity. bind assigns the et_name field and routes clicks on
 * the title-bar right view to the activity's onClickView through a debouncing listener. The
 * returned InnerUnbinder nulls that field and removes the listener, and throws if it is called a
 * second time.
 */
package cc.coach.bodyplus.mvp.view.me.activity;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cc.coach.bodyplus.R;

public class ModifyNickActivity$$ViewBinder<T extends ModifyNickActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.et_name, "field 'et_name'");
    target.et_name = finder.castView(view, R.id.et_name, "field 'et_name'");
    // The right title view is looked up only to receive a listener and is not stored on the
    // activity, which is why the description names the method.
    view = finder.findRequiredView(source, R.id.tv_multi_title_right, "method 'onClickView'");
    unbinder.clickView = view;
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

  protected static class InnerUnbinder<T extends ModifyNickActivity> implements Unbinder {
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
      target.et_name = null;

      // Detaching the listener keeps the title view from calling into the activity after et_name
      // has been cleared.
      clickView.setOnClickListener(null);
    }
  }
}
