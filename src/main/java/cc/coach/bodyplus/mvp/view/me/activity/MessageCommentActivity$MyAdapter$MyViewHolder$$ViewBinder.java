/*
 * Fills a list row holder's text fields and avatar image from the inflated row view, and returns
 * an unbinder that nulls them all. Each lookup is optional, so a row layout that lacks one of
 * these views leaves that field null instead of throwing. This is why the holder declares every
 * field nullable and the adapter writes to them with safe calls.
 */
package cc.coach.bodyplus.mvp.view.me.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cc.coach.bodyplus.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class MessageCommentActivity$MyAdapter$MyViewHolder$$ViewBinder<T extends MessageCommentActivity.MyAdapter.MyViewHolder>
        implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        InnerUnbinder<T> unbinder = new InnerUnbinder<>(target);


        // With an absent view, castView receives null and passes it through, so only a view of the
        // wrong type makes this fail.
        View view = finder.findOptionalView(source, R.id.tv_student_name, null);
        target.tv_student_name = (TextView) finder.castView(view, R.id.tv_student_name, "field 'tv_student_name'");

        view = finder.findOptionalView(source, R.id.tv_content, null);
        target.tv_content = (TextView) finder.castView(view, R.id.tv_content, "field 'tv_content'");

        view = finder.findOptionalView(source, R.id.tv_course_name, null);
        target.tv_course_name = (TextView) finder.castView(view, R.id.tv_course_name, "field 'tv_course_name'");

        view = finder.findOptionalView(source, R.id.tv_status, null);
        target.tv_status = (TextView) finder.castView(view, R.id.tv_status, "field 'tv_status'");

        view = finder.findOptionalView(source, R.id.tv_time, null);
        target.tv_time = (TextView) finder.castView(view, R.id.tv_time, "field 'tv_time'");

        view = finder.findOptionalView(source, 2131296946, null);
        target.iv_user_head = (CircleImageView) finder.castView(view, 2131296946, "field 'iv_user_head'");
        return unbinder;
    }

    protected static final class InnerUnbinder<T extends MessageCommentActivity.MyAdapter.MyViewHolder>
            implements Unbinder {
        private T target;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // A second unbind throws because the first one already cleared target; nulling each
            // field lets the holder drop its references to the row views.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");


            target.tv_student_name = null;

            target.tv_content = null;

            target.tv_course_name = null;

            target.tv_status = null;

            target.tv_time = null;

            target.iv_user_head = null;

            target = null;
        }
    }
}
