/*
 * Looks up each widget that VideoReportActivity uses by its layout id, casts it to the field's
 * type and stores it in the activity, then wires the report-problem icon's click to the activity's
 * onClick. bind does every lookup in one pass and returns an InnerUnbinder that keeps the target
 * and the icon view. Its unbind nulls the same fields and removes the click listener, and a second
 * call throws. Every lookup is required, so bind must run after the activity's layout exists.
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
import cc.coach.bodyplus.widget.HeartChartView;
import cc.coach.bodyplus.widget.HorizontalBar;
import cc.coach.bodyplus.widget.MyScrollView;
import cc.coach.bodyplus.widget.NumberTextView;

/**
 * Fields are reached through T, so a subclass of VideoReportActivity can be bound by the same
 * code.
 */
public class VideoReportActivity$$ViewBinder<T extends VideoReportActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // Created before any lookup so that the icon view can be stored on it during binding. Going
    // through createUnbinder lets a subclass of this binder return its own InnerUnbinder.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // A required lookup throws if the id is absent from source, and the quoted text names the
    // field in that error. castView then fails if the view is not of the field's declared type.
    view = finder.findRequiredView(source, R.id.text_kCal, "field 'textKCal'");
    target.textKCal = finder.castView(view, R.id.text_kCal, "field 'textKCal'");
    view = finder.findRequiredView(source, R.id.text_sport_time, "field 'textSportTime'");
    target.textSportTime = finder.castView(view, R.id.text_sport_time, "field 'textSportTime'");
    view = finder.findRequiredView(source, R.id.text_difficulty, "field 'textDifficulty'");
    target.textDifficulty = finder.castView(view, R.id.text_difficulty, "field 'textDifficulty'");
    view = finder.findRequiredView(source, R.id.text_heart_1, "field 'textHeart1'");
    target.textHeart1 = finder.castView(view, R.id.text_heart_1, "field 'textHeart1'");
    view = finder.findRequiredView(source, R.id.text_heart_2, "field 'textHeart2'");
    target.textHeart2 = finder.castView(view, R.id.text_heart_2, "field 'textHeart2'");
    view = finder.findRequiredView(source, R.id.text_heart_3, "field 'textHeart3'");
    target.textHeart3 = finder.castView(view, R.id.text_heart_3, "field 'textHeart3'");
    view = finder.findRequiredView(source, R.id.text_heart_4, "field 'textHeart4'");
    target.textHeart4 = finder.castView(view, R.id.text_heart_4, "field 'textHeart4'");
    view = finder.findRequiredView(source, R.id.text_heart_5, "field 'textHeart5'");
    target.textHeart5 = finder.castView(view, R.id.text_heart_5, "field 'textHeart5'");
    view = finder.findRequiredView(source, R.id.progressbar_1, "field 'progressbar1'");
    target.progressbar1 = finder.castView(view, R.id.progressbar_1, "field 'progressbar1'");
    view = finder.findRequiredView(source, R.id.progressbar_2, "field 'progressbar2'");
    target.progressbar2 = finder.castView(view, R.id.progressbar_2, "field 'progressbar2'");
    view = finder.findRequiredView(source, R.id.progressbar_3, "field 'progressbar3'");
    target.progressbar3 = finder.castView(view, R.id.progressbar_3, "field 'progressbar3'");
    view = finder.findRequiredView(source, R.id.progressbar_4, "field 'progressbar4'");
    target.progressbar4 = finder.castView(view, R.id.progressbar_4, "field 'progressbar4'");
    view = finder.findRequiredView(source, R.id.progressbar_5, "field 'progressbar5'");
    target.progressbar5 = finder.castView(view, R.id.progressbar_5, "field 'progressbar5'");
    view = finder.findRequiredView(source, R.id.text_heart_max, "field 'textHeartMax'");
    target.textHeartMax = finder.castView(view, R.id.text_heart_max, "field 'textHeartMax'");
    view = finder.findRequiredView(source, R.id.text_heart_avg, "field 'textHeartAvg'");
    target.textHeartAvg = finder.castView(view, R.id.text_heart_avg, "field 'textHeartAvg'");
    view = finder.findRequiredView(source, R.id.text_load_max, "field 'text_load_max'");
    target.text_load_max = finder.castView(view, R.id.text_load_max, "field 'text_load_max'");
    // This description also names onClick because the same view carries the click binding below.
    view = finder.findRequiredView(source, R.id.ic_img_report_problem, "field 'ic_img_report_problem' and method 'onClick'");
    target.ic_img_report_problem = finder.castView(view, R.id.ic_img_report_problem, "field 'ic_img_report_problem'");
    // Kept on the unbinder so that unbind can remove the listener from the exact view it was set
    // on, without going through the activity's field.
    unbinder.icImgReportProblem = view;
    // The debouncing listener drops clicks that arrive before the previous one is released. It
    // then forwards the clicked view to the activity's onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.scrollView_share, "field 'scrollView_share'");
    target.scrollView_share = finder.castView(view, R.id.scrollView_share, "field 'scrollView_share'");
    view = finder.findRequiredView(source, R.id.heart_chart_view, "field 'heartChart'");
    target.heartChart = finder.castView(view, R.id.heart_chart_view, "field 'heartChart'");
    // The caller must keep this to undo the bindings later.
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Holds the bound activity until unbind. A null target then marks the bindings as already
   * cleared.
   */
  protected static class InnerUnbinder<T extends VideoReportActivity> implements Unbinder {
    private T target;

    View icImgReportProblem;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * Final so that the null check and the clearing of target always wrap the overridable
     * unbind(T). For example, a second call finds target null and throws IllegalStateException.
     */
    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Clears every field that bind assigned, so the activity no longer holds these views once it
     * is unbound.
     */
    protected void unbind(T target) {
      target.textKCal = null;
      target.textSportTime = null;
      target.textDifficulty = null;
      target.textHeart1 = null;
      target.textHeart2 = null;
      target.textHeart3 = null;
      target.textHeart4 = null;
      target.textHeart5 = null;
      target.progressbar1 = null;
      target.progressbar2 = null;
      target.progressbar3 = null;
      target.progressbar4 = null;
      target.progressbar5 = null;
      target.textHeartMax = null;
      target.textHeartAvg = null;
      target.text_load_max = null;
      // Removing the listener also drops the anonymous listener's reference to target from the
      // view.
      icImgReportProblem.setOnClickListener(null);
      target.ic_img_report_problem = null;
      target.scrollView_share = null;
      target.heartChart = null;
    }
  }
}
