/*
 * Binds the activity's recycler_view_fms field to the layout view with that id and clears it again
 * on unbind. bind finds the view in source through the Finder and casts it to the field's type. It
 * then returns an InnerUnbinder that holds the activity until unbind is called once.
 */
package cc.coach.bodyplus.mvp.view.student.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cc.coach.bodyplus.R;
import cc.coach.bodyplus.widget.xRecyclerView;

public class StudentFmsListActivity$$ViewBinder<T extends StudentFmsListActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.recycler_view_fms, "field 'recycler_view_fms'");
    target.recycler_view_fms = finder.castView(view, R.id.recycler_view_fms, "field 'recycler_view_fms'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends StudentFmsListActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // After the first unbind the target is null, so a second call throws and each binder can
      // release its activity only once.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.recycler_view_fms = null;
    }
  }
}
