/*
 * Wires the student detail layout into the activity's fields and routes four of those views to its
 * onClickView handler, then undoes that wiring on unbind. bind looks up each id in the source
 * through the Finder and casts the view into the matching field. For each clickable view it also
 * records the view on an InnerUnbinder and attaches a debouncing listener. The returned
 * InnerUnbinder keeps the target until its first unbind, which detaches the recorded listeners and
 * nulls every bound field. A second unbind call throws.
 */
package cc.coach.bodyplus.mvp.view.student.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cc.coach.bodyplus.R;

import com.android.library.YLCircleImageView;

/**
 * Typed on T so that a subclass of the activity can reuse these bindings; the binder keeps no
 * state between bind calls, and everything it creates lives on the returned unbinder.
 */
public class StudentDetailActivity$$ViewBinder<T extends cc.coach.bodyplus.mvp.view.student.activity.StudentDetailActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // Created before any lookup so that each clickable view can be recorded on it as soon as it is
    // bound; createUnbinder is the hook for supplying a different unbinder.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails when the id is not in the source, so every id bound here must exist
    // in the inflated layout; the description string names the field and method in that failure
    // message.
    view = finder.findRequiredView(source, R.id.tv_reserve, "field 'tv_reserve' and method 'onClickView'");
    target.tv_reserve = finder.castView(view, R.id.tv_reserve, "field 'tv_reserve'");
    // Recorded so that unbind can later remove this listener; the target field itself is cleared
    // separately.
    unbinder.view2131298017 = view;
    // The debouncing listener suppresses rapid repeat clicks before forwarding the tapped view to
    // the activity, which then tells the views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    // Same three steps for the body-function entry: bind the field, record the view, forward
    // clicks to the shared onClickView.
    view = finder.findRequiredView(source, R.id.tv_body_function, "field 'tv_body_function' and method 'onClickView'");
    target.tv_body_function = finder.castView(view, R.id.tv_body_function, "field 'tv_body_function'");
    unbinder.view2131297890 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    // The show-more row is the third clickable view and uses the same shared handler.
    view = finder.findRequiredView(source, R.id.ll_show_more, "field 'll_show_more' and method 'onClickView'");
    target.ll_show_more = finder.castView(view, R.id.ll_show_more, "field 'll_show_more'");
    unbinder.view2131297134 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    // From here on, views are only bound to fields; they get no listener and nothing is recorded
    // on the unbinder.
    view = finder.findRequiredView(source, R.id.fl_title, "field 'fl_title'");
    target.fl_title = finder.castView(view, R.id.fl_title, "field 'fl_title'");
    view = finder.findRequiredView(source, R.id.iv_user_head, "field 'iv_user_head'");
    target.iv_user_head = finder.castView(view, R.id.iv_user_head, "field 'iv_user_head'");
    view = finder.findRequiredView(source, R.id.tv_student_name, "field 'tv_student_name'");
    target.tv_student_name = finder.castView(view, R.id.tv_student_name, "field 'tv_student_name'");
    view = finder.findRequiredView(source, R.id.tv_student_phone, "field 'tv_student_phone'");
    target.tv_student_phone = finder.castView(view, R.id.tv_student_phone, "field 'tv_student_phone'");
    view = finder.findRequiredView(source, R.id.tv_student_remark, "field 'tv_student_remark'");
    target.tv_student_remark = finder.castView(view, R.id.tv_student_remark, "field 'tv_student_remark'");
    view = finder.findRequiredView(source, R.id.ll_nick, "field 'll_nick'");
    target.ll_nick = finder.castView(view, R.id.ll_nick, "field 'll_nick'");
    view = finder.findRequiredView(source, R.id.tv_total_person, "field 'tv_total_person'");
    target.tv_total_person = finder.castView(view, R.id.tv_total_person, "field 'tv_total_person'");
    view = finder.findRequiredView(source, R.id.tv_total_person_desc, "field 'tv_total_person_desc'");
    target.tv_total_person_desc = finder.castView(view, R.id.tv_total_person_desc, "field 'tv_total_person_desc'");
    view = finder.findRequiredView(source, R.id.tv_total_team, "field 'tv_total_team'");
    target.tv_total_team = finder.castView(view, R.id.tv_total_team, "field 'tv_total_team'");
    view = finder.findRequiredView(source, R.id.tv_total_team_desc, "field 'tv_total_team_desc'");
    target.tv_total_team_desc = finder.castView(view, R.id.tv_total_team_desc, "field 'tv_total_team_desc'");
    view = finder.findRequiredView(source, R.id.tv_total_camp, "field 'tv_total_camp'");
    target.tv_total_camp = finder.castView(view, R.id.tv_total_camp, "field 'tv_total_camp'");
    view = finder.findRequiredView(source, R.id.tv_total_camp_desc, "field 'tv_total_camp_desc'");
    target.tv_total_camp_desc = finder.castView(view, R.id.tv_total_camp_desc, "field 'tv_total_camp_desc'");
    view = finder.findRequiredView(source, R.id.tv_total_kcal, "field 'tv_total_kcal'");
    target.tv_total_kcal = finder.castView(view, R.id.tv_total_kcal, "field 'tv_total_kcal'");
    view = finder.findRequiredView(source, R.id.tv_total_kcal_desc, "field 'tv_total_kcal_desc'");
    target.tv_total_kcal_desc = finder.castView(view, R.id.tv_total_kcal_desc, "field 'tv_total_kcal_desc'");
    // castView checks the view against the field's type, so a view of another class under this id
    // fails here rather than later.
    view = finder.findRequiredView(source, R.id.recycle_view, "field 'recycle_view'");
    target.recycle_view = finder.castView(view, R.id.recycle_view, "field 'recycle_view'");
    view = finder.findRequiredView(source, R.id.image_qr_code, "field 'image_qr_code'");
    target.image_qr_code = finder.castView(view, R.id.image_qr_code, "field 'image_qr_code'");
    // The WeChat text is the fourth and last clickable view; clearing its listener is therefore
    // also handled in unbind.
    view = finder.findRequiredView(source, R.id.tv_wx_content, "field 'tv_wx_content' and method 'onClickView'");
    target.tv_wx_content = finder.castView(view, R.id.tv_wx_content, "field 'tv_wx_content'");
    unbinder.view2131298102 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.linear_null, "field 'linear_null'");
    target.linear_null = finder.castView(view, R.id.linear_null, "field 'linear_null'");
    // The caller keeps this object and calls unbind once when the views stop being valid.
    return unbinder;
  }

  /**
   * Overridable factory, so a subclass binder can return its own InnerUnbinder subtype with extra
   * fields to clear.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Holds the target plus the four views whose click listeners must be removed, which is all that
   * is needed to reverse bind.
   */
  protected static class InnerUnbinder<T extends cc.coach.bodyplus.mvp.view.student.activity.StudentDetailActivity> implements Unbinder {
    /**
     * Becomes null after the first unbind; that null is how a repeated call is detected.
     */
    private T target;

    /**
     * Each of the four view fields holds one clickable view recorded during bind; the names are
     * used as they stand.
     */
    View view2131298017;

    View view2131297890;

    View view2131297134;

    View view2131298102;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Rejects a second unbind instead of touching views that have already been released.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      // The per-target cleanup runs before the reference is dropped, because it needs the target
      // to null its fields.
      unbind(target);
      target = null;
    }

    /**
     * Detaches each recorded listener just before nulling the field for the same view, then nulls
     * the remaining fields, so no bound view is left referenced from the activity.
     */
    protected void unbind(T target) {
      view2131298017.setOnClickListener(null);
      target.tv_reserve = null;
      view2131297890.setOnClickListener(null);
      target.tv_body_function = null;
      view2131297134.setOnClickListener(null);
      target.ll_show_more = null;
      target.fl_title = null;
      target.iv_user_head = null;
      target.tv_student_name = null;
      target.tv_student_phone = null;
      target.tv_student_remark = null;
      target.ll_nick = null;
      target.tv_total_person = null;
      target.tv_total_person_desc = null;
      target.tv_total_team = null;
      target.tv_total_team_desc = null;
      target.tv_total_camp = null;
      target.tv_total_camp_desc = null;
      target.tv_total_kcal = null;
      target.tv_total_kcal_desc = null;
      target.recycle_view = null;
      target.image_qr_code = null;
      view2131298102.setOnClickListener(null);
      target.tv_wx_content = null;
      target.linear_null = null;
    }
  }
}
