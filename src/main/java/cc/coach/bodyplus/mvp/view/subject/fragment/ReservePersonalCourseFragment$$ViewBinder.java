/*
 * Binds the fragment's widget fields to views found by resource id and routes clicks on three of
 * those views to the fragment's single onViewClicked handler. The bind method fills every field
 * through required lookups, so a layout that lacks one of the ids fails at bind time rather than
 * later. The three clickable views are also stored in the returned InnerUnbinder. This lets unbind
 * detach their listeners and then null every field it filled, returning the fragment to its
 * unbound state.
 */
package cc.coach.bodyplus.mvp.view.subject.fragment;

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

public class ReservePersonalCourseFragment$$ViewBinder<T extends ReservePersonalCourseFragment> implements ViewBinder<T> {
    /**
     * Looks up each view in source, casts it to the field's type and assigns it to target; the
     * quoted description only feeds the error message when an id is missing or the cast fails.
     */
    @Override public Unbinder bind(final Finder finder, final T target, Object source) {
        InnerUnbinder<T> unbinder = createUnbinder(target);
        View view;
        view = finder.findRequiredView(source, R.id.viewpager_tab, "field 'viewpagerTab'");
        target.viewpagerTab = finder.castView(view, R.id.viewpager_tab, "field 'viewpagerTab'");
        view = finder.findRequiredView(source, R.id.viewpager, "field 'viewpager'");
        target.viewpager = finder.castView(view, R.id.viewpager, "field 'viewpager'");
        view = finder.findRequiredView(source, R.id.rl_calendar, "field 'rl_calendar'");
        target.rl_calendar = finder.castView(view, R.id.rl_calendar, "field 'rl_calendar'");
        // The description names both the field and the click method because this one view serves
        // both, so a failure message points at both uses.
        view = finder.findRequiredView(source, R.id.rl_student, "field 'rl_student' and method 'onViewClicked'");
        target.rl_student = finder.castView(view, R.id.rl_student, "field 'rl_student'");
        // Kept in the unbinder so its listener can be cleared later without reading the fragment
        // field.
        unbinder.rlStudentView = view;
        // The debouncing listener ignores rapid repeat clicks, and the clicked view is passed
        // through so onViewClicked can dispatch on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.rl_course, "field 'rl_course' and method 'onViewClicked'");
        target.rl_course = finder.castView(view, R.id.rl_course, "field 'rl_course'");
        unbinder.rlCourseView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_student_name, "field 'tv_student_name'");
        target.tv_student_name = finder.castView(view, R.id.tv_student_name, "field 'tv_student_name'");
        view = finder.findRequiredView(source, R.id.iv_student_select, "field 'iv_student_select'");
        target.iv_student_select = finder.castView(view, R.id.iv_student_select, "field 'iv_student_select'");
        view = finder.findRequiredView(source, R.id.tv_course_name, "field 'tv_course_name'");
        target.tv_course_name = finder.castView(view, R.id.tv_course_name, "field 'tv_course_name'");
        view = finder.findRequiredView(source, R.id.iv_course_select, "field 'iv_course_select'");
        target.iv_course_select = finder.castView(view, R.id.iv_course_select, "field 'iv_course_select'");
        // The confirm button is bound the same way as the two rows above, sharing the same click
        // handler.
        view = finder.findRequiredView(source, R.id.tv_confirm, "field 'tv_confirm' and method 'onViewClicked'");
        target.tv_confirm = finder.castView(view, R.id.tv_confirm, "field 'tv_confirm'");
        unbinder.tvConfirmView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onViewClicked(p0);
              }
        });
        view = finder.findRequiredView(source, R.id.radio_button_1, "field 'radio_button_1'");
        target.radio_button_1 = finder.castView(view, R.id.radio_button_1, "field 'radio_button_1'");
        view = finder.findRequiredView(source, R.id.radio_button_2, "field 'radio_button_2'");
        target.radio_button_2 = finder.castView(view, R.id.radio_button_2, "field 'radio_button_2'");
        view = finder.findRequiredView(source, R.id.tv_load_calendar, "field 'tv_load_calendar'");
        target.tv_load_calendar = finder.castView(view, R.id.tv_load_calendar, "field 'tv_load_calendar'");
        // The caller must keep this unbinder and call unbind when the views go away, or the
        // fragment keeps references to them.
        return unbinder;
    }

    /**
     * Protected so a subclass binder can supply its own InnerUnbinder with extra cleanup.
     */
    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<T>(target);
    }

    /**
     * Holds the target until unbind plus the three views that received click listeners.
     */
    protected static class InnerUnbinder<T extends ReservePersonalCourseFragment> implements Unbinder {
        private T target;

        View rlStudentView;

        View rlCourseView;

        View tvConfirmView;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override public final void unbind() {
            // A second unbind call throws, because target is nulled after the first one.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            unbind(target);
            target = null;
        }

        /**
         * Listeners are removed through the stored views, and each bound field on target is set
         * back to null.
         */
        protected void unbind(T target) {
            target.viewpagerTab = null;
            target.viewpager = null;
            target.rl_calendar = null;
            rlStudentView.setOnClickListener(null);
            target.rl_student = null;
            rlCourseView.setOnClickListener(null);
            target.rl_course = null;
            target.tv_student_name = null;
            target.iv_student_select = null;
            target.tv_course_name = null;
            target.iv_course_select = null;
            tvConfirmView.setOnClickListener(null);
            target.tv_confirm = null;
            target.radio_button_1 = null;
            target.radio_button_2 = null;
            target.tv_load_calendar = null;
        }
    }
}
