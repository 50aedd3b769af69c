/*
 * Looks up the list widget and the empty-state layout in the given source and stores them on the
 * activity's fields, then returns an unbinder that clears both again. Both lookups are required,
 * so a missing view or one of the wrong type fails inside bind rather than later.
 */
package cc.coach.bodyplus.mvp.view.me.activity;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cc.coach.bodyplus.widget.xRecyclerView;

public final class MessageCommentActivity$$ViewBinder<T extends MessageCommentActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        InnerUnbinder<T> unbinder = new InnerUnbinder<>(target);


        View view = finder.findRequiredView(source, 2131297407, "field 'recycler_view'");
        target.recycler_view = (xRecyclerView) finder.castView(view, 2131297407, "field 'recycler_view'");

        view = finder.findRequiredView(source, 2131297053, "field 'linear_null'");
        target.linear_null = (LinearLayout) finder.castView(view, 2131297053, "field 'linear_null'");
        return unbinder;
    }

    protected static final class InnerUnbinder<T extends MessageCommentActivity> implements Unbinder {
        private T target;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // The first unbind nulls target, so a second call throws instead of silently doing
            // nothing.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");


            target.recycler_view = null;

            target.linear_null = null;

            target = null;
        }
    }
}
