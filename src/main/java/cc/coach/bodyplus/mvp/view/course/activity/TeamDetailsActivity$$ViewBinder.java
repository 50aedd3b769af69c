/*
 * Looks up four required views of TeamDetailsActivity by id and stores them in its fields, then
 * returns an unbinder that sets them back to null. No click listeners are bound, so the unbinder
 * keeps only the target reference. unbind works once: after it clears the target, another call
 * throws IllegalStateException.
 */
package cc.coach.bodyplus.mvp.view.course.activity;

import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cc.coach.bodyplus.R;

public class TeamDetailsActivity$$ViewBinder<T extends TeamDetailsActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        // Creating the unbinder through the overridable createUnbinder lets a subclass substitute
        // its own.
        InnerUnbinder<T> viewBinding = createUnbinder(target);
        View view;
        // findRequiredView throws if the id is missing from the layout, naming the field in the
        // message. castView throws if the view has a different type.
        view = finder.findRequiredView(source, R.id.appbarlayout, "field 'appbarlayout'");
        target.appbarlayout = finder.castView(view, R.id.appbarlayout, "field 'appbarlayout'");
        // The description names the field mToolbar, while the lookup uses the id toolbar.
        view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
        target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
        view = finder.findRequiredView(source, R.id.recyclerView, "field 'mRecyclerView'");
        target.mRecyclerView = finder.castView(view, R.id.recyclerView, "field 'mRecyclerView'");
        view = finder.findRequiredView(source, R.id.ll_course_title, "field 'll_course_title'");
        target.ll_course_title = finder.castView(view, R.id.ll_course_title, "field 'll_course_title'");
        return viewBinding;
    }

    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<T>(target);
    }

    protected static class InnerUnbinder<T extends TeamDetailsActivity> implements Unbinder {
        private T target;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            unbind(target);
            target = null;
        }

        /**
         * Clearing the fields drops the activity's hold on its views after unbinding.
         */
        protected void unbind(T target) {
            target.appbarlayout = null;
            target.mToolbar = null;
            target.mRecyclerView = null;
            target.ll_course_title = null;
        }
    }
}
