/*
 * Binds views from a StudentFragment layout to the fragment's fields and wires the add button's
 * click, returning an unbinder that clears those references later. bind looks up each required
 * view in source by id, casts it to the field's type and stores it on the target. The add button
 * is also kept on the unbinder so that unbind can detach its listener. unbind may run only once,
 * because it clears its target reference after the first call.
 */
package cc.coach.bodyplus.mvp.view.home;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cc.coach.bodyplus.R;
import cc.coach.bodyplus.widget.studentListView.widget.TouchableRecyclerView;
import cc.coach.bodyplus.widget.studentListView.widget.ZSideBar;

public class StudentFragment$$ViewBinder<T extends StudentFragment>
        implements ViewBinder<T> {
    @Override
    public Unbinder bind(final Finder finder, final T target, Object source) {
        // The unbinder is created before any lookups so the add button view can be stored on it
        // during binding.
        InnerUnbinder<T> unbinder = createUnbinder(target);
        View view;
        view = finder.findRequiredView(source, 2131297652, "field 'mZSideBar'");
        target.mZSideBar = finder.castView(view, 2131297652, "field 'mZSideBar'");
        view = finder.findRequiredView(source, 2131297651, "field 'mRecyclerView'");
        target.mRecyclerView = finder.castView(view, 2131297651, "field 'mRecyclerView'");
        // emptyView is declared as a plain View, so it is stored without a cast.
        view = finder.findRequiredView(source, R.id.no_student, "field 'emptyView'");
        target.emptyView = view;
        view = finder.findRequiredView(source, R.id.contact_dialog, "field 'mUserDialog'");
        target.mUserDialog = finder.castView(view, R.id.contact_dialog, "field 'mUserDialog'");
        view = finder.findRequiredView(source, 2131297485, "field 'rl_student_list'");
        target.rl_student_list = finder.castView(view, 2131297485, "field 'rl_student_list'");
        view = finder.findRequiredView(source, R.id.tv_total_time, "field 'tv_total_time'");
        target.tv_total_time = finder.castView(view, R.id.tv_total_time, "field 'tv_total_time'");
        view = finder.findRequiredView(source, R.id.tv_camp_course, "field 'tv_camp_course'");
        target.tv_camp_course = finder.castView(view, R.id.tv_camp_course, "field 'tv_camp_course'");
        view = finder.findRequiredView(source, R.id.tv_team_course, "field 'tv_team_course'");
        target.tv_team_course = finder.castView(view, R.id.tv_team_course, "field 'tv_team_course'");
        view = finder.findRequiredView(source, R.id.tv_person_course, "field 'tv_person_course'");
        target.tv_person_course = finder.castView(view, R.id.tv_person_course, "field 'tv_person_course'");
        view = finder.findRequiredView(source, R.id.ig_add, "method 'onViewClicked'");
        unbinder.igAddView = view;
        // The listener forwards the click to doClick, and the target receives the clicked view so
        // that onViewClicked can switch on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        return unbinder;
    }

    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<>(target);
    }

    protected static class InnerUnbinder<T extends StudentFragment> implements Unbinder {
        private T target;

        View igAddView;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // target is set to null after the first unbind, so a second call fails here instead of
            // clearing the fields again.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            unbind(target);
            target = null;
        }

        /**
         * Nulls every bound field so the fragment holds no views after unbinding. It also removes
         * the add button's listener, which still refers to the target.
         */
        protected void unbind(T target) {
            target.mZSideBar = null;
            target.mRecyclerView = null;
            target.emptyView = null;
            target.mUserDialog = null;
            target.rl_student_list = null;
            target.tv_total_time = null;
            target.tv_camp_course = null;
            target.tv_team_course = null;
            target.tv_person_course = null;
            igAddView.setOnClickListener(null);
        }
    }
}
