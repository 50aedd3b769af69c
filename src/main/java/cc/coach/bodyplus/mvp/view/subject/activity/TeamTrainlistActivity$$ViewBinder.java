/*
 * Connects a TeamTrainlistActivity to its views: bind fills viewpagerTab and viewpager by their
 * ids, and returns an InnerUnbinder that later clears both fields and drops its reference to the
 * activity.
 */
package cc.coach.bodyplus.mvp.view.subject.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cc.coach.bodyplus.R;

public final class TeamTrainlistActivity$$ViewBinder<T extends TeamTrainlistActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        InnerUnbinder<T> unbinder = new InnerUnbinder<>(target);

        View view;
        // findRequiredView fails when source has no view with this id. The quoted text names the
        // field in that error, and castView then converts the view to the field's type.
        view = finder.findRequiredView(source, R.id.viewpager_tab, "field 'viewpagerTab'");
        target.viewpagerTab = finder.castView(view, R.id.viewpager_tab, "field 'viewpagerTab'");
        view = finder.findRequiredView(source, R.id.viewpager, "field 'viewpager'");
        target.viewpager = finder.castView(view, R.id.viewpager, "field 'viewpager'");
        return unbinder;
    }

    protected static final class InnerUnbinder<T extends TeamTrainlistActivity> implements Unbinder {
        private T target;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // unbind sets target to null as its last step, so a second call throws here.
            if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
            this.target.viewpagerTab = null;
            this.target.viewpager = null;
            this.target = null;
        }
    }
}
