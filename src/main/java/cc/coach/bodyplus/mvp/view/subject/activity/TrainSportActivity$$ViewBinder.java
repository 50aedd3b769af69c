/*
 * Wires the report screen's views from its layout into TrainSportActivity's fields, and later
 * undoes that wiring. bind looks up each id in the source, casts the view to the field's declared
 * type and stores it on the target. It also attaches a click handler to the help icon that calls
 * the activity's onViewClicked. It returns an InnerUnbinder holding the target and the one view
 * that carries a listener; its unbind removes that listener and nulls every field bound here. bind
 * must run before the fields are used, and unbind may run only once per bind.
 */
package cc.coach.bodyplus.mvp.view.subject.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cc.coach.bodyplus.R;
import cc.coach.bodyplus.widget.MyListView;
import cc.coach.bodyplus.widget.NumberTextView;
import cc.coach.bodyplus.widget.chart.HeartChartView;
import cc.coach.bodyplus.widget.chart.HorizontalBar;

/**
 * The bound on TrainSportActivity lets a subclass of the activity reuse these bindings, since it
 * inherits the package-visible fields assigned here.
 */
public class TrainSportActivity$$ViewBinder<T extends TrainSportActivity> implements ViewBinder<T> {

  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created first so the help view can be recorded on it while the bindings
    // proceed.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView reports a missing id using the quoted description, so every id bound here
    // must exist in the layout; the single local view is reused for each lookup.
    view = finder.findRequiredView(source, R.id.text_kCal, "field 'textKCal'");
    // castView converts to the field's declared type, so a layout element of another class fails
    // here with the same description rather than later when it is used.
    target.textKCal = finder.castView(view, R.id.text_kCal, "field 'textKCal'");
    view = finder.findRequiredView(source, R.id.text_dp, "field 'textDp'");
    target.textDp = finder.castView(view, R.id.text_dp, "field 'textDp'");
    view = finder.findRequiredView(source, R.id.text_sport_time, "field 'textSportTime'");
    target.textSportTime = finder.castView(view, R.id.text_sport_time, "field 'textSportTime'");
    view = finder.findRequiredView(source, R.id.text_difficulty, "field 'textDifficulty'");
    target.textDifficulty = finder.castView(view, R.id.text_difficulty, "field 'textDifficulty'");
    view = finder.findRequiredView(source, R.id.text_doneNum, "field 'textDoneNum'");
    target.textDoneNum = finder.castView(view, R.id.text_doneNum, "field 'textDoneNum'");
    view = finder.findRequiredView(source, R.id.linear_bottom, "field 'linearBottom'");
    target.linearBottom = finder.castView(view, R.id.linear_bottom, "field 'linearBottom'");
    // The description names both the field and the click method because this one view serves both.
    view = finder.findRequiredView(source, R.id.iv_help, "field 'ivHelp' and method 'onViewClicked'");
    target.ivHelp = finder.castView(view, R.id.iv_help, "field 'ivHelp'");
    // Kept so unbind can remove the listener later, independently of the target's field.
    unbinder.ivHelpView = view;
    // The debouncing listener ignores repeat clicks until it re-enables itself, so a fast double
    // tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Calls back into the activity, which lazily builds and shows the help dialog.
        target.onViewClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.progressbar_1, "field 'progressbar1'");
    target.progressbar1 = finder.castView(view, R.id.progressbar_1, "field 'progressbar1'");
    view = finder.findRequiredView(source, R.id.tv_percent1, "field 'tvPercent1'");
    target.tvPercent1 = finder.castView(view, R.id.tv_percent1, "field 'tvPercent1'");
    view = finder.findRequiredView(source, R.id.progressbar_2, "field 'progressbar2'");
    target.progressbar2 = finder.castView(view, R.id.progressbar_2, "field 'progressbar2'");
    view = finder.findRequiredView(source, R.id.tv_heart_time2, "field 'tvHeartTime2'");
    target.tvHeartTime2 = finder.castView(view, R.id.tv_heart_time2, "field 'tvHeartTime2'");
    view = finder.findRequiredView(source, R.id.tv_percent2, "field 'tvPercent2'");
    target.tvPercent2 = finder.castView(view, R.id.tv_percent2, "field 'tvPercent2'");
    view = finder.findRequiredView(source, R.id.progressbar_3, "field 'progressbar3'");
    target.progressbar3 = finder.castView(view, R.id.progressbar_3, "field 'progressbar3'");
    view = finder.findRequiredView(source, R.id.tv_heart_time3, "field 'tvHeartTime3'");
    target.tvHeartTime3 = finder.castView(view, R.id.tv_heart_time3, "field 'tvHeartTime3'");
    view = finder.findRequiredView(source, R.id.tv_percent3, "field 'tvPercent3'");
    target.tvPercent3 = finder.castView(view, R.id.tv_percent3, "field 'tvPercent3'");
    view = finder.findRequiredView(source, R.id.progressbar_4, "field 'progressbar4'");
    target.progressbar4 = finder.castView(view, R.id.progressbar_4, "field 'progressbar4'");
    view = finder.findRequiredView(source, R.id.tv_heart_time4, "field 'tvHeartTime4'");
    target.tvHeartTime4 = finder.castView(view, R.id.tv_heart_time4, "field 'tvHeartTime4'");
    view = finder.findRequiredView(source, R.id.tv_percent4, "field 'tvPercent4'");
    target.tvPercent4 = finder.castView(view, R.id.tv_percent4, "field 'tvPercent4'");
    view = finder.findRequiredView(source, R.id.progressbar_5, "field 'progressbar5'");
    target.progressbar5 = finder.castView(view, R.id.progressbar_5, "field 'progressbar5'");
    view = finder.findRequiredView(source, R.id.tv_heart_time5, "field 'tvHeartTime5'");
    target.tvHeartTime5 = finder.castView(view, R.id.tv_heart_time5, "field 'tvHeartTime5'");
    view = finder.findRequiredView(source, R.id.tv_percent5, "field 'tvPercent5'");
    target.tvPercent5 = finder.castView(view, R.id.tv_percent5, "field 'tvPercent5'");
    view = finder.findRequiredView(source, R.id.view_heart, "field 'viewHeart'");
    target.viewHeart = finder.castView(view, R.id.view_heart, "field 'viewHeart'");
    view = finder.findRequiredView(source, R.id.text_txt_heart, "field 'textTxtHeart'");
    target.textTxtHeart = finder.castView(view, R.id.text_txt_heart, "field 'textTxtHeart'");
    view = finder.findRequiredView(source, R.id.text_txt_breath, "field 'textTxtBreath'");
    target.textTxtBreath = finder.castView(view, R.id.text_txt_breath, "field 'textTxtBreath'");
    view = finder.findRequiredView(source, R.id.heart_chart, "field 'heartChart'");
    target.heartChart = finder.castView(view, R.id.heart_chart, "field 'heartChart'");
    view = finder.findRequiredView(source, R.id.text_heart_max, "field 'textHeartMax'");
    target.textHeartMax = finder.castView(view, R.id.text_heart_max, "field 'textHeartMax'");
    view = finder.findRequiredView(source, R.id.text_heart_avg, "field 'textHeartAvg'");
    target.textHeartAvg = finder.castView(view, R.id.text_heart_avg, "field 'textHeartAvg'");
    view = finder.findRequiredView(source, R.id.text_breath_max, "field 'textBreathMax'");
    target.textBreathMax = finder.castView(view, R.id.text_breath_max, "field 'textBreathMax'");
    view = finder.findRequiredView(source, R.id.text_breath_avg, "field 'textBreathAvg'");
    target.textBreathAvg = finder.castView(view, R.id.text_breath_avg, "field 'textBreathAvg'");
    view = finder.findRequiredView(source, R.id.listview, "field 'listview'");
    target.listview = finder.castView(view, R.id.listview, "field 'listview'");
    view = finder.findRequiredView(source, R.id.scrollview, "field 'scrollview'");
    target.scrollview = finder.castView(view, R.id.scrollview, "field 'scrollview'");
    // Here the field name differs from the id: ll_logview feeds logView.
    view = finder.findRequiredView(source, R.id.ll_logview, "field 'logView'");
    target.logView = finder.castView(view, R.id.ll_logview, "field 'logView'");
    // The caller keeps this to release the views when the activity's views go away.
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
   * Holds the target only until unbind; a null target marks the bindings as already cleared.
   */
  protected static class InnerUnbinder<T extends TrainSportActivity> implements Unbinder {
    private T target;

    /**
     * Package-visible so bind, in the enclosing class, can fill it in after construction.
     */
    View ivHelpView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * Final so the one-shot check and the clearing of target cannot be bypassed; a second call
     * throws IllegalStateException.
     */
    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      // The field-clearing overload runs before target is nulled because it needs the reference.
      unbind(target);
      target = null;
    }

    /**
     * Subclasses that bind more fields can override this to clear them as well.
     */
    protected void unbind(T target) {
      target.textKCal = null;
      target.textDp = null;
      target.textSportTime = null;
      target.textDifficulty = null;
      target.textDoneNum = null;
      target.linearBottom = null;
      // The listener is removed before the field is nulled; ivHelpView and target.ivHelp refer to
      // the same view.
      ivHelpView.setOnClickListener(null);
      target.ivHelp = null;
      target.progressbar1 = null;
      target.tvPercent1 = null;
      target.progressbar2 = null;
      target.tvHeartTime2 = null;
      target.tvPercent2 = null;
      target.progressbar3 = null;
      target.tvHeartTime3 = null;
      target.tvPercent3 = null;
      target.progressbar4 = null;
      target.tvHeartTime4 = null;
      target.tvPercent4 = null;
      target.progressbar5 = null;
      target.tvHeartTime5 = null;
      target.tvPercent5 = null;
      target.viewHeart = null;
      target.textTxtHeart = null;
      target.textTxtBreath = null;
      target.heartChart = null;
      target.textHeartMax = null;
      target.textHeartAvg = null;
      target.textBreathMax = null;
      target.textBreathAvg = null;
      target.listview = null;
      target.scrollview = null;
      target.logView = null;
    }
  }
}
