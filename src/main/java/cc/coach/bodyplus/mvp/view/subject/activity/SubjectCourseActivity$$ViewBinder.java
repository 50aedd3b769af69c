/*
 * Wires the start-class screen's views into the activity's fields and sends their clicks to its
 * single onViewClicked handler. bind looks up each id with findRequiredView and casts it into the
 * matching field. For clickable ids it also stores the view in the InnerUnbinder and attaches a
 * DebouncingOnClickListener. The unbinder returned by bind later detaches those listeners and
 * nulls the fields, so the caller must keep it and call unbind once; a second call throws.
 * relative_top_data gets only a click listener, with no field.
 */
package cc.coach.bodyplus.mvp.view.subject.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cc.coach.bodyplus.R;
import cc.coach.bodyplus.widget.assess.SelectStudentAndCoreView;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Generic over subclasses of SubjectCourseActivity, so one binder fills the fields they inherit
 * and calls the handler they may override.
 */
public class SubjectCourseActivity$$ViewBinder<T extends SubjectCourseActivity>
        implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        // createUnbinder is a protected hook, so a subclass binder can return its own
        // InnerUnbinder; this object collects every view whose listener must be removed later.
        InnerUnbinder<T> unbinder = createUnbinder(target);

        View view;
        // findRequiredView fails instead of returning null when the id is absent from the layout,
        // and the description string names the field and method in that error. The same local view
        // variable is reused for every id below.
        view = (View) finder.findRequiredView(source, R.id.view_choose1, "field 'viewChoose1' and method 'onViewClicked'");
        target.viewChoose1 = (RelativeLayout) finder.castView(view, R.id.view_choose1, "field 'viewChoose1'");
        // Kept so unbind can clear this listener later; display-only views such as ivHead are
        // never stored in the unbinder.
        unbinder.chooseView1 = view;
        // Butter Knife's debouncing listener drops clicks that arrive before the previous click's
        // reset has run on the main thread; the clicks that remain also pass through FastClickUtil
        // in the handler.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Every clickable view shares this one handler, which tells them apart with
                // p0.getId().
                target.onViewClicked(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.view_choose2, "field 'viewChoose2' and method 'onViewClicked'");
        target.viewChoose2 = (RelativeLayout) finder.castView(view, R.id.view_choose2, "field 'viewChoose2'");
        unbinder.chooseView2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.iv_head, "field 'ivHead'");
        target.ivHead = (CircleImageView) finder.castView(view, R.id.iv_head, "field 'ivHead'");
        view = (View) finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
        target.tvName = (TextView) finder.castView(view, R.id.tv_name, "field 'tvName'");
        view = (View) finder.findRequiredView(source, R.id.view_student, "field 'viewStudent'");
        target.viewStudent = (LinearLayout) finder.castView(view, R.id.view_student, "field 'viewStudent'");
        view = (View) finder.findRequiredView(source, R.id.fl_student, "field 'flStudent'");
        target.flStudent = (FrameLayout) finder.castView(view, R.id.fl_student, "field 'flStudent'");
        view = (View) finder.findRequiredView(source, R.id.view_core_choose1, "field 'viewCoreChoose1' and method 'onViewClicked'");
        target.viewCoreChoose1 = (RelativeLayout) finder.castView(view, R.id.view_core_choose1, "field 'viewCoreChoose1'");
        unbinder.coreChooseView1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.tv_start_course, "field 'tvStartCourse' and method 'onViewClicked'");
        target.tvStartCourse = (TextView) finder.castView(view, R.id.tv_start_course, "field 'tvStartCourse'");
        unbinder.startCourseView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.content, "field 'content'");
        target.content = (RelativeLayout) finder.castView(view, R.id.content, "field 'content'");
        view = (View) finder.findRequiredView(source, R.id.tv_today_reserve_num, "field 'tv_today_reserve_num'");
        target.tv_today_reserve_num = (TextView) finder.castView(view, R.id.tv_today_reserve_num, "field 'tv_today_reserve_num'");
        view = (View) finder.findRequiredView(source, R.id.image_del_student, "field 'image_del_student' and method 'onViewClicked'");
        target.image_del_student = (ImageView) finder.castView(view, R.id.image_del_student, "field 'image_del_student'");
        unbinder.delStudentView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.image_cancel, "field 'image_cancel' and method 'onViewClicked'");
        target.image_cancel = (ImageView) finder.castView(view, R.id.image_cancel, "field 'image_cancel'");
        unbinder.cancelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.text_intent_to, "field 'text_intent_to' and method 'onViewClicked'");
        target.text_intent_to = (TextView) finder.castView(view, R.id.text_intent_to, "field 'text_intent_to'");
        unbinder.intentToView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.tv_bond_desc, "field 'tv_bond_desc'");
        target.tv_bond_desc = (TextView) finder.castView(view, R.id.tv_bond_desc, "field 'tv_bond_desc'");
        view = (View) finder.findRequiredView(source, R.id.select_student_core, "field 'select_student_core'");
        target.select_student_core = (SelectStudentAndCoreView) finder.castView(view, R.id.select_student_core, "field 'select_student_core'");
        // Bound only for its click: the activity has no field for this id, so unbind clears just
        // its listener.
        view = (View) finder.findRequiredView(source, R.id.relative_top_data, "method 'onViewClicked'");
        unbinder.topDataView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        // The caller must keep this return value; it is the only way to undo the listeners and
        // field assignments.
        return unbinder;
    }

    /**
     * Overridable factory so a subclass binder can extend the unbinder with its own views.
     */
    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<T>(target);
    }

    /**
     * Holds the target plus each view that received a click listener, so the binding can be undone
     * without searching the layout again.
     */
    protected static class InnerUnbinder<T extends SubjectCourseActivity> implements Unbinder {
        /**
         * Set to null after the first unbind; that null is how a repeated call is detected.
         */
        private T target;

        View chooseView1;
        View chooseView2;
        View coreChooseView1;
        View startCourseView;
        View delStudentView;
        View cancelView;
        View intentToView;
        View topDataView;


        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // A repeated unbind throws rather than silently doing nothing.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            unbind(target);
            target = null;
        }

        /**
         * Removing listeners drops the anonymous listeners' references to target, and nulling the
         * fields releases the activity's views. Follows the order of bind and assumes bind
         * finished, so every stored view is non-null.
         */
        protected void unbind(T target) {
            chooseView1.setOnClickListener(null);
            target.viewChoose1 = null;
            chooseView2.setOnClickListener(null);
            target.viewChoose2 = null;
            target.ivHead = null;
            target.tvName = null;
            target.viewStudent = null;
            target.flStudent = null;
            coreChooseView1.setOnClickListener(null);
            target.viewCoreChoose1 = null;
            startCourseView.setOnClickListener(null);
            target.tvStartCourse = null;
            target.content = null;
            target.tv_today_reserve_num = null;
            delStudentView.setOnClickListener(null);
            target.image_del_student = null;
            cancelView.setOnClickListener(null);
            target.image_cancel = null;
            intentToView.setOnClickListener(null);
            target.text_intent_to = null;
            target.tv_bond_desc = null;
            target.select_student_core = null;
            topDataView.setOnClickListener(null);
        }
    }
}
