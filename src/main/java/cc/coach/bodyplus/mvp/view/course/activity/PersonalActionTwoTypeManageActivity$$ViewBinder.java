/*
 * Binds the activity's tag flow layout and back image to views found in the source, and sends
 * clicks on the back image to the activity's onClick through a debouncing listener. bind returns
 * an unbinder that keeps the back view so unbind can detach its listener and null both fields;
 * unbind works only once.
 */
package cc.coach.bodyplus.mvp.view.course.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cc.coach.bodyplus.widget.flowlayout.TagFlowLayout;

public class PersonalActionTwoTypeManageActivity$$ViewBinder<T extends PersonalActionTwoTypeManageActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(final Finder finder, final T target, Object source) {
        InnerUnbinder unbinder = createUnbinder(target);
        View view;
        view = finder.findRequiredView(source, 2131297682, "field 'tag_flow_layout'");
        target.tag_flow_layout = finder.castView(view, 2131297682, "field 'tag_flow_layout'");
        view = finder.findRequiredView(source, 2131296774, "field 'image_back' and method 'onClick'");
        target.image_back = finder.castView(view, 2131296774, "field 'image_back'");
        // The unbinder keeps this view because unbind must clear its click listener later; only
        // the back image needs this, since it is the only view given a listener.
        unbinder.view = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        return unbinder;
    }

    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder(target);
    }

    protected static class InnerUnbinder<T extends PersonalActionTwoTypeManageActivity> implements Unbinder {
        private T target;

        View view;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // A second unbind call fails here, because target is set to null after the first one
            // completes.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            unbind(target);
            target = null;
        }

        protected void unbind(T target) {
            target.tag_flow_layout = null;
            view.setOnClickListener(null);
            target.image_back = null;
        }
    }
}
