/*
 * Fills the team-training screen's tab strip and view pager fields by finding each required view
 * by id in the source and casting it to the field's type. It returns an unbinder that nulls those
 * same fields later, so the activity must not touch them after unbinding.
 */
package cc.coach.bodyplus.mvp.view.course.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cc.coach.bodyplus.R;

public final class TeamTrainActivity$$ViewBinder<T extends TeamTrainActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        InnerUnbinder<T> unbinder = new InnerUnbinder<>(target);
        target.viewpagerTab = finder.castView(finder.findRequiredView(source, R.id.viewpager_tab, "field 'viewpagerTab'"), R.id.viewpager_tab, "field 'viewpagerTab'");
        target.viewpager = finder.castView(finder.findRequiredView(source, R.id.viewpager, "field 'viewpager'"), R.id.viewpager, "field 'viewpager'");
        return unbinder;
    }

    protected static final class InnerUnbinder<T extends TeamTrainActivity> implements Unbinder {
        private T target;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // The target is cleared on the first unbind, so a second call fails loudly here rather
            // than doing nothing.
            if (target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            } else {
                target.viewpagerTab = null;
                target.viewpager = null;
                target = null;
            }
        }
    }
}
