/*
 * Binds eight views of TopicCourseActivity from the activity's hierarchy: the list, the
 * empty-state layout, the header image, the description, the title, the back button, the app bar
 * and the collapsing toolbar. It returns an Unbinder that clears the same eight fields. Every
 * lookup is required, so bind throws if the layout lacks any of these ids or a view cannot be cast
 * to its field's type. TopicCourseActivity binds right after setContentView and unbinds in
 * onDestroy.
 */
package cc.coach.bodyplus.mvp.view.find.activity;

import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cc.coach.bodyplus.R;
import cc.coach.bodyplus.widget.xRecyclerView;

public class TopicCourseActivity$$ViewBinder<T extends TopicCourseActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // The description string is the field name used in the exception message if the view is
    // missing or has the wrong type.
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'recycler_view'");
    target.recycler_view = finder.castView(view, R.id.recycler_view, "field 'recycler_view'");
    view = finder.findRequiredView(source, R.id.linear_null, "field 'linear_null'");
    target.linear_null = finder.castView(view, R.id.linear_null, "field 'linear_null'");
    view = finder.findRequiredView(source, R.id.template_bg, "field 'template_bg'");
    target.template_bg = finder.castView(view, R.id.template_bg, "field 'template_bg'");
    view = finder.findRequiredView(source, R.id.text_description, "field 'text_description'");
    target.text_description = finder.castView(view, R.id.text_description, "field 'text_description'");
    view = finder.findRequiredView(source, R.id.text_title, "field 'text_title'");
    target.text_title = finder.castView(view, R.id.text_title, "field 'text_title'");
    view = finder.findRequiredView(source, R.id.image_back, "field 'image_back'");
    target.image_back = finder.castView(view, R.id.image_back, "field 'image_back'");
    view = finder.findRequiredView(source, R.id.appbarlayout, "field 'appbarlayout'");
    target.appbarlayout = finder.castView(view, R.id.appbarlayout, "field 'appbarlayout'");
    view = finder.findRequiredView(source, R.id.collapsingtoolbarlayout, "field 'collapsingtoolbarlayout'");
    target.collapsingtoolbarlayout = finder.castView(view, R.id.collapsingtoolbarlayout, "field 'collapsingtoolbarlayout'");
    return unbinder;
  }

  /**
   * Protected so a subclass binder can return its own InnerUnbinder that clears more fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends TopicCourseActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Dropping the reference makes a later unbind throw instead of clearing the fields twice.
      target = null;
    }

    /**
     * Clears exactly the eight fields bind assigned, so the activity no longer holds its views
     * after onDestroy.
     */
    protected void unbind(T target) {
      target.recycler_view = null;
      target.linear_null = null;
      target.template_bg = null;
      target.text_description = null;
      target.text_title = null;
      target.image_back = null;
      target.appbarlayout = null;
      target.collapsingtoolbarlayout = null;
    }
  }
}
