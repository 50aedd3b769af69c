/*
 * Connects the four view fields of CalendarCourseFragment to views in a source view by resource
 * id, and returns an Unbinder that clears them again. bind looks up each id with findRequiredView
 * and casts it to the field's type. The quoted field name is used in the error the Finder reports
 * when a view is missing. The returned unbinder can be used once: after the first unbind it holds
 * no target, and a second call throws IllegalStateException.
 */
package cc.coach.bodyplus.mvp.view.student.frag;

import android.view.View;
import android.widget.ScrollView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cc.coach.bodyplus.R;
import cc.coach.bodyplus.widget.flowtag.FlowTagLayout;

public class CalendarCourseFragment$$ViewBinder<T extends CalendarCourseFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created before any lookup, and bind returns it only after all four fields
    // are set.
    InnerUnbinder unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.tag_flow_layout_1, "field 'tag_flow_layout1'");
    target.tag_flow_layout1 = finder.castView(view, R.id.tag_flow_layout_1, "field 'tag_flow_layout1'");
    view = finder.findRequiredView(source, R.id.tag_flow_layout_2, "field 'tag_flow_layout2'");
    target.tag_flow_layout2 = finder.castView(view, R.id.tag_flow_layout_2, "field 'tag_flow_layout2'");
    view = finder.findRequiredView(source, R.id.tag_flow_layout_3, "field 'tag_flow_layout3'");
    target.tag_flow_layout3 = finder.castView(view, R.id.tag_flow_layout_3, "field 'tag_flow_layout3'");
    view = finder.findRequiredView(source, R.id.scrollview, "field 'scrollview'");
    target.scrollview = finder.castView(view, R.id.scrollview, "field 'scrollview'");
    return unbinder;
  }

  /**
   * Protected so that a subclass binder can return its own InnerUnbinder that clears more fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends CalendarCourseFragment> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is null only after an earlier unbind, so this check makes unbinding a one-time
      // operation.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Nulls the same four fields that bind set, so the fragment stops referring to views that were
     * torn down.
     */
    protected void unbind(T target) {
      target.tag_flow_layout1 = null;
      target.tag_flow_layout2 = null;
      target.tag_flow_layout3 = null;
      target.scrollview = null;
    }
  }
}
