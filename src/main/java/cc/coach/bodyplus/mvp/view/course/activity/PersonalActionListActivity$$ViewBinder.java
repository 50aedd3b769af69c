/*
 * Wires the activity's views to its fields and its click handler. bind looks up the list, the
 * video row and the back button in source and assigns the first two to the target. It sends clicks
 * on the video row and the back button to onClickView through debouncing listeners. The returned
 * unbinder keeps both clicked views so unbind can detach their listeners and null the target's
 * fields. It can be used only once: a second unbind finds target null and throws.
 */
package cc.coach.bodyplus.mvp.view.course.activity;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cc.coach.bodyplus.R;
import cc.coach.bodyplus.widget.MyListView;

public class PersonalActionListActivity$$ViewBinder<T extends PersonalActionListActivity>
    implements ViewBinder<T> {
  /**
   * The description strings name the field or method in the error that findRequiredView raises
   * when an id is missing from source.
   */
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.list_view, "field 'listView'");
    target.listView = finder.castView(view, R.id.list_view, "field 'listView'");
    view = finder.findRequiredView(source, R.id.linear_video, "field 'linear_video' and method 'onClickView'");
    target.linear_video = finder.castView(view, R.id.linear_video, "field 'linear_video'");
    // Kept on the unbinder because unbind nulls target.linear_video but still has to remove the
    // listener from this view.
    unbinder.linearVideoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    // The back button has no field on the target, so only the unbinder holds a reference to it.
    view = finder.findRequiredView(source, R.id.back_view, "method 'onClickView'");
    unbinder.backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    return unbinder;
  }

  /**
   * Overridable factory, so a subclass can return its own InnerUnbinder.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends PersonalActionListActivity> implements Unbinder {
    private T target;

    View linearVideoView;

    View backView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Dereferences linearVideoView and backView without checks; bind sets both before it returns
     * the unbinder.
     */
    protected void unbind(T target) {
      target.listView = null;

      linearVideoView.setOnClickListener(null);
      target.linear_video = null;

      backView.setOnClickListener(null);
    }
  }
}
