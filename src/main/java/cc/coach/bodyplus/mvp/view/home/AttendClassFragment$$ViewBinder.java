/*
 * Butter Knife binder for AttendClassFragment: bind looks up each of the five views in source by
 * id, casts it to the field's type and stores it in the matching fragment field. It returns an
 * unbinder that later nulls those same fields. findRequiredView fails when an id is absent, so the
 * bound layout must contain all five ids.
 */
package cc.coach.bodyplus.mvp.view.home;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cc.coach.bodyplus.R;

public class AttendClassFragment$$ViewBinder<T extends AttendClassFragment> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, final T target, Object source) {
        InnerUnbinder<T> unbinder = createUnbinder(target);
        View view;
        view = finder.findRequiredView(source, R.id.image_message, "field 'image_message'");
        target.image_message = finder.castView(view, R.id.image_message, "field 'image_message'");
        view = finder.findRequiredView(source, R.id.image_course_add, "field 'image_course_add'");
        target.image_course_add = finder.castView(view, R.id.image_course_add, "field 'image_course_add'");
        view = finder.findRequiredView(source, R.id.text_title_date, "field 'text_title_date'");
        target.text_title_date = finder.castView(view, R.id.text_title_date, "field 'text_title_date'");
        view = finder.findRequiredView(source, R.id.frame_sk, "field 'frame_sk'");
        target.frame_sk = finder.castView(view, R.id.frame_sk, "field 'frame_sk'");
        view = finder.findRequiredView(source, R.id.frame_layout, "field 'frame_layout'");
        target.frame_layout = finder.castView(view, R.id.frame_layout, "field 'frame_layout'");
        return unbinder;
    }

    /**
     * Protected, so a subclass binder can return its own unbinder that clears further fields.
     */
    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<>(target);
    }

    protected static class InnerUnbinder<T extends AttendClassFragment> implements Unbinder {
        private T target;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // The target is dropped after the first unbind, so a second call throws instead of
            // clearing again.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            unbind(target);
            target = null;
        }

        /**
         * Nulls exactly the fields that bind set, so the fragment holds no view references after
         * unbinding.
         */
        protected void unbind(T target) {
            target.image_message = null;
            target.image_course_add = null;
            target.text_title_date = null;
            target.frame_sk = null;
            target.frame_layout = null;

        }
    }

}
