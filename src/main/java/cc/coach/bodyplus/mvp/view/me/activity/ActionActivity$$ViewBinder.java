/*
 * Wires ActionActivity's layout views into its fields and sends clicks on the three filter rows
 * and the title bar's right image button to onClickView. bind looks up each required view by id
 * through the Finder and casts it to the field's type. For each clickable view it also stores the
 * view in the InnerUnbinder and attaches a debouncing listener. The returned unbinder is what
 * later clears those fields and listeners, so it must be kept until the views are torn down.
 */
package cc.coach.bodyplus.mvp.view.me.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cc.coach.bodyplus.R;
import cc.coach.bodyplus.widget.waterdroplistview.view.WaterDropListView;

public class ActionActivity$$ViewBinder<T extends ActionActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails, using the description string, when the id is missing from source, so
    // every one of these views must exist in the layout.
    view = finder.findRequiredView(source, R.id.text1, "field 'text1'");
    target.text1 = (TextView) finder.castView(view, R.id.text1, "field 'text1'");
    view = finder.findRequiredView(source, R.id.linear, "field 'linear'");
    target.linear = (LinearLayout) finder.castView(view, R.id.linear, "field 'linear'");
    view = finder.findRequiredView(source, R.id.linear1, "field 'linear1' and method 'onClickView'");
    target.linear1 = (LinearLayout) finder.castView(view, R.id.linear1, "field 'linear1'");
    // Kept on the unbinder so unbind can detach this listener; the target's own field is cleared
    // separately.
    unbinder.linear1View = view;
    // DebouncingOnClickListener suppresses repeated clicks in quick succession, so a fast double
    // tap reaches onClickView once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.text2, "field 'text2'");
    target.text2 = (TextView) finder.castView(view, R.id.text2, "field 'text2'");
    view = finder.findRequiredView(source, R.id.linear2, "field 'linear2' and method 'onClickView'");
    target.linear2 = (LinearLayout) finder.castView(view, R.id.linear2, "field 'linear2'");
    unbinder.linear2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.text3, "field 'text3'");
    target.text3 = (TextView) finder.castView(view, R.id.text3, "field 'text3'");
    view = finder.findRequiredView(source, R.id.linear3, "field 'linear3' and method 'onClickView'");
    target.linear3 = (LinearLayout) finder.castView(view, R.id.linear3, "field 'linear3'");
    unbinder.linear3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.listview, "field 'listview'");
    target.listview = (WaterDropListView) finder.castView(view, R.id.listview, "field 'listview'");
    // The title right button has no field on the target; only its listener is bound, so the
    // unbinder holds the only reference to it.
    view = finder.findRequiredView(source, R.id.base_title_right_imageButton, "method 'onClickView'");
    unbinder.titleRightButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    return unbinder;
  }

  /**
   * Overridable hook, so a subclass binder can return an unbinder that also clears its own extra
   * bindings.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Holds the target and every view that got a click listener; a null target marks the bindings as
   * already cleared.
   */
  protected static class InnerUnbinder<T extends ActionActivity> implements Unbinder {
    private T target;

    View linear1View;

    View linear2View;

    View linear3View;

    View titleRightButtonView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second call to unbind throws instead of silently doing nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Removes the listeners from the four clickable views and nulls every field that bind
     * assigned, so the activity keeps no view references after the call.
     */
    protected void unbind(T target) {
      target.text1 = null;
      target.linear = null;
      linear1View.setOnClickListener(null);
      target.linear1 = null;
      target.text2 = null;
      linear2View.setOnClickListener(null);
      target.linear2 = null;
      target.text3 = null;
      linear3View.setOnClickListener(null);
      target.linear3 = null;
      target.listview = null;
      titleRightButtonView.setOnClickListener(null);
    }
  }
}
