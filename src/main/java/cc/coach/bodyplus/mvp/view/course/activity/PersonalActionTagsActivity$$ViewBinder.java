/*
 * Binds the tag screen's views into the activity's fields by resource id, and routes taps on the
 * back arrow and the confirm text to the activity's onClick through debounced listeners. bind
 * fills the activity's fields and keeps the two clickable views in an InnerUnbinder. unbind later
 * uses those to detach the listeners and null the fields.
 */
package cc.coach.bodyplus.mvp.view.course.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cc.coach.bodyplus.R;
import cc.coach.bodyplus.widget.flowlayout.TagFlowLayout;

public class PersonalActionTagsActivity$$ViewBinder<T extends PersonalActionTagsActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // The unbinder is created first so each clickable view can be stored in it as soon as it is
    // bound.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.tag_flow_layout, "field 'tag_flow_layout'");
    target.tag_flow_layout = finder.castView(view, R.id.tag_flow_layout, "field 'tag_flow_layout'");
    view = finder.findRequiredView(source, R.id.tag_flow_layout_selector, "field 'tag_flow_layout_selector'");
    target.tag_flow_layout_selector = finder.castView(view, R.id.tag_flow_layout_selector, "field 'tag_flow_layout_selector'");
    // The description string names both the field and the onClick method, because this view feeds
    // both.
    view = finder.findRequiredView(source, R.id.image_back, "field 'image_back' and method 'onClick'");
    target.image_back = finder.castView(view, R.id.image_back, "field 'image_back'");
    // The view is also kept here so that unbind can still clear its listener after
    // target.image_back has been set to null.
    unbinder.imageBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_tagdecument2, "field 'tv_tagdecument2'");
    target.tv_tagdecument2 = finder.castView(view, R.id.tv_tagdecument2, "field 'tv_tagdecument2'");
    // tv_confirm has no field on the activity, so the unbinder's clickView is the only place its
    // view is kept.
    view = finder.findRequiredView(source, R.id.tv_confirm, "method 'onClick'");
    unbinder.clickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends PersonalActionTagsActivity> implements Unbinder {
    private T target;

    View imageBackView;

    View clickView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is nulled after the first unbind, so a second call throws instead of clearing
      // twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * This method is protected so a subclass binder can clear more bindings, while the public
     * unbind keeps its single-use check.
     */
    protected void unbind(T target) {
      target.tag_flow_layout = null;
      target.tag_flow_layout_selector = null;
      imageBackView.setOnClickListener(null);
      target.image_back = null;
      target.tv_tagdecument2 = null;
      clickView.setOnClickListener(null);
    }
  }
}
