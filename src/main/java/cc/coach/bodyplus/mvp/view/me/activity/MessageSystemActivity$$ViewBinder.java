/*
 * Connects a MessageSystemActivity to the views of its layout. bind looks up the list view and the
 * empty-state container, casts each one to its field type and stores it on the activity.
 * findRequiredView fails rather than returning null when a view is absent, so both fields are set
 * whenever bind returns.
 */
package cc.coach.bodyplus.mvp.view.me.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MessageSystemActivity$$ViewBinder<T extends MessageSystemActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        InnerUnbinder<T> unbinder = new InnerUnbinder<>(target);
        View view = finder.findRequiredView(source, 2131297407, "field 'recycler_view'");
        target.recycler_view = finder.castView(view, 2131297407, "field 'recycler_view'");
        View view1 = finder.findRequiredView(source, 2131297053, "field 'linear_null'");
        target.linear_null = finder.castView(view1, 2131297053, "field 'linear_null'");
        return unbinder;
    }

    protected static final class InnerUnbinder<T extends MessageSystemActivity> implements Unbinder {
        private T target;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // A second unbind finds target already null and throws, so each binding can be cleared
            // only once.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            target.recycler_view = null;
            target.linear_null = null;
            target = null;
        }
    }
}
