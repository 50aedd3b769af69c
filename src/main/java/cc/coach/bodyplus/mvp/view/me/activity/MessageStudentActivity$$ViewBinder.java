/*
 * Puts the activity's list view and empty-state view into its fields, and returns an object that
 * clears them again later. bind finds each view by resource id in source, casts it to the field's
 * type and stores it. The returned InnerUnbinder holds the target until unbind sets both fields to
 * null.
 */
package cc.coach.bodyplus.mvp.view.me.activity;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cc.coach.bodyplus.widget.xRecyclerView;

public final class MessageStudentActivity$$ViewBinder<T extends MessageStudentActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        InnerUnbinder<T> unbinder = new InnerUnbinder<>(target);
        // findRequiredView fails binding if either id is missing from the layout, so the lateinit
        // fields are never left unset. The quoted text names the field in that failure.
        View view = (View) finder.findRequiredView(source, 2131297407, "field 'recycler_view'");
        target.recycler_view = (xRecyclerView) finder.castView(view, 2131297407, "field 'recycler_view'");
        View view1 = (View) finder.findRequiredView(source, 2131297053, "field 'linear_null'");
        target.linear_null = (LinearLayout) finder.castView(view1, 2131297053, "field 'linear_null'");

        return unbinder;
    }

    protected static final class InnerUnbinder<T extends MessageStudentActivity> implements Unbinder {
        private T target;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // The target is cleared on the first unbind, so a second call throws.
            if (target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            }

            target.recycler_view = null;
            target.linear_null = null;

            target = null;
        }
    }
}
