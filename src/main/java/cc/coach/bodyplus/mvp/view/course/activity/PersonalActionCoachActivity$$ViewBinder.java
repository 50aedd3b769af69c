/*
 * Wires PersonalActionCoachActivity's view fields and its click handler through ButterKnife. bind
 * looks up each required view in the source and casts it into the matching field of the target.
 * For the query, back and more-columns views it also installs a click listener that forwards to
 * onClickView. Those three views are kept on an InnerUnbinder, so unbind can later remove their
 * listeners and null every field that bind set.
 */
package cc.coach.bodyplus.mvp.view.course.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cc.coach.bodyplus.R;
import cc.coach.bodyplus.widget.horizontalscrollview.ColumnHorizontalScrollView;

public class PersonalActionCoachActivity$$ViewBinder<T extends PersonalActionCoachActivity> implements ViewBinder<T> {
  /**
   * Each field is resolved in turn with findRequiredView and castView. The description string
   * names the field, and the click method where there is one, for the error raised when the view
   * is absent or has the wrong type.
   */
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    // Created first so each clickable view can be recorded on it as soon as it is found.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.image_query, "field 'image_query' and method 'onClickView'");
    target.image_query = (ImageView) finder.castView(view, R.id.image_query, "field 'image_query'");
    // Held by the unbinder because unbind nulls the target's field, yet must still reach this view
    // to clear its listener.
    unbinder.imageQueryView = view;
    // DebouncingOnClickListener filters rapid repeated clicks before calling doClick. image_back
    // and ll_more_columns use the same pattern and the same target method.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.image_back, "field 'image_back' and method 'onClickView'");
    target.image_back = (ImageView) finder.castView(view, R.id.image_back, "field 'image_back'");
    unbinder.imageBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    // From here on, views with no click handler are only cast into fields, and nothing about them
    // is stored on the unbinder.
    view = finder.findRequiredView(source, R.id.shade_left, "field 'shade_left'");
    target.shade_left = (ImageView) finder.castView(view, R.id.shade_left, "field 'shade_left'");
    view = finder.findRequiredView(source, R.id.shade_right, "field 'shade_right'");
    target.shade_right = (ImageView) finder.castView(view, R.id.shade_right, "field 'shade_right'");
    view = finder.findRequiredView(source, R.id.button_more_columns, "field 'button_more_columns'");
    target.button_more_columns = (ImageView) finder.castView(view, R.id.button_more_columns, "field 'button_more_columns'");
    view = finder.findRequiredView(source, R.id.mRadioGroup_content, "field 'mRadioGroup_content'");
    target.mRadioGroup_content = (LinearLayout) finder.castView(view, R.id.mRadioGroup_content, "field 'mRadioGroup_content'");
    view = finder.findRequiredView(source, R.id.mColumnHorizontalScrollView, "field 'mColumnHorizontalScrollView'");
    target.mColumnHorizontalScrollView = (ColumnHorizontalScrollView) finder.castView(view, R.id.mColumnHorizontalScrollView, "field 'mColumnHorizontalScrollView'");
    view = finder.findRequiredView(source, R.id.rl_column, "field 'rl_column'");
    target.rl_column = (RelativeLayout) finder.castView(view, R.id.rl_column, "field 'rl_column'");
    view = finder.findRequiredView(source, R.id.ll_more_columns, "field 'll_more_columns' and method 'onClickView'");
    target.ll_more_columns = (LinearLayout) finder.castView(view, R.id.ll_more_columns, "field 'll_more_columns'");
    unbinder.llMoreColumnsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.fl_null, "field 'fl_null'");
    target.fl_null = (FrameLayout) finder.castView(view, R.id.fl_null, "field 'fl_null'");
    view = finder.findRequiredView(source, R.id.mViewPager, "field 'mViewPager'");
    target.mViewPager = (ViewPager) finder.castView(view, R.id.mViewPager, "field 'mViewPager'");
    // The returned unbinder is the only handle for releasing these references and listeners.
    return unbinder;
  }

  /**
   * Kept as a separate overridable method so a subclass binder can supply its own InnerUnbinder
   * subtype.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Holds the target until unbind, plus the three views that received listeners.
   */
  protected static class InnerUnbinder<T extends PersonalActionCoachActivity> implements Unbinder {
    private T target;

    View imageQueryView;

    View imageBackView;

    View llMoreColumnsView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // A second unbind fails here because the first one set target to null.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Clearing target marks these bindings as released.
      target = null;
    }

    /**
     * Reverses bind by setting listeners to null on the stored views before the matching fields
     * are nulled. Every field that bind assigned is nulled, including those without listeners.
     */
    protected void unbind(T target) {
      imageQueryView.setOnClickListener(null);
      target.image_query = null;

      imageBackView.setOnClickListener(null);
      target.image_back = null;
      target.shade_left = null;
      target.shade_right = null;
      target.button_more_columns = null;
      target.mRadioGroup_content = null;
      target.mColumnHorizontalScrollView = null;
      target.rl_column = null;
      llMoreColumnsView.setOnClickListener(null);
      target.ll_more_columns = null;
      target.fl_null = null;
      target.mViewPager = null;
    }
  }
}
