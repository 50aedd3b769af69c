/*
 * Connects the seven views of a course-reservation row holder to its fields and returns an
 * unbinder that sets them back to null. Every lookup uses findOptionalView, so an id missing from
 * the inflated layout leaves its field null instead of failing the bind. That matches the
 * @Nullable fields in the holder. createUnbinder is the one place the unbinder is made. The
 * unbinder's public unbind clears all seven fields once and throws if called again.
 */
package cc.coach.bodyplus.mvp.view.student.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cc.coach.bodyplus.R;

import com.android.library.YLCircleImageView;

public class ReserveCourseListAdapter$ViewHolder$$ViewBinder<T extends ReserveCourseListAdapter.ViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // Optional lookup with no failure message. Code that uses the holder must allow for a null
    // field when the layout has no such id.
    view = finder.findOptionalView(source, R.id.iv_user_head, null);
    target.iv_user_head = finder.castView(view, R.id.iv_user_head, "field 'iv_user_head'");
    view = finder.findOptionalView(source, R.id.tv_student_name, null);
    target.tv_student_name = finder.castView(view, R.id.tv_student_name, "field 'tv_student_name'");
    view = finder.findOptionalView(source, R.id.tv_time, null);
    target.tv_time = finder.castView(view, R.id.tv_time, "field 'tv_time'");
    view = finder.findOptionalView(source, R.id.tv_status1, null);
    target.tv_status1 = finder.castView(view, R.id.tv_status1, "field 'tv_status1'");
    view = finder.findOptionalView(source, R.id.tv_cancel, null);
    target.tv_cancel = finder.castView(view, R.id.tv_cancel, "field 'tv_cancel'");
    view = finder.findOptionalView(source, R.id.tv_confirm, null);
    target.tv_confirm = finder.castView(view, R.id.tv_confirm, "field 'tv_confirm'");
    view = finder.findOptionalView(source, R.id.ll_status, null);
    target.ll_status = finder.castView(view, R.id.ll_status, "field 'll_status'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends ReserveCourseListAdapter.ViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Null target marks bindings already cleared, so unbinding twice throws rather than silently
      // passing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Clears each field that bind assigned, so the holder keeps no view references after
     * unbinding.
     */
    protected void unbind(T target) {
      target.iv_user_head = null;
      target.tv_student_name = null;
      target.tv_time = null;
      target.tv_status1 = null;
      target.tv_cancel = null;
      target.tv_confirm = null;
      target.ll_status = null;
    }
  }
}
