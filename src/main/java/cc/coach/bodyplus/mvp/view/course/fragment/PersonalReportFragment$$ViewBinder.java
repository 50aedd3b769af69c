/*
 * Binds seven view fields of PersonalReportFragment to views found by resource ID in the given
 * source, and returns an unbinder that later nulls those same fields. bind creates the unbinder
 * first. For each field it looks up the view with findRequiredView, casts it to the field's type
 * with castView and stores it on the target. The unbinder holds the target until unbind runs, and
 * unbind may run only once.
 */
package cc.coach.bodyplus.mvp.view.course.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cc.coach.bodyplus.R;
import cc.coach.bodyplus.widget.HeartSectionView;
import cc.coach.bodyplus.widget.MyScrollView;
import cc.coach.bodyplus.widget.NumberTextView;

import com.zhy.android.percent.support.PercentLinearLayout;

public class PersonalReportFragment$$ViewBinder<T extends PersonalReportFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is made before any lookup, but if a required view is missing findRequiredView
    // throws and the unbinder is never returned.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // The quoted text names the field in the error ButterKnife raises when the ID has no view or
    // the view has the wrong type.
    view = finder.findRequiredView(source, R.id.text_kCal, "field 'textKCal'");
    target.textKCal = finder.castView(view, R.id.text_kCal, "field 'textKCal'");
    view = finder.findRequiredView(source, R.id.text_sport_time, "field 'textSportTime'");
    target.textSportTime = finder.castView(view, R.id.text_sport_time, "field 'textSportTime'");
    view = finder.findRequiredView(source, R.id.text_difficulty, "field 'textDifficulty'");
    target.textDifficulty = finder.castView(view, R.id.text_difficulty, "field 'textDifficulty'");
    view = finder.findRequiredView(source, R.id.text_load_max, "field 'text_load_max'");
    target.text_load_max = finder.castView(view, R.id.text_load_max, "field 'text_load_max'");
    view = finder.findRequiredView(source, R.id.heart_section_view, "field 'heart_section_view'");
    target.heart_section_view = finder.castView(view, R.id.heart_section_view, "field 'heart_section_view'");
    view = finder.findRequiredView(source, R.id.scrollView_share, "field 'scrollView_share'");
    target.scrollView_share = finder.castView(view, R.id.scrollView_share, "field 'scrollView_share'");
    view = finder.findRequiredView(source, R.id.linear_layout_top, "field 'linear_layout_top'");
    target.linear_layout_top = finder.castView(view, R.id.linear_layout_top, "field 'linear_layout_top'");
    return unbinder;
  }

  /**
   * Protected so a subclass binder can supply an unbinder that also clears its own fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends PersonalReportFragment> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second call finds target already null and throws, so the bindings are cleared at most
      // once.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Nulls exactly the fields bind set, so the fragment keeps no view references after unbinding.
     */
    protected void unbind(T target) {
      target.textKCal = null;
      target.textSportTime = null;
      target.textDifficulty = null;
      target.text_load_max = null;
      target.heart_section_view = null;
      target.scrollView_share = null;
      target.linear_layout_top = null;
    }
  }
}
