/*
 * Connects the five view fields of a StudentListActivity to views found by resource id in the
 * given source, and returns an unbinder that later nulls those same fields. bind looks up each
 * required view through the Finder and casts it wherever the field has a specific widget type.
 * createUnbinder supplies the InnerUnbinder, which holds the target until unbind is called once.
 */
package cc.coach.bodyplus.mvp.view.student.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cc.coach.bodyplus.R;
import cc.coach.bodyplus.widget.studentListView.widget.TouchableRecyclerView;
import cc.coach.bodyplus.widget.studentListView.widget.ZSideBar;

public class StudentListActivity$$ViewBinder<T extends StudentListActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is created before any lookup so it captures the target. If a required view is
    // absent, findRequiredView throws and no unbinder is returned.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // emptyView is a plain View, so it needs no cast. The quoted string only names the field in
    // the error message.
    view = finder.findRequiredView(source, R.id.no_student, "field 'emptyView'");
    target.emptyView = view;
    view = finder.findRequiredView(source, R.id.contact_sidebar, "field 'mZSideBar'");
    target.mZSideBar = (ZSideBar) finder.castView(view, R.id.contact_sidebar, "field 'mZSideBar'");
    view = finder.findRequiredView(source, R.id.single_student_recycler_view, "field 'mRecyclerView'");
    target.mRecyclerView = (TouchableRecyclerView) finder.castView(view, R.id.single_student_recycler_view, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.contact_dialog, "field 'mUserDialog'");
    target.mUserDialog = (TextView) finder.castView(view, R.id.contact_dialog, "field 'mUserDialog'");
    view = finder.findRequiredView(source, R.id.rl_student_list, "field 'rl_student_list'");
    target.rl_student_list = (RelativeLayout) finder.castView(view, R.id.rl_student_list, "field 'rl_student_list'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends StudentListActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // unbind may run only once. A second call finds the target already cleared and throws
      // instead of nulling the fields again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Nulls exactly the fields that bind assigned, so the activity stops holding views. The
     * injected presenter is not touched.
     */
    protected void unbind(T target) {
      target.emptyView = null;
      target.mZSideBar = null;
      target.mRecyclerView = null;
      target.mUserDialog = null;
      target.rl_student_list = null;
    }
  }
}
