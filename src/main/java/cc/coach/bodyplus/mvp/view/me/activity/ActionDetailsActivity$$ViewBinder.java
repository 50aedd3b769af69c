/*
 * Connects an ActionDetailsActivity to its layout. bind looks up each required view id in the
 * source, casts it to the field's type and stores it on the target, then wires the play and delete
 * views to the target's onClickView. The InnerUnbinder that bind returns holds the target and the
 * two clickable views, so a later unbind can null every view field and detach both click
 * listeners. A missing id fails bind at once. unbind may be called only once per bind.
 */
package cc.coach.bodyplus.mvp.view.me.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cc.coach.bodyplus.R;

/**
 * The type parameter lets a subclass of the activity reuse this binder, because every access goes
 * through fields declared on ActionDetailsActivity.
 */
public class ActionDetailsActivity$$ViewBinder<T extends ActionDetailsActivity> implements ViewBinder<T> {
  /**
   * Fields are assigned in a fixed order. If any id is absent, findRequiredView throws with the
   * quoted description naming the field, and fields assigned before the failure stay set on the
   * target.
   */
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    // The unbinder is created first so the clickable views found below can be recorded on it for
    // later listener removal.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // Each lookup is a pair: findRequiredView fetches the view by id, and castView converts it to
    // the field's declared type, failing with the same description if the view is of another
    // class.
    view = finder.findRequiredView(source, R.id.myVideoView, "field 'myVideoView'");
    target.myVideoView = finder.castView(view, R.id.myVideoView, "field 'myVideoView'");
    view = finder.findRequiredView(source, R.id.image_file_null, "field 'imageFileNull'");
    target.imageFileNull = finder.castView(view, R.id.image_file_null, "field 'imageFileNull'");
    view = finder.findRequiredView(source, R.id.progress_bar, "field 'progressBar'");
    target.progressBar = finder.castView(view, R.id.progress_bar, "field 'progressBar'");
    view = finder.findRequiredView(source, R.id.relative_play, "field 'relativePlay'");
    target.relativePlay = finder.castView(view, R.id.relative_play, "field 'relativePlay'");
    view = finder.findRequiredView(source, R.id.text_title, "field 'textTitle'");
    target.textTitle = finder.castView(view, R.id.text_title, "field 'textTitle'");
    view = finder.findRequiredView(source, R.id.text_str, "field 'textStr'");
    target.textStr = finder.castView(view, R.id.text_str, "field 'textStr'");
    view = finder.findRequiredView(source, R.id.text_muscle, "field 'textMuscle'");
    target.textMuscle = finder.castView(view, R.id.text_muscle, "field 'textMuscle'");
    view = finder.findRequiredView(source, R.id.text_muscle_other, "field 'textMuscleOther'");
    target.textMuscleOther = finder.castView(view, R.id.text_muscle_other, "field 'textMuscleOther'");
    view = finder.findRequiredView(source, R.id.demo_front, "field 'demoFront'");
    target.demoFront = finder.castView(view, R.id.demo_front, "field 'demoFront'");
    // The muscle overlays are bound in layout order, not number order: 01 to 07 and 16 to 21 come
    // before demoBack, and 08 to 15 and 22 to 27 come after it.
    view = finder.findRequiredView(source, R.id.muscle_image_0_01, "field 'muscle_image_0_01'");
    target.muscle_image_0_01 = finder.castView(view, R.id.muscle_image_0_01, "field 'muscle_image_0_01'");
    view = finder.findRequiredView(source, R.id.muscle_image_0_02, "field 'muscle_image_0_02'");
    target.muscle_image_0_02 = finder.castView(view, R.id.muscle_image_0_02, "field 'muscle_image_0_02'");
    view = finder.findRequiredView(source, R.id.muscle_image_0_03, "field 'muscle_image_0_03'");
    target.muscle_image_0_03 = finder.castView(view, R.id.muscle_image_0_03, "field 'muscle_image_0_03'");
    view = finder.findRequiredView(source, R.id.muscle_image_0_04, "field 'muscle_image_0_04'");
    target.muscle_image_0_04 = finder.castView(view, R.id.muscle_image_0_04, "field 'muscle_image_0_04'");
    view = finder.findRequiredView(source, R.id.muscle_image_0_05, "field 'muscle_image_0_05'");
    target.muscle_image_0_05 = finder.castView(view, R.id.muscle_image_0_05, "field 'muscle_image_0_05'");
    view = finder.findRequiredView(source, R.id.muscle_image_0_06, "field 'muscle_image_0_06'");
    target.muscle_image_0_06 = finder.castView(view, R.id.muscle_image_0_06, "field 'muscle_image_0_06'");
    view = finder.findRequiredView(source, R.id.muscle_image_0_07, "field 'muscle_image_0_07'");
    target.muscle_image_0_07 = finder.castView(view, R.id.muscle_image_0_07, "field 'muscle_image_0_07'");
    view = finder.findRequiredView(source, R.id.muscle_image_0_16, "field 'muscle_image_0_16'");
    target.muscle_image_0_16 = finder.castView(view, R.id.muscle_image_0_16, "field 'muscle_image_0_16'");
    view = finder.findRequiredView(source, R.id.muscle_image_0_17, "field 'muscle_image_0_17'");
    target.muscle_image_0_17 = finder.castView(view, R.id.muscle_image_0_17, "field 'muscle_image_0_17'");
    view = finder.findRequiredView(source, R.id.muscle_image_0_18, "field 'muscle_image_0_18'");
    target.muscle_image_0_18 = finder.castView(view, R.id.muscle_image_0_18, "field 'muscle_image_0_18'");
    view = finder.findRequiredView(source, R.id.muscle_image_0_19, "field 'muscle_image_0_19'");
    target.muscle_image_0_19 = finder.castView(view, R.id.muscle_image_0_19, "field 'muscle_image_0_19'");
    view = finder.findRequiredView(source, R.id.muscle_image_0_20, "field 'muscle_image_0_20'");
    target.muscle_image_0_20 = finder.castView(view, R.id.muscle_image_0_20, "field 'muscle_image_0_20'");
    view = finder.findRequiredView(source, R.id.muscle_image_0_21, "field 'muscle_image_0_21'");
    target.muscle_image_0_21 = finder.castView(view, R.id.muscle_image_0_21, "field 'muscle_image_0_21'");
    view = finder.findRequiredView(source, R.id.demo_back, "field 'demoBack'");
    target.demoBack = finder.castView(view, R.id.demo_back, "field 'demoBack'");
    view = finder.findRequiredView(source, R.id.muscle_image_0_08, "field 'muscle_image_0_08'");
    target.muscle_image_0_08 = finder.castView(view, R.id.muscle_image_0_08, "field 'muscle_image_0_08'");
    view = finder.findRequiredView(source, R.id.muscle_image_0_09, "field 'muscle_image_0_09'");
    target.muscle_image_0_09 = finder.castView(view, R.id.muscle_image_0_09, "field 'muscle_image_0_09'");
    view = finder.findRequiredView(source, R.id.muscle_image_0_10, "field 'muscle_image_0_10'");
    target.muscle_image_0_10 = finder.castView(view, R.id.muscle_image_0_10, "field 'muscle_image_0_10'");
    view = finder.findRequiredView(source, R.id.muscle_image_0_11, "field 'muscle_image_0_11'");
    target.muscle_image_0_11 = finder.castView(view, R.id.muscle_image_0_11, "field 'muscle_image_0_11'");
    view = finder.findRequiredView(source, R.id.muscle_image_0_12, "field 'muscle_image_0_12'");
    target.muscle_image_0_12 = finder.castView(view, R.id.muscle_image_0_12, "field 'muscle_image_0_12'");
    view = finder.findRequiredView(source, R.id.muscle_image_0_13, "field 'muscle_image_0_13'");
    target.muscle_image_0_13 = finder.castView(view, R.id.muscle_image_0_13, "field 'muscle_image_0_13'");
    view = finder.findRequiredView(source, R.id.muscle_image_0_14, "field 'muscle_image_0_14'");
    target.muscle_image_0_14 = finder.castView(view, R.id.muscle_image_0_14, "field 'muscle_image_0_14'");
    view = finder.findRequiredView(source, R.id.muscle_image_0_15, "field 'muscle_image_0_15'");
    target.muscle_image_0_15 = finder.castView(view, R.id.muscle_image_0_15, "field 'muscle_image_0_15'");
    view = finder.findRequiredView(source, R.id.muscle_image_0_22, "field 'muscle_image_0_22'");
    target.muscle_image_0_22 = finder.castView(view, R.id.muscle_image_0_22, "field 'muscle_image_0_22'");
    view = finder.findRequiredView(source, R.id.muscle_image_0_23, "field 'muscle_image_0_23'");
    target.muscle_image_0_23 = finder.castView(view, R.id.muscle_image_0_23, "field 'muscle_image_0_23'");
    view = finder.findRequiredView(source, R.id.muscle_image_0_24, "field 'muscle_image_0_24'");
    target.muscle_image_0_24 = finder.castView(view, R.id.muscle_image_0_24, "field 'muscle_image_0_24'");
    view = finder.findRequiredView(source, R.id.muscle_image_0_25, "field 'muscle_image_0_25'");
    target.muscle_image_0_25 = finder.castView(view, R.id.muscle_image_0_25, "field 'muscle_image_0_25'");
    view = finder.findRequiredView(source, R.id.muscle_image_0_26, "field 'muscle_image_0_26'");
    target.muscle_image_0_26 = finder.castView(view, R.id.muscle_image_0_26, "field 'muscle_image_0_26'");
    view = finder.findRequiredView(source, R.id.muscle_image_0_27, "field 'muscle_image_0_27'");
    target.muscle_image_0_27 = finder.castView(view, R.id.muscle_image_0_27, "field 'muscle_image_0_27'");
    view = finder.findRequiredView(source, R.id.text_explain, "field 'textExplain'");
    target.textExplain = finder.castView(view, R.id.text_explain, "field 'textExplain'");
    // The description names both the field and onClickView, so an absent id reports that the click
    // binding failed as well.
    view = finder.findRequiredView(source, R.id.image_play, "field 'image_play' and method 'onClickView'");
    target.image_play = finder.castView(view, R.id.image_play, "field 'image_play'");
    // Kept on the unbinder because the target's field is nulled on unbind, while the listener
    // still has to be removed from this view.
    unbinder.imagePlayView = view;
    // The debouncing listener ignores further clicks until the previous one has been handled, so
    // one tap calls onClickView once with the tapped view. The listener captures the final target.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClickView(v);
      }
    });
    // Same pattern as image_play: both views share onClickView, which tells them apart by view id.
    view = finder.findRequiredView(source, R.id.image_del, "field 'imageDel' and method 'onClickView'");
    target.imageDel = finder.castView(view, R.id.image_del, "field 'imageDel'");
    unbinder.imageDelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClickView(v);
      }
    });
    // The caller keeps this unbinder and must call unbind once when the views go away.
    return unbinder;
  }

  /** Creates the unbinder represented by {@code T}. */
  protected InnerUnbinder<T> createUnbinder(T target) {
    // Protected so a subclass of this binder can return an InnerUnbinder subclass that clears
    // extra fields in its own unbind(T).
    return new InnerUnbinder<>(target);
  }

  /**
   * Holds what bind produced so it can be undone; a null target marks the bindings as already
   * cleared.
   */
  protected static class InnerUnbinder<T extends ActionDetailsActivity> implements Unbinder {
    private T target;

    /**
     * The view behind image_play, kept so unbind can clear its click listener after the target
     * field is gone.
     */
    View imagePlayView;

    /**
     * The view behind image_del, kept for the same reason as imagePlayView.
     */
    View imageDelView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * Final so the once-only guard cannot be bypassed by subclasses; overriding unbind(T) is the
     * way to extend what gets cleared.
     */
    @Override public final void unbind() {
      // A second unbind on the same instance throws instead of clearing twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Dropping the reference lets the activity be collected even if this unbinder outlives it.
      target = null;
    }

    /**
     * Clears every field that bind assigned. It dereferences imagePlayView and imageDelView, so it
     * relies on bind having run to completion.
     */
    protected void unbind(T target) {
      target.myVideoView = null;
      target.imageFileNull = null;
      target.progressBar = null;
      target.relativePlay = null;
      target.textTitle = null;
      target.textStr = null;
      target.textMuscle = null;
      target.textMuscleOther = null;
      target.demoFront = null;
      target.muscle_image_0_01 = null;
      target.muscle_image_0_02 = null;
      target.muscle_image_0_03 = null;
      target.muscle_image_0_04 = null;
      target.muscle_image_0_05 = null;
      target.muscle_image_0_06 = null;
      target.muscle_image_0_07 = null;
      target.muscle_image_0_16 = null;
      target.muscle_image_0_17 = null;
      target.muscle_image_0_18 = null;
      target.muscle_image_0_19 = null;
      target.muscle_image_0_20 = null;
      target.muscle_image_0_21 = null;
      target.demoBack = null;
      target.muscle_image_0_08 = null;
      target.muscle_image_0_09 = null;
      target.muscle_image_0_10 = null;
      target.muscle_image_0_11 = null;
      target.muscle_image_0_12 = null;
      target.muscle_image_0_13 = null;
      target.muscle_image_0_14 = null;
      target.muscle_image_0_15 = null;
      target.muscle_image_0_22 = null;
      target.muscle_image_0_23 = null;
      target.muscle_image_0_24 = null;
      target.muscle_image_0_25 = null;
      target.muscle_image_0_26 = null;
      target.muscle_image_0_27 = null;
      target.textExplain = null;

      // The listener is detached before the field is nulled. The anonymous listener holds the
      // target, so leaving it attached would keep the activity reachable from the view.
      imagePlayView.setOnClickListener(null);
      target.image_play = null;

      imageDelView.setOnClickListener(null);
      target.imageDel = null;
    }
  }
}
