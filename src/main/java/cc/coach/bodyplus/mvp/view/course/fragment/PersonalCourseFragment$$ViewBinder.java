/*
 * Binds the fragment's recyclerView field to the view with id rv_file_content and returns an
 * unbinder that later clears it. bind looks up the required view in source, casts it and stores it
 * in target.recyclerView, then hands back the InnerUnbinder made for that target.
 */
package cc.coach.bodyplus.mvp.view.course.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cc.coach.bodyplus.R;

public class PersonalCourseFragment$$ViewBinder<T extends PersonalCourseFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is made before the lookup, so a subclass overriding createUnbinder can supply
    // one that clears more fields.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.rv_file_content, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.rv_file_content, "field 'recyclerView'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends PersonalCourseFragment> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // After the first unbind the target is null, so each unbinder can be used only once and a
      // second call throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.recyclerView = null;
    }
  }
}
