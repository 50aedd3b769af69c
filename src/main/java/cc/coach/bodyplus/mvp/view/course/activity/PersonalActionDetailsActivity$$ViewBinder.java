/*
 * Connects the views of the action-details layout to the fields of PersonalActionDetailsActivity,
 * and sends their clicks to its onClickView method. bind looks up each view in the source, casts
 * it into the matching field of the target and, for clickable views, attaches a debouncing
 * listener. It also keeps those clickable views in an InnerUnbinder, whose unbind later clears the
 * same fields and listeners. bind must run before the activity touches any bound field, and the
 * returned unbinder may be used to unbind only once.
 */
package cc.coach.bodyplus.mvp.view.course.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cc.coach.bodyplus.R;
import cc.coach.bodyplus.widget.ChildClickableLinearLayout;
import cc.coach.bodyplus.widget.flowlayout.TagFlowLayout;

/**
 * Generic over the activity type so that a subclass of the activity can reuse this binder; it
 * writes the activity's package-private fields directly, so it has to live in the same package.
 */
@SuppressWarnings("ALL")
public class PersonalActionDetailsActivity$$ViewBinder<T extends cc.coach.bodyplus.mvp.view.course.activity.PersonalActionDetailsActivity> implements ViewBinder<T> {
  /**
   * Binds each view in a fixed order and returns the unbinder holding the clickable ones.
   * findRequiredView fails with an exception that names the description text when an id is missing
   * from the layout, so every view listed here must exist in the inflated layout.
   */
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // The unbinder is created first so that each clickable view can be stored in it as soon as it
    // is found.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // The description string only feeds the error message; castView then casts the view to the
    // field's declared type, for example EditText here.
    view = finder.findRequiredView(source, R.id.edit_name, "field 'edit_name'");
    target.edit_name = finder.castView(view, R.id.edit_name, "field 'edit_name'");
    view = finder.findRequiredView(source, R.id.image_video, "field 'image_video'");
    target.image_video = finder.castView(view, R.id.image_video, "field 'image_video'");
    // The description names both the field and onClickView because this single view fills a field
    // and also gets a listener.
    view = finder.findRequiredView(source, R.id.iv_unit_warm, "field 'iv_unit_warm' and method 'onClickView'");
    target.iv_unit_warm = finder.castView(view, R.id.iv_unit_warm, "field 'iv_unit_warm'");
    // Keeping this reference lets unbind remove the listener even after the activity's field has
    // been set to null.
    unbinder.unitWarmView = view;
    // DebouncingOnClickListener drops extra clicks that arrive in quick succession, so a fast
    // double tap produces one onClickView call; every listener in this method forwards to that
    // same method, which tells the views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.image_video_play, "field 'image_video_play' and method 'onClickView'");
    target.image_video_play = finder.castView(view, R.id.image_video_play, "field 'image_video_play'");
    unbinder.imageVideoPlayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_del_vedio, "field 'iv_del_vedio' and method 'onClickView'");
    target.iv_del_vedio = finder.castView(view, R.id.iv_del_vedio, "field 'iv_del_vedio'");
    unbinder.delVideoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.relative_video_add, "field 'relative_video_add' and method 'onClickView'");
    target.relative_video_add = finder.castView(view, R.id.relative_video_add, "field 'relative_video_add'");
    unbinder.relativeVideoAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_video_title, "field 'tv_video_title'");
    target.tv_video_title = finder.castView(view, R.id.tv_video_title, "field 'tv_video_title'");
    view = finder.findRequiredView(source, R.id.tag_flow_layout, "field 'tag_flow_layout'");
    target.tag_flow_layout = finder.castView(view, R.id.tag_flow_layout, "field 'tag_flow_layout'");
    view = finder.findRequiredView(source, R.id.tag_flow_major_muscle, "field 'tag_flow_major_muscle'");
    target.tag_flow_major_muscle = finder.castView(view, R.id.tag_flow_major_muscle, "field 'tag_flow_major_muscle'");
    view = finder.findRequiredView(source, R.id.tv_tag_add, "field 'tv_tag_add' and method 'onClickView'");
    target.tv_tag_add = finder.castView(view, R.id.tv_tag_add, "field 'tv_tag_add'");
    unbinder.tagAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tfl_actionclass, "field 'tfl_actionclass'");
    target.tfl_actionclass = finder.castView(view, R.id.tfl_actionclass, "field 'tfl_actionclass'");
    view = finder.findRequiredView(source, R.id.relative_type, "field 'relative_type' and method 'onClickView'");
    target.relative_type = finder.castView(view, R.id.relative_type, "field 'relative_type'");
    unbinder.relativeTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_content1, "field 'll_content1'");
    target.ll_content1 = finder.castView(view, R.id.ll_content1, "field 'll_content1'");
    view = finder.findRequiredView(source, R.id.ll_content2, "field 'll_content2'");
    target.ll_content2 = finder.castView(view, R.id.ll_content2, "field 'll_content2'");
    view = finder.findRequiredView(source, R.id.ll_content3, "field 'll_content3'");
    target.ll_content3 = finder.castView(view, R.id.ll_content3, "field 'll_content3'");
    view = finder.findRequiredView(source, R.id.ll_content4, "field 'll_content4'");
    target.ll_content4 = finder.castView(view, R.id.ll_content4, "field 'll_content4'");
    view = finder.findRequiredView(source, R.id.ll_content5, "field 'll_content5'");
    target.ll_content5 = finder.castView(view, R.id.ll_content5, "field 'll_content5'");
    view = finder.findRequiredView(source, R.id.ll_secret, "field 'll_secret'");
    target.ll_secret = finder.castView(view, R.id.ll_secret, "field 'll_secret'");
    view = finder.findRequiredView(source, R.id.relative_major_muscle, "field 'relative_major_muscle'");
    target.relative_major_muscle = finder.castView(view, R.id.relative_major_muscle, "field 'relative_major_muscle'");
    // The layout id tv_tag_add_equipment fills the field tv_appliance; the description uses the
    // field name, so any error message will name tv_appliance rather than the id.
    view = finder.findRequiredView(source, R.id.tv_tag_add_equipment, "field 'tv_appliance' and method 'onClickView'");
    target.tv_appliance = finder.castView(view, R.id.tv_tag_add_equipment, "field 'tv_appliance'");
    unbinder.applianceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_tag_major_muscle, "field 'tv_tag_major_muscle' and method 'onClickView'");
    target.tv_tag_major_muscle = finder.castView(view, R.id.tv_tag_major_muscle, "field 'tv_tag_major_muscle'");
    unbinder.majorMuscleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.progress_bar, "field 'progress_bar'");
    target.progress_bar = finder.castView(view, R.id.progress_bar, "field 'progress_bar'");
    view = finder.findRequiredView(source, R.id.iv_add_video, "field 'iv_add_video'");
    target.iv_add_video = finder.castView(view, R.id.iv_add_video, "field 'iv_add_video'");
    view = finder.findRequiredView(source, R.id.btn_ok, "field 'btn_ok' and method 'onClickView'");
    target.btn_ok = finder.castView(view, R.id.btn_ok, "field 'btn_ok'");
    unbinder.okView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rb_confidentiality, "field 'rb_confidentiality'");
    target.rb_confidentiality = finder.castView(view, R.id.rb_confidentiality, "field 'rb_confidentiality'");
    // btn_save has a click handler but no field, so it is stored only in the unbinder and the
    // target is not assigned.
    view = finder.findRequiredView(source, R.id.btn_save, "method 'onClickView'");
    unbinder.saveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    // rb_interior_disclosure, like btn_save, gets only a listener; its click handler checks a
    // different radio button, rb_confidentiality.
    view = finder.findRequiredView(source, R.id.rb_interior_disclosure, "method 'onClickView'");
    unbinder.disclosureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    // The caller keeps this unbinder and calls unbind when it is finished with the views.
    return unbinder;
  }

  /**
   * A hook that lets a subclass binder supply its own InnerUnbinder, for example one whose
   * unbind(T) clears extra fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Holds the target and the clickable views until unbind is called. Only views that received a
   * listener are stored here; views bound only to fields need no cleanup beyond nulling the field.
   */
  protected static class InnerUnbinder<T extends cc.coach.bodyplus.mvp.view.course.activity.PersonalActionDetailsActivity> implements Unbinder {
    /**
     * Set to null after the first unbind, which is how the guard in unbind() spots a second call.
     */
    private T target;

    /**
     * Each View field below is the view that received a listener in bind, stored so that listener
     * can be cleared later.
     */
    View unitWarmView;

    View imageVideoPlayView;

    View delVideoView;

    View relativeVideoAddView;

    View tagAddView;

    View relativeTypeView;

    View applianceView;

    View majorMuscleView;

    View okView;

    View saveView;

    View disclosureView;

    /**
     * Protected so that only createUnbinder or a subclass makes these objects.
     */
    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * Final so that the one-shot guard cannot be bypassed; subclasses override unbind(T) instead.
     */
    @Override
    public final void unbind() {
      // A second call throws IllegalStateException rather than clearing fields twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Dropping the target reference stops the unbinder from keeping the activity reachable.
      target = null;
    }

    /**
     * For each listened view, the listener is removed before the field is nulled, which drops the
     * anonymous listener's hold on the target. This method relies on bind having finished, because
     * every stored view is dereferenced without a null check.
     */
    protected void unbind(T target) {
      target.edit_name = null;
      target.image_video = null;
      // The listener is cleared through the stored view, not through target.iv_unit_warm, so the
      // order of the two lines would not matter.
      unitWarmView.setOnClickListener(null);
      target.iv_unit_warm = null;
      imageVideoPlayView.setOnClickListener(null);
      target.image_video_play = null;
      delVideoView.setOnClickListener(null);
      target.iv_del_vedio = null;
      relativeVideoAddView.setOnClickListener(null);
      target.relative_video_add = null;
      target.tv_video_title = null;
      target.tag_flow_layout = null;
      target.tag_flow_major_muscle = null;
      tagAddView.setOnClickListener(null);
      target.tv_tag_add = null;
      target.tfl_actionclass = null;
      relativeTypeView.setOnClickListener(null);
      target.relative_type = null;
      target.ll_content1 = null;
      target.ll_content2 = null;
      target.ll_content3 = null;
      target.ll_content4 = null;
      target.ll_content5 = null;
      target.ll_secret = null;
      target.relative_major_muscle = null;
      applianceView.setOnClickListener(null);
      target.tv_appliance = null;
      majorMuscleView.setOnClickListener(null);
      target.tv_tag_major_muscle = null;
      target.progress_bar = null;
      target.iv_add_video = null;
      okView.setOnClickListener(null);
      target.btn_ok = null;
      target.rb_confidentiality = null;
      saveView.setOnClickListener(null);
      disclosureView.setOnClickListener(null);
    }
  }
}
