/*
 * Fills the six views of a team list row holder from its item view, and clears them again. bind
 * uses optional lookups, so an id missing from the row layout leaves that field null instead of
 * failing the bind. Each view that is found is cast to its field type and stored. The returned
 * InnerUnbinder keeps the holder until unbind nulls all six fields and then drops the holder.
 */
package cc.coach.bodyplus.mvp.view.course.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cc.coach.bodyplus.R;
import cc.coach.bodyplus.widget.roundedimageview.RoundedImageView;

public final class TeamTrainFragment$MyAdapter$MyViewHolder$$ViewBinder<T extends TeamTrainFragment.MyAdapter.MyViewHolder>
        implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        InnerUnbinder unbinder = new InnerUnbinder<>(target);
        // These are the same resource ids that the holder's BindView annotations name. The lookup
        // gets no description, while castView is given the field name.
        View view = (View) finder.findOptionalView(source, R.id.tv_time, null);
        target.tv_time = (TextView) finder.castView(view, R.id.tv_time, "field 'tv_time'");
        View view2 = (View) finder.findOptionalView(source, R.id.text_coach_name, null);
        target.text_coach_name = (TextView) finder.castView(view2, R.id.text_coach_name, "field 'text_coach_name'");
        View view3 = (View) finder.findOptionalView(source, R.id.tv_course_name, null);
        target.tv_course_name = (TextView) finder.castView(view3, R.id.tv_course_name, "field 'tv_course_name'");
        View view4 = (View) finder.findOptionalView(source, R.id.text_status, null);
        target.text_status = (TextView) finder.castView(view4, R.id.text_status, "field 'text_status'");
        View view5 = (View) finder.findOptionalView(source, R.id.text_club_name, null);
        target.text_club_name = (TextView) finder.castView(view5, R.id.text_club_name, "field 'text_club_name'");
        View view6 = (View) finder.findOptionalView(source, R.id.image_bg, null);
        target.image_bg = (RoundedImageView) finder.castView(view6, R.id.image_bg, "field 'image_bg'");
        return unbinder;
    }

    protected static final class InnerUnbinder<T extends TeamTrainFragment.MyAdapter.MyViewHolder> implements Unbinder {
        private T target;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // After the first unbind the target is null, so any later call fails here with
            // IllegalStateException instead of quietly doing nothing.
            if (target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            }
            target.tv_time = null;
            target.text_coach_name = null;
            target.tv_course_name = null;
            target.text_status = null;
            target.text_club_name = null;
            target.image_bg = null;
            // Dropping the holder reference last means this unbinder no longer keeps the row's
            // views reachable.
            target = null;
        }
    }
}
