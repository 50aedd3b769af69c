/*
 * Fills the six view fields of a list row holder from its item view, and returns an unbinder that
 * empties them again. Each field is looked up with findOptionalView, so an id missing from the row
 * layout gives null instead of failing. This is why the holder declares these fields nullable and
 * the adapter reaches them with safe calls. castView then checks the found view against the
 * field's type. The unbinder keeps the holder until unbind, which sets all six fields to null and
 * then drops its own reference.
 */
package cc.coach.bodyplus.mvp.view.me.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cc.coach.bodyplus.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class MessageStudentActivity$MyAdapter$MyViewHolder$$ViewBinder<T extends MessageStudentActivity.MyAdapter.MyViewHolder>
        implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        InnerUnbinder<T> unbinder = new InnerUnbinder<>(target);
        // One local is reused for every lookup, and each castView uses it right after it is found.
        View view;
        view = (View) finder.findOptionalView(source, R.id.tv_student_name, null);
        target.tv_student_name = (TextView) finder.castView(view, R.id.tv_student_name, "field 'tv_student_name'");
        view = (View) finder.findOptionalView(source, R.id.tv_time, null);
        target.tv_time = (TextView) finder.castView(view, R.id.tv_time, "field 'tv_time'");
        view = (View) finder.findOptionalView(source, R.id.tv_content, null);
        target.tv_content = (TextView) finder.castView(view, R.id.tv_content, "field 'tv_content'");
        view = (View) finder.findOptionalView(source, R.id.tv_confirm, null);
        target.tv_confirm = (TextView) finder.castView(view, R.id.tv_confirm, "field 'tv_confirm'");
        view = (View) finder.findOptionalView(source, R.id.tv_cancel, null);
        target.tv_cancel = (TextView) finder.castView(view, R.id.tv_cancel, "field 'tv_cancel'");
        // This lookup is cast to CircleImageView, the type the adapter passes to Glide for the
        // avatar.
        view = (View) finder.findOptionalView(source, 2131296946, null);
        target.iv_user_head = (CircleImageView) finder.castView(view, 2131296946, "field 'iv_user_head'");

        return unbinder;
    }

    protected static final class InnerUnbinder<T extends MessageStudentActivity.MyAdapter.MyViewHolder>
            implements Unbinder {
        private T target;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // The reference is cleared after the first call, so a repeated unbind throws.
            if (target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            }

            target.tv_student_name = null;
            target.tv_time = null;
            target.tv_content = null;
            target.tv_confirm = null;
            target.tv_cancel = null;
            target.iv_user_head = null;

            target = null;
        }
    }
}
