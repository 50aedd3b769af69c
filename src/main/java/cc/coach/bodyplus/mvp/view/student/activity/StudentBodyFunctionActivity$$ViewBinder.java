/*
 * Looks up every view the activity declares by resource id in the given source, casts it to the
 * field's type and stores it on the activity, then returns an unbinder that later sets those same
 * fields back to null. bind has to finish before the activity reads any bound field. The returned
 * unbinder works once, and a second unbind throws. createUnbinder is the overridable hook that
 * decides which unbinder object bind hands back.
 */
package cc.coach.bodyplus.mvp.view.student.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cc.coach.bodyplus.R;

/**
 * T is bounded by StudentBodyFunctionActivity so the binder can write that class's package-visible
 * view fields directly on the target.
 */
public class StudentBodyFunctionActivity$$ViewBinder<T extends StudentBodyFunctionActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder only keeps a reference to target; it is created first and returned once all
    // eighteen fields have been assigned.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView throws if the layout has no view with this id, and castView throws if the
    // view is not the field's type; the quoted description names the field in either error.
    view = finder.findRequiredView(source, R.id.tv_max_vo2, "field 'tv_max_vo2'");
    target.tv_max_vo2 = finder.castView(view, R.id.tv_max_vo2, "field 'tv_max_vo2'");
    view = finder.findRequiredView(source, R.id.tv_recover_heart, "field 'tv_recover_heart'");
    target.tv_recover_heart = finder.castView(view, R.id.tv_recover_heart, "field 'tv_recover_heart'");
    view = finder.findRequiredView(source, R.id.tv_max_heart, "field 'tv_max_heart'");
    target.tv_max_heart = finder.castView(view, R.id.tv_max_heart, "field 'tv_max_heart'");
    view = finder.findRequiredView(source, R.id.tv_rest_heart, "field 'tv_rest_heart'");
    target.tv_rest_heart = finder.castView(view, R.id.tv_rest_heart, "field 'tv_rest_heart'");
    // The same lookup-and-cast pair works for non-TextView fields; here the cast target is the
    // field's RecyclerView type.
    view = finder.findRequiredView(source, R.id.recycle_view_body_base, "field 'recycle_view_body_base'");
    target.recycle_view_body_base = finder.castView(view, R.id.recycle_view_body_base, "field 'recycle_view_body_base'");
    view = finder.findRequiredView(source, R.id.iv_posture_direct_one, "field 'iv_posture_direct_one'");
    target.iv_posture_direct_one = finder.castView(view, R.id.iv_posture_direct_one, "field 'iv_posture_direct_one'");
    view = finder.findRequiredView(source, R.id.iv_posture_direct_two, "field 'iv_posture_direct_two'");
    target.iv_posture_direct_two = finder.castView(view, R.id.iv_posture_direct_two, "field 'iv_posture_direct_two'");
    view = finder.findRequiredView(source, R.id.iv_posture_side_one, "field 'iv_posture_side_one'");
    target.iv_posture_side_one = finder.castView(view, R.id.iv_posture_side_one, "field 'iv_posture_side_one'");
    view = finder.findRequiredView(source, R.id.iv_posture_side_two, "field 'iv_posture_side_two'");
    target.iv_posture_side_two = finder.castView(view, R.id.iv_posture_side_two, "field 'iv_posture_side_two'");
    view = finder.findRequiredView(source, R.id.tv_posture_side_one, "field 'tv_posture_side_one'");
    target.tv_posture_side_one = finder.castView(view, R.id.tv_posture_side_one, "field 'tv_posture_side_one'");
    view = finder.findRequiredView(source, R.id.tv_posture_side_two, "field 'tv_posture_side_two'");
    target.tv_posture_side_two = finder.castView(view, R.id.tv_posture_side_two, "field 'tv_posture_side_two'");
    view = finder.findRequiredView(source, R.id.tv_posture_direct_one, "field 'tv_posture_direct_one'");
    target.tv_posture_direct_one = finder.castView(view, R.id.tv_posture_direct_one, "field 'tv_posture_direct_one'");
    view = finder.findRequiredView(source, R.id.tv_posture_direct_two, "field 'tv_posture_direct_two'");
    target.tv_posture_direct_two = finder.castView(view, R.id.tv_posture_direct_two, "field 'tv_posture_direct_two'");
    view = finder.findRequiredView(source, R.id.tv_posture_direct_more, "field 'tv_posture_direct_more'");
    target.tv_posture_direct_more = finder.castView(view, R.id.tv_posture_direct_more, "field 'tv_posture_direct_more'");
    view = finder.findRequiredView(source, R.id.tv_posture_side_more, "field 'tv_posture_side_more'");
    target.tv_posture_side_more = finder.castView(view, R.id.tv_posture_side_more, "field 'tv_posture_side_more'");
    view = finder.findRequiredView(source, R.id.list_fms, "field 'list_fms'");
    target.list_fms = finder.castView(view, R.id.list_fms, "field 'list_fms'");
    view = finder.findRequiredView(source, R.id.ll_fms_result, "field 'll_fms_result'");
    target.ll_fms_result = finder.castView(view, R.id.ll_fms_result, "field 'll_fms_result'");
    view = finder.findRequiredView(source, R.id.tv_fms_more, "field 'tv_fms_more'");
    target.tv_fms_more = finder.castView(view, R.id.tv_fms_more, "field 'tv_fms_more'");
    // From here the caller holds the only handle able to null these eighteen fields again.
    return unbinder;
  }

  /**
   * Subclasses can override this to return their own InnerUnbinder subclass that clears extra
   * fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Holds the bound activity until unbind so the view references can be released later.
   */
  protected static class InnerUnbinder<T extends StudentBodyFunctionActivity> implements Unbinder {
    /**
     * Non-null only while bindings exist; null marks them as cleared.
     */
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Guards against a second unbind on the same unbinder: after the first call target is null
      // and this throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Dropping the reference after clearing is what makes the guard above fire on a repeat call.
      target = null;
    }

    /**
     * Must null exactly the fields bind assigns; adding a bound field means adding a line both
     * here and in bind.
     */
    protected void unbind(T target) {
      target.tv_max_vo2 = null;
      target.tv_recover_heart = null;
      target.tv_max_heart = null;
      target.tv_rest_heart = null;
      target.recycle_view_body_base = null;
      target.iv_posture_direct_one = null;
      target.iv_posture_direct_two = null;
      target.iv_posture_side_one = null;
      target.iv_posture_side_two = null;
      target.tv_posture_side_one = null;
      target.tv_posture_side_two = null;
      target.tv_posture_direct_one = null;
      target.tv_posture_direct_two = null;
      target.tv_posture_direct_more = null;
      target.tv_posture_side_more = null;
      target.list_fms = null;
      target.ll_fms_result = null;
      target.tv_fms_more = null;
    }
  }
}
