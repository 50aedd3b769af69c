/*
 * Connects PersonalCourseCreateActivity's view fields to views looked up by id through
 * ButterKnife's Finder, and routes clicks on six of those views to the activity's onClickView.
 * bind must run once the views with these ids exist under source, since every lookup is required.
 * It returns an InnerUnbinder that keeps the six clickable views. Calling unbind on it detaches
 * those listeners and nulls the activity's view fields, and it may be called only once.
 */
package cc.coach.bodyplus.mvp.view.course.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cc.coach.bodyplus.R;
import cc.coach.bodyplus.widget.DeleteEditText;
import cc.coach.bodyplus.widget.roundedimageview.RoundedImageView;

/**
 * Bound for any T that extends the activity, so the same binding also serves subclasses of
 * PersonalCourseCreateActivity.
 */
public class PersonalCourseCreateActivity$$ViewBinder<T extends PersonalCourseCreateActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // Built through the overridable createUnbinder so a subclass binder can supply its own
    // unbinder. Each clickable view is stored on it as it is bound.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails with the quoted description when no view with this id is found.
    // castView fails with it when the view is not the field's type.
    view = finder.findRequiredView(source, R.id.img_top, "field 'imgTop'");
    target.imgTop = finder.castView(view, R.id.img_top, "field 'imgTop'");
    view = finder.findRequiredView(source, R.id.tv_upload, "field 'tvUpload' and method 'onClickView'");
    target.tvUpload = finder.castView(view, R.id.tv_upload, "field 'tvUpload'");
    unbinder.tvUploadView = view;
    // DebouncingOnClickListener ignores further clicks until the main thread has moved past the
    // current one, so a fast double tap reaches onClickView once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.view_top, "field 'viewTop'");
    target.viewTop = finder.castView(view, R.id.view_top, "field 'viewTop'");
    view = finder.findRequiredView(source, R.id.tv_addcamera, "field 'tv_addcamera'");
    target.tv_addcamera = finder.castView(view, R.id.tv_addcamera, "field 'tv_addcamera'");
    // The activity's tv_add_course field is the FrameLayout with id layout_course_add; clicking it
    // starts the name check and next-step handling in onClickView.
    view = finder.findRequiredView(source, R.id.layout_course_add, "field 'tv_add_course' and method 'onClickView'");
    target.tv_add_course = finder.castView(view, R.id.layout_course_add, "field 'tv_add_course'");
    unbinder.layoutCourseAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.text_all_time, "field 'textAllTime'");
    target.textAllTime = finder.castView(view, R.id.text_all_time, "field 'textAllTime'");
    // The two edit texts are clickable too; onClickView uses their clicks only to mark the form as
    // changed.
    view = finder.findRequiredView(source, R.id.et_course_introduce, "field 'et_course_introduce' and method 'onClickView'");
    target.et_course_introduce = finder.castView(view, R.id.et_course_introduce, "field 'et_course_introduce'");
    unbinder.etCourseIntroduceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_course_name, "field 'et_course_name' and method 'onClickView'");
    target.et_course_name = finder.castView(view, R.id.et_course_name, "field 'et_course_name'");
    unbinder.etCourseNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.text_num, "field 'text_num'");
    target.text_num = finder.castView(view, R.id.text_num, "field 'text_num'");
    view = finder.findRequiredView(source, R.id.iv_camera, "field 'iv_camera'");
    target.iv_camera = finder.castView(view, R.id.iv_camera, "field 'iv_camera'");
    view = finder.findRequiredView(source, R.id.rb_confidentiality, "field 'rb_confidentiality'");
    target.rb_confidentiality = finder.castView(view, R.id.rb_confidentiality, "field 'rb_confidentiality'");
    // This view and the one below are bound only for clicks, with no field on the activity, so the
    // unbinder holds the only reference used to detach their listeners.
    view = finder.findRequiredView(source, R.id.base_title_left_textView, "method 'onClickView'");
    unbinder.baseTitleLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rb_interior_disclosure, "method 'onClickView'");
    unbinder.rbInteriorDisclosureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends PersonalCourseCreateActivity> implements Unbinder {
    private T target;

    View tvUploadView;

    View layoutCourseAddView;

    View etCourseIntroduceView;

    View etCourseNameView;

    View baseTitleLeftView;

    View rbInteriorDisclosureView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is nulled after the first unbind, so this check makes a second call throw instead
      // of touching the views again.
      if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(this.target);
      this.target = null;
    }

    /**
     * Listeners are cleared through the views saved during bind, not through the activity's
     * fields, which also covers the two views that have no field.
     */
    protected void unbind(T target) {
      target.imgTop = null;
      tvUploadView.setOnClickListener(null);
      target.tvUpload = null;
      target.viewTop = null;
      target.tv_addcamera = null;
      layoutCourseAddView.setOnClickListener(null);
      target.tv_add_course = null;
      target.textAllTime = null;
      etCourseIntroduceView.setOnClickListener(null);
      target.et_course_introduce = null;
      etCourseNameView.setOnClickListener(null);
      target.et_course_name = null;
      target.text_num = null;
      target.iv_camera = null;
      target.rb_confidentiality = null;
      baseTitleLeftView.setOnClickListener(null);
      rbInteriorDisclosureView.setOnClickListener(null);
    }
  }
}
