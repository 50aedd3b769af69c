/*
 * Binds AssessFMSDescActivity's views for Butter Knife. bind looks up the student picker, the
 * Start button and the back button by id from source, casts each one into the activity's field,
 * and routes both buttons' clicks to the activity's onClick. The returned InnerUnbinder keeps the
 * two clickable views so unbind can later remove their listeners and null the fields. One unbind
 * is allowed per bind.
 */
package cc.coach.bodyplus.mvp.view.assess.activity.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cc.coach.bodyplus.R;
import cc.coach.bodyplus.widget.assess.SelectStudentAndCoreView;

public class AssessFMSDescActivity$$ViewBinder<T extends AssessFMSDescActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, final T target, Object source) {
        // The unbinder is created first so each clickable view can be recorded in it as it is
        // bound, letting unbind detach those listeners later.
        AssessFMSDescActivity$$ViewBinder.InnerUnbinder<T> unbinder = this.createUnbinder(target);
        // The quoted description names the field, and the method where there is one, for Butter
        // Knife's error when the view is missing or has the wrong type.
        View view = (View)finder.findRequiredView(source, R.id.select_student_core, "field \'select_student_core\'");
        target.select_student_core = (SelectStudentAndCoreView)finder.castView(view, R.id.select_student_core, "field \'select_student_core\'");
        view = (View)finder.findRequiredView(source, R.id.btn_start, "field \'btn_start\' and method \'onClick\'");
        target.btn_start = (Button)finder.castView(view, R.id.btn_start, "field \'btn_start\'");
        unbinder.btnStartView = view;
        // DebouncingOnClickListener drops rapid repeat clicks before forwarding them to the
        // activity's shared onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = (View)finder.findRequiredView(source, R.id.imageButton_back, "field \'imageButton_back\' and method \'onClick\'");
        target.imageButton_back = (ImageButton)finder.castView(view, R.id.imageButton_back, "field \'imageButton_back\'");
        unbinder.imageButtonBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        return unbinder;
    }

    protected AssessFMSDescActivity$$ViewBinder.InnerUnbinder<T> createUnbinder(T target) {
        return new AssessFMSDescActivity$$ViewBinder.InnerUnbinder<>(target);
    }

    protected static class InnerUnbinder<T extends AssessFMSDescActivity> implements Unbinder {
        private T target;
        View btnStartView;
        View imageButtonBackView;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // A null target marks bindings already cleared, so a second unbind throws instead of
            // touching fields of a released activity.
            if(this.target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            } else {
                this.unbind(this.target);
                this.target = null;
            }
        }

        /**
         * Listeners are removed from the stored views as well as the fields being nulled, so the
         * views stop holding the anonymous listeners that reference target.
         */
        protected void unbind(T target) {
            target.select_student_core = null;
            this.btnStartView.setOnClickListener(null);
            target.btn_start = null;
            this.imageButtonBackView.setOnClickListener(null);
            target.imageButton_back = null;
        }
    }
}
