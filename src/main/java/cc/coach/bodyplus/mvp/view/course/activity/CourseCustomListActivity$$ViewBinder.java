/*
 * Butter Knife view binder for CourseCustomListActivity: bind looks up the list view and the
 * empty-state layout in the given source, casts them into the activity's fields and returns an
 * unbinder. That unbinder holds the target until its single unbind call clears both fields.
 */
package cc.coach.bodyplus.mvp.view.course.activity;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cc.coach.bodyplus.R;
import cc.coach.bodyplus.widget.waterdroplistview.view.WaterDropListView;

public class CourseCustomListActivity$$ViewBinder<T extends CourseCustomListActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails on a missing id and castView fails if the view is not the field's
    // type; the quoted field name appears in those error messages.
    view = (View) finder.findRequiredView(source, R.id.listview, "field 'listview'");
    target.listview = (WaterDropListView) finder.castView(view, R.id.listview, "field 'listview'");
    view = (View) finder.findRequiredView(source, R.id.linear_null, "field 'linear_null'");
    target.linear_null = (LinearLayout) finder.castView(view, R.id.linear_null, "field 'linear_null'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends CourseCustomListActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind call throws, because the target is nulled after the first one.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.listview = null;
      target.linear_null = null;
    }
  }
}
