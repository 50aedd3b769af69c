/*
 * Fills the five text views of the team-class start screen (name, count, start time, end time and
 * finish button) by finding each required view by id in the source and casting it to the field's
 * type. The returned unbinder nulls all five fields and then drops the activity reference. Because
 * of that, unbind works once per bind, and the activity must not use the views afterward.
 */
package cc.coach.bodyplus.mvp.view.course.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cc.coach.bodyplus.R;

public final class TeamTrainCreateActivity$$ViewBinder<T extends TeamTrainCreateActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        InnerUnbinder<T> unbinder = new InnerUnbinder<>(target);
        target.tv_name = finder.castView(finder.findRequiredView(source, R.id.tv_name, "field 'tv_name'"), R.id.tv_name, "field 'tv_name'");
        target.tv_num = finder.castView(finder.findRequiredView(source, R.id.tv_num, "field 'tv_num'"), R.id.tv_num, "field 'tv_num'");
        target.tv_start_time = finder.castView(finder.findRequiredView(source, R.id.tv_start_time, "field 'tv_start_time'"), R.id.tv_start_time, "field 'tv_start_time'");
        target.tv_end_time = finder.castView(finder.findRequiredView(source, R.id.tv_end_time, "field 'tv_end_time'"), R.id.tv_end_time, "field 'tv_end_time'");
        target.tv_finish = finder.castView(finder.findRequiredView(source, R.id.tv_finish, "field 'tv_finish'"), R.id.tv_finish, "field 'tv_finish'");
        return unbinder;
    }

    protected static final class InnerUnbinder<T extends TeamTrainCreateActivity> implements Unbinder {
        private T target;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // A null target means unbind already ran; repeating it is treated as an error rather
            // than ignored.
            if (target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            } else {
                target.tv_name = null;
                target.tv_num = null;
                target.tv_start_time = null;
                target.tv_end_time = null;
                target.tv_finish = null;
                // Dropping the reference lets the activity be collected even if the unbinder is
                // still held.
                target = null;
            }
        }
    }
}
