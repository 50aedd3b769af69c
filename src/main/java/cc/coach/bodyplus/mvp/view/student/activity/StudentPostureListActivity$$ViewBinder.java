/*
 * Binds the view with id recycle_view into the field recycle_view of a StudentPostureListActivity
 * and returns an unbinder that later clears that field. The unbinder keeps the activity until
 * unbind is called. It then nulls the field and its own reference, so the activity is not held any
 * longer.
 */
package cc.coach.bodyplus.mvp.view.student.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cc.coach.bodyplus.R;

public class StudentPostureListActivity$$ViewBinder<T extends StudentPostureListActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(final Finder finder, final T target, Object source) {
        InnerUnbinder<T> unbinder = createUnbinder(target);
        View view;
        view = finder.findRequiredView(source, R.id.recycle_view, "field 'recycle_view'");
        target.recycle_view = finder.castView(view, R.id.recycle_view, "field 'recycle_view'");
        return unbinder;
    }

    /**
     * Subclasses can override this to return an InnerUnbinder subclass that clears further fields
     * in unbind(T).
     */
    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<T>(target);
    }

    protected static class InnerUnbinder<T extends StudentPostureListActivity> implements Unbinder {
        private T target;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // A second unbind finds target already nulled below and throws instead of clearing the
            // field again.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            unbind(target);
            target = null;
        }

        /**
         * Called only through unbind(), which has already checked that target is not null.
         */
        protected void unbind(T target) {
            target.recycle_view = null;
        }
    }
}
