/*
 * Connects a PersonalFragment's view fields to the views found in a layout source, sends clicks on
 * the two add rows to its onClick, and returns an unbinder that undoes this. bind looks up each
 * view by id as required and casts it into the target field. For the two clickable rows, it also
 * stores the raw view in the unbinder so their listeners can be cleared later. The unbinder works
 * once; a second unbind call throws.
 */
package cc.coach.bodyplus.mvp.view.course.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cc.coach.bodyplus.R;

public class PersonalFragment$$ViewBinder<T extends PersonalFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // Created first so the clickable views can be stored on it as they are bound.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.linear_add_action, "field 'linear_add_action' and method 'onClick'");
    target.linear_add_action = finder.castView(view, R.id.linear_add_action, "field 'linear_add_action'");
    unbinder.linearAddActionView = view;
    // The debouncing listener drops repeated clicks that come close together, so one tap reaches
    // onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.linear_add_class, "field 'linear_add_class' and method 'onClick'");
    target.linear_add_class = finder.castView(view, R.id.linear_add_class, "field 'linear_add_class'");
    unbinder.linearAddClassView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.linear_confirm, "field 'linear_confirm'");
    target.linear_confirm = finder.castView(view, R.id.linear_confirm, "field 'linear_confirm'");
    view = finder.findRequiredView(source, R.id.text_num, "field 'text_num'");
    target.text_num = finder.castView(view, R.id.text_num, "field 'text_num'");
    view = finder.findRequiredView(source, R.id.lv_menu, "field 'lv_menu'");
    target.lv_menu = finder.castView(view, R.id.lv_menu, "field 'lv_menu'");
    view = finder.findRequiredView(source, R.id.lv_home, "field 'lv_home'");
    target.lv_home = finder.castView(view, R.id.lv_home, "field 'lv_home'");
    return unbinder;
  }

  /**
   * Overridable so a subclass binder can supply its own unbinder type.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends PersonalFragment> implements Unbinder {
    private T target;

    /**
     * Kept only so unbind can remove the click listener set during bind.
     */
    View linearAddActionView;

    View linearAddClassView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Target is nulled after the first unbind, so this guard makes a second call fail instead of
      // touching a cleared fragment.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      linearAddActionView.setOnClickListener(null);
      target.linear_add_action = null;

      linearAddClassView.setOnClickListener(null);
      target.linear_add_class = null;
      target.linear_confirm = null;
      target.text_num = null;
      target.lv_menu = null;
      target.lv_home = null;
    }
  }
}
