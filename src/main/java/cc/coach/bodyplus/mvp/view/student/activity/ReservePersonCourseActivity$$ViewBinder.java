/*
 * Wires the reservation screen's layout views into the activity's fields through ButterKnife. bind
 * looks up each required view in the source by resource id, casts it to the field's type and
 * stores it on the target. The confirm view also gets a debounced click handler that calls the
 * activity's onViewClicked. bind returns an InnerUnbinder holding the target and the confirm view;
 * its unbind later detaches that handler and nulls every bound field, and a second call is
 * rejected.
 */
package cc.coach.bodyplus.mvp.view.student.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cc.coach.bodyplus.R;

import com.ogaclejapan.smarttablayout.SmartTabLayout;

public class ReservePersonCourseActivity$$ViewBinder<T extends ReservePersonCourseActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // The unbinder is created before any lookup so the confirm view can be recorded on it while
    // binding proceeds.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails when the id is absent from the layout; the quoted string names the
    // field in that failure message.
    view = finder.findRequiredView(source, R.id.viewpager_tab, "field 'viewpagerTab'");
    target.viewpagerTab = finder.castView(view, R.id.viewpager_tab, "field 'viewpagerTab'");
    view = finder.findRequiredView(source, R.id.viewpager, "field 'viewpager'");
    target.viewpager = finder.castView(view, R.id.viewpager, "field 'viewpager'");
    view = finder.findRequiredView(source, R.id.rl_calendar, "field 'rl_calendar'");
    target.rl_calendar = finder.castView(view, R.id.rl_calendar, "field 'rl_calendar'");
    view = finder.findRequiredView(source, R.id.rl_student, "field 'rl_student'");
    target.rl_student = finder.castView(view, R.id.rl_student, "field 'rl_student'");
    view = finder.findRequiredView(source, R.id.rl_course, "field 'rl_course'");
    target.rl_course = finder.castView(view, R.id.rl_course, "field 'rl_course'");
    view = finder.findRequiredView(source, R.id.tv_student_name, "field 'tv_student_name'");
    target.tv_student_name = finder.castView(view, R.id.tv_student_name, "field 'tv_student_name'");
    view = finder.findRequiredView(source, R.id.iv_student_select, "field 'iv_student_select'");
    target.iv_student_select = finder.castView(view, R.id.iv_student_select, "field 'iv_student_select'");
    view = finder.findRequiredView(source, R.id.tv_course_name, "field 'tv_course_name'");
    target.tv_course_name = finder.castView(view, R.id.tv_course_name, "field 'tv_course_name'");
    view = finder.findRequiredView(source, R.id.iv_course_select, "field 'iv_course_select'");
    target.iv_course_select = finder.castView(view, R.id.iv_course_select, "field 'iv_course_select'");
    view = finder.findRequiredView(source, R.id.tv_confirm, "field 'tv_confirm' and method 'onViewClicked'");
    target.tv_confirm = finder.castView(view, R.id.tv_confirm, "field 'tv_confirm'");
    // Kept on the unbinder so unbind can still reach the view to detach its listener after the
    // activity field is nulled.
    unbinder.confirmView = view;
    // DebouncingOnClickListener ignores clicks that follow too closely, so a rapid double tap on
    // confirm runs onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.radio_button_1, "field 'radio_button_1'");
    target.radio_button_1 = finder.castView(view, R.id.radio_button_1, "field 'radio_button_1'");
    view = finder.findRequiredView(source, R.id.radio_button_2, "field 'radio_button_2'");
    target.radio_button_2 = finder.castView(view, R.id.radio_button_2, "field 'radio_button_2'");
    view = finder.findRequiredView(source, R.id.tv_load_calendar, "field 'tv_load_calendar'");
    target.tv_load_calendar = finder.castView(view, R.id.tv_load_calendar, "field 'tv_load_calendar'");
    return unbinder;
  }

  /**
   * Protected factory, so a subclass binder can return its own unbinder type.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends ReservePersonCourseActivity> implements Unbinder {
    private T target;

    /**
     * Set only by bind; unbind dereferences it without a null check, so bind must have completed
     * first.
     */
    View confirmView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Nulling target after the first call makes unbind one-shot: a repeated call throws instead
      // of running the field clearing again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.viewpagerTab = null;
      target.viewpager = null;
      target.rl_calendar = null;
      target.rl_student = null;
      target.rl_course = null;
      target.tv_student_name = null;
      target.iv_student_select = null;
      target.tv_course_name = null;
      target.iv_course_select = null;
      // The listener is removed before the field is cleared; the click handler captured target, so
      // leaving it attached would keep the activity reachable from the view.
      confirmView.setOnClickListener(null);
      target.tv_confirm = null;
      target.radio_button_1 = null;
      target.radio_button_2 = null;
      target.tv_load_calendar = null;
    }
  }
}
