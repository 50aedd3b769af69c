/*
 * Binds PersonalCourseDetailsActivity's views by resource id. bind looks up each required view in
 * source, casts it into the matching target field, and wires four of them (edit, share, load-play
 * and add) to the target's onClick through debouncing listeners. It returns an InnerUnbinder that
 * keeps those four clickable views so their listeners can be removed later. One call to unbind
 * clears the listeners and nulls every bound field, and any later call throws.
 */
package cc.coach.bodyplus.mvp.view.course.activity;

import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cc.coach.bodyplus.R;

public class PersonalCourseDetailsActivity$$ViewBinder<T extends cc.coach.bodyplus.mvp.view.course.activity.PersonalCourseDetailsActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is created first so each clickable view can be stored in it as soon as it is
    // found, because unbind needs those references to detach the listeners.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails instead of returning null when the id is missing from source, so
    // every field is non-null once bind returns. The description string names the field, and the
    // method where one is bound, for that failure message.
    view = finder.findRequiredView(source, R.id.template_bg, "field 'templateBg'");
    target.templateBg = finder.castView(view, R.id.template_bg, "field 'templateBg'");
    view = finder.findRequiredView(source, R.id.image_edit, "field 'image_edit' and method 'onClick'");
    target.image_edit = finder.castView(view, R.id.image_edit, "field 'image_edit'");
    unbinder.imageEditView = view;
    // The debouncing listener filters rapid repeat clicks before calling doClick, so a quick
    // double tap reaches target.onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ic_image_share, "field 'ic_image_share' and method 'onClick'");
    target.ic_image_share = finder.castView(view, R.id.ic_image_share, "field 'ic_image_share'");
    unbinder.icImageShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.appbarlayout, "field 'appbarlayout'");
    target.appbarlayout = finder.castView(view, R.id.appbarlayout, "field 'appbarlayout'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.recyclerView, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.ll_course_title, "field 'll_course_title'");
    target.ll_course_title = finder.castView(view, R.id.ll_course_title, "field 'll_course_title'");
    view = finder.findRequiredView(source, R.id.text_description, "field 'text_description'");
    target.text_description = finder.castView(view, R.id.text_description, "field 'text_description'");
    view = finder.findRequiredView(source, R.id.text_load_play, "field 'text_load_play' and method 'onClick'");
    target.text_load_play = finder.castView(view, R.id.text_load_play, "field 'text_load_play'");
    unbinder.textLoadPlayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ic_image_add, "field 'ic_image_add' and method 'onClick'");
    target.ic_image_add = finder.castView(view, R.id.ic_image_add, "field 'ic_image_add'");
    unbinder.icImageAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    return unbinder;
  }

  /**
   * Protected so that a subclass binder can override it and return its own InnerUnbinder subclass.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends cc.coach.bodyplus.mvp.view.course.activity.PersonalCourseDetailsActivity> implements Unbinder {
    private T target;

    View imageEditView;

    View icImageShareView;

    View textLoadPlayView;

    View icImageAddView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target marks the bindings as cleared, so the first call clears them and any later
      // call throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Listeners are removed through the views kept in the unbinder rather than through the
     * target's fields, and each removal comes before the matching field is nulled.
     */
    protected void unbind(T target) {
      target.templateBg = null;
      imageEditView.setOnClickListener(null);
      target.image_edit = null;
      icImageShareView.setOnClickListener(null);
      target.ic_image_share = null;
      target.appbarlayout = null;
      target.mToolbar = null;
      target.mRecyclerView = null;
      target.ll_course_title = null;
      target.text_description = null;
      textLoadPlayView.setOnClickListener(null);
      target.text_load_play = null;
      icImageAddView.setOnClickListener(null);
      target.ic_image_add = null;
    }
  }
}
