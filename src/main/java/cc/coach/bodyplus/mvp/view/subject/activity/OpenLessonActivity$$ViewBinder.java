/*
 * Wires OpenLessonActivity's four text views to layout views by id and sends clicks on the finish
 * view to the activity's onViewClicked. bind looks up each view, casts it into the matching target
 * field, and returns an InnerUnbinder. That unbinder later nulls those fields and removes the
 * click listener. bind must therefore run before unbind, and unbind may run only once.
 */
package cc.coach.bodyplus.mvp.view.subject.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cc.coach.bodyplus.R;

public class OpenLessonActivity$$ViewBinder<T extends OpenLessonActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.tv_day, "field 'tvDay'");
    target.tvDay = finder.castView(view, R.id.tv_day, "field 'tvDay'");
    view = finder.findRequiredView(source, R.id.tv_start_time, "field 'tvStartTime'");
    target.tvStartTime = finder.castView(view, R.id.tv_start_time, "field 'tvStartTime'");
    view = finder.findRequiredView(source, R.id.tv_end_time, "field 'tvEndTime'");
    target.tvEndTime = finder.castView(view, R.id.tv_end_time, "field 'tvEndTime'");
    // This one view serves both a field and a click handler, so the failure text names both if the
    // id is missing from the layout.
    view = finder.findRequiredView(source, R.id.tv_finish, "field 'tvFinish' and method 'onViewClicked'");
    target.tvFinish = finder.castView(view, R.id.tv_finish, "field 'tvFinish'");
    // Kept on the unbinder so unbind can still reach the view to drop its listener, since the
    // target field is nulled.
    unbinder.finishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends OpenLessonActivity> implements Unbinder {
    private T target;

    View finishView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second call throws because the first call sets target to null.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.tvDay = null;
      target.tvStartTime = null;
      target.tvEndTime = null;
      finishView.setOnClickListener(null);
      target.tvFinish = null;
    }
  }
}
