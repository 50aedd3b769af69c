/*
 * Binds the fragment's list widget and empty-state layout from a root view, and later undoes that
 * binding. bind looks up each required id in source, casts the view to the field's type, stores it
 * on the target, and returns an InnerUnbinder that holds the target; its unbind nulls both fields
 * and then drops the target.
 */
package cc.coach.bodyplus.mvp.view.course.fragment;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cc.coach.bodyplus.widget.xRecyclerView;

public final class TeamTrainFragment$$ViewBinder<T extends TeamTrainFragment> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        InnerUnbinder unbinder = new InnerUnbinder<>(target);
        View view = (View) finder.findRequiredView(source, 2131297407, "field 'recycler_view'");
        target.recycler_view = (xRecyclerView) finder.castView(view, 2131297407, "field 'recycler_view'");
        View view2 = (View) finder.findRequiredView(source, 2131297053, "field 'linear_null'");
        target.linear_null = (LinearLayout) finder.castView(view2, 2131297053, "field 'linear_null'");
        return unbinder;
    }

    protected static final class InnerUnbinder<T extends TeamTrainFragment> implements Unbinder {
        private T target;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // The target is cleared last, so a second unbind call finds null here and throws
            // instead of clearing twice.
            if (target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            }
            target.recycler_view = null;
            target.linear_null = null;
            target = null;
        }
    }
}
