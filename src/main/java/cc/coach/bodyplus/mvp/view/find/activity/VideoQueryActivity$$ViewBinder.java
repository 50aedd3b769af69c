/*
 * Wires VideoQueryActivity's views: bind looks up the result list, empty-state layout and search
 * field in the source and stores them on the activity, then attaches a click listener on the
 * cancel view that forwards to onClickView. The returned InnerUnbinder keeps that view so unbind
 * can detach its listener and null the three fields.
 */
package cc.coach.bodyplus.mvp.view.find.activity;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cc.coach.bodyplus.R;
import cc.coach.bodyplus.widget.DeleteEditText;
import cc.coach.bodyplus.widget.xRecyclerView;

public class VideoQueryActivity$$ViewBinder<T extends VideoQueryActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // Required lookups: a missing view makes findRequiredView throw instead of leaving the field
    // null, and castView uses the description string if the type does not match.
    view = finder.findRequiredView(source, 2131297407, "field 'recycler_view'");
    target.recycler_view = finder.castView(view, 2131297407, "field 'recycler_view'");
    view = finder.findRequiredView(source, 2131297053, "field 'linearNull'");
    target.linearNull = finder.castView(view, 2131297053, "field 'linearNull'");
    view = finder.findRequiredView(source, R.id.edit_each, "field 'editEach'");
    target.editEach = finder.castView(view, R.id.edit_each, "field 'editEach'");
    view = finder.findRequiredView(source, R.id.text_qx, "method 'onClickView'");
    // Held on the unbinder because the activity has no field for this view, and unbind needs it to
    // clear the listener.
    unbinder.textQxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends VideoQueryActivity> implements Unbinder {
    private T target;

    View textQxView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Unbinding works once per bind; target is nulled afterwards, so a second call throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.recycler_view = null;
      target.linearNull = null;
      target.editEach = null;

      textQxView.setOnClickListener(null);
    }
  }
}
