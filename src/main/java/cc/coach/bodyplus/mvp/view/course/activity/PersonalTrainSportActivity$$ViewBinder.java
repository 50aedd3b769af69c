/*
 * Connects the inflated layout to the view fields of PersonalTrainSportActivity and wires its one
 * click handler, then returns an object that undoes both. bind looks up each view by id, casts it
 * to the field's type and stores it on the target. The text_over view also gets a debounced
 * listener that forwards to onClickView. The returned InnerUnbinder keeps that view so its
 * listener can be removed later. Unbinding may happen only once, and afterwards every bound field
 * on the target is null.
 */
package cc.coach.bodyplus.mvp.view.course.activity;

import android.support.design.widget.AppBarLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cc.coach.bodyplus.R;
import cc.coach.bodyplus.widget.roundedimageview.RoundedImageView;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Generic on the activity type so subclasses of PersonalTrainSportActivity can reuse this binding
 * code. The target's bound fields must be at least package-visible for the direct assignments
 * below.
 */
public class PersonalTrainSportActivity$$ViewBinder<T extends PersonalTrainSportActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // The unbinder is created before any lookup so the click view can be recorded on it as soon as
    // it is found.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails with an error that names the quoted field when the id is absent from
    // source, so a layout missing any of these ids stops binding at that point. The single view
    // local is reused for every lookup.
    view = finder.findRequiredView(source, R.id.text_user_name, "field 'text_user_name'");
    target.text_user_name = finder.castView(view, R.id.text_user_name, "field 'text_user_name'");
    view = finder.findRequiredView(source, R.id.text_progress, "field 'text_progress'");
    target.text_progress = finder.castView(view, R.id.text_progress, "field 'text_progress'");
    // The description names both the field and the click method because this one view serves both
    // bindings.
    view = finder.findRequiredView(source, R.id.text_over, "field 'text_over' and method 'onClickView'");
    target.text_over = finder.castView(view, R.id.text_over, "field 'text_over'");
    // Kept on the unbinder because target.text_over is nulled during unbind, yet the listener
    // still has to be detached from this view.
    unbinder.textOverView = view;
    // The debouncing listener suppresses repeated clicks that arrive in quick succession, so a
    // burst of taps on this view reaches onClickView once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.image_user, "field 'image_user'");
    target.image_user = finder.castView(view, R.id.image_user, "field 'image_user'");
    view = finder.findRequiredView(source, R.id.view_pager_data, "field 'viewPagerData'");
    target.viewPagerData = finder.castView(view, R.id.view_pager_data, "field 'viewPagerData'");
    view = finder.findRequiredView(source, R.id.iv_indicator_1, "field 'ivIndicator1'");
    target.ivIndicator1 = finder.castView(view, R.id.iv_indicator_1, "field 'ivIndicator1'");
    view = finder.findRequiredView(source, R.id.iv_indicator_2, "field 'ivIndicator2'");
    target.ivIndicator2 = finder.castView(view, R.id.iv_indicator_2, "field 'ivIndicator2'");
    view = finder.findRequiredView(source, R.id.text_breath, "field 'textBreath'");
    target.textBreath = finder.castView(view, R.id.text_breath, "field 'textBreath'");
    view = finder.findRequiredView(source, R.id.text_heart_percentage, "field 'text_heart_percentage'");
    target.text_heart_percentage = finder.castView(view, R.id.text_heart_percentage, "field 'text_heart_percentage'");
    view = finder.findRequiredView(source, R.id.text_kCal, "field 'textKCal'");
    target.textKCal = finder.castView(view, R.id.text_kCal, "field 'textKCal'");
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.recycler_view, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.image_no_heart, "field 'image_no_heart'");
    target.image_no_heart = finder.castView(view, R.id.image_no_heart, "field 'image_no_heart'");
    view = finder.findRequiredView(source, R.id.layout_no_core_view, "field 'layout_no_core_view'");
    target.layout_no_core_view = finder.castView(view, R.id.layout_no_core_view, "field 'layout_no_core_view'");
    view = finder.findRequiredView(source, R.id.text_time, "field 'text_time'");
    target.text_time = finder.castView(view, R.id.text_time, "field 'text_time'");
    view = finder.findRequiredView(source, R.id.linear_heart_view, "field 'linear_heart_view'");
    target.linear_heart_view = finder.castView(view, R.id.linear_heart_view, "field 'linear_heart_view'");
    view = finder.findRequiredView(source, R.id.appbarlayout, "field 'appbarlayout'");
    target.appbarlayout = finder.castView(view, R.id.appbarlayout, "field 'appbarlayout'");
    view = finder.findRequiredView(source, R.id.linear_collapse, "field 'linear_collapse'");
    target.linear_collapse = finder.castView(view, R.id.linear_collapse, "field 'linear_collapse'");
    view = finder.findRequiredView(source, R.id.linear_expand, "field 'linear_expand'");
    target.linear_expand = finder.castView(view, R.id.linear_expand, "field 'linear_expand'");
    view = finder.findRequiredView(source, R.id.text_collapse_kcal, "field 'text_collapse_kcal'");
    target.text_collapse_kcal = finder.castView(view, R.id.text_collapse_kcal, "field 'text_collapse_kcal'");
    view = finder.findRequiredView(source, R.id.text_collapse_time, "field 'text_collapse_time'");
    target.text_collapse_time = finder.castView(view, R.id.text_collapse_time, "field 'text_collapse_time'");
    view = finder.findRequiredView(source, R.id.text_collapse_breath, "field 'text_collapse_breath'");
    target.text_collapse_breath = finder.castView(view, R.id.text_collapse_breath, "field 'text_collapse_breath'");
    view = finder.findRequiredView(source, R.id.text_collapse_heart, "field 'text_collapse_heart'");
    target.text_collapse_heart = finder.castView(view, R.id.text_collapse_heart, "field 'text_collapse_heart'");
    view = finder.findRequiredView(source, R.id.text_collapse_heart_percentage, "field 'text_collapse_heart_percentage'");
    target.text_collapse_heart_percentage = finder.castView(view, R.id.text_collapse_heart_percentage, "field 'text_collapse_heart_percentage'");
    return unbinder;
  }

  /**
   * Protected hook so a subclass binder can return its own InnerUnbinder subtype that clears extra
   * fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Holds the target until unbind. Setting target to null is what marks the bindings as released.
   */
  protected static class InnerUnbinder<T extends PersonalTrainSportActivity> implements Unbinder {
    private T target;

    /**
     * Package-visible so bind can store the view directly after constructing the unbinder.
     */
    View textOverView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind finds target null and throws instead of touching the fields again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Set only after unbind(target) returns, so if clearing throws, target stays set.
      target = null;
    }

    /**
     * The listener is removed through textOverView rather than target.text_over, which is nulled
     * on the next line. Fields are cleared in the same order bind assigned them.
     */
    protected void unbind(T target) {
      target.text_user_name = null;
      target.text_progress = null;
      textOverView.setOnClickListener(null);
      target.text_over = null;
      target.image_user = null;
      target.viewPagerData = null;
      target.ivIndicator1 = null;
      target.ivIndicator2 = null;
      target.textBreath = null;
      target.text_heart_percentage = null;
      target.textKCal = null;
      target.mRecyclerView = null;
      target.image_no_heart = null;
      target.layout_no_core_view = null;
      target.text_time = null;
      target.linear_heart_view = null;
      target.appbarlayout = null;
      target.linear_collapse = null;
      target.linear_expand = null;
      target.text_collapse_kcal = null;
      target.text_collapse_time = null;
      target.text_collapse_breath = null;
      target.text_collapse_heart = null;
      target.text_collapse_heart_percentage = null;
    }
  }
}
