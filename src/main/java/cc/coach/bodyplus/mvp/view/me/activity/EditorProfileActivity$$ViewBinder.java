/*
 * Wires the profile editing screen's views to an EditorProfileActivity and can undo that wiring
 * later. bind looks up every view by id through the Finder and stores it in the matching activity
 * field. For the eight clickable rows and the title confirm button, it also attaches a debouncing
 * listener that forwards the click to onClickView. Those clickable views are kept in an
 * InnerUnbinder, whose unbind detaches their listeners and nulls the activity's fields, once per
 * bind.
 */
package cc.coach.bodyplus.mvp.view.me.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cc.coach.bodyplus.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Generic over subclasses of the activity so the same bindings apply to them. createUnbinder is
 * the protected hook that decides which unbinder bind fills and returns.
 */
public class EditorProfileActivity$$ViewBinder<T extends EditorProfileActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // Created first so each clickable view can be recorded in it as it is bound; the returned
    // unbinder is the only handle for undoing these bindings.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails rather than returning null when the id is absent from the layout, and
    // the description string names the field and method in that failure.
    view = finder.findRequiredView(source, R.id.view_user_head, "field 'headView' and method 'onClickView'");
    target.headView = view;
    unbinder.headView = view;
    // Every clickable row shares onClickView, which tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.view_user_sex, "field 'sexView' and method 'onClickView'");
    target.sexView = view;
    unbinder.sexView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.view_user_name, "field 'nameView' and method 'onClickView'");
    target.nameView = view;
    unbinder.nameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.view_user_birthday, "field 'birthdayView' and method 'onClickView'");
    target.birthdayView = view;
    unbinder.birthdayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.view_user_height, "field 'heightView' and method 'onClickView'");
    target.heightView = view;
    unbinder.heightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.view_user_weight, "field 'weightView' and method 'onClickView'");
    target.weightView = view;
    unbinder.weightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.view_user_address, "field 'addressView' and method 'onClickView'");
    target.addressView = view;
    unbinder.addressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.view_profile, "field 'profileView' and method 'onClickView'");
    target.profileView = view;
    unbinder.profileView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    // Display-only views get no listener, so the unbinder keeps no reference to them; castView
    // converts each to the field's declared type, such as TextView or CircleImageView.
    view = finder.findRequiredView(source, R.id.tv_introduction, "field 'tvIntroduction'");
    target.tvIntroduction = finder.castView(view, R.id.tv_introduction, "field 'tvIntroduction'");
    view = finder.findRequiredView(source, R.id.tv_user_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_user_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv_gender, "field 'tvGender'");
    target.tvGender = finder.castView(view, R.id.tv_gender, "field 'tvGender'");
    view = finder.findRequiredView(source, R.id.txt_birthday, "field 'birthdayTxt'");
    target.birthdayTxt = finder.castView(view, R.id.txt_birthday, "field 'birthdayTxt'");
    view = finder.findRequiredView(source, R.id.txt_weight, "field 'weightTxt'");
    target.weightTxt = finder.castView(view, R.id.txt_weight, "field 'weightTxt'");
    view = finder.findRequiredView(source, R.id.txt_height, "field 'heightTxt'");
    target.heightTxt = finder.castView(view, R.id.txt_height, "field 'heightTxt'");
    view = finder.findRequiredView(source, R.id.txt_address, "field 'addressTxt'");
    target.addressTxt = finder.castView(view, R.id.txt_address, "field 'addressTxt'");
    view = finder.findRequiredView(source, R.id.img_user_head, "field 'headImg'");
    target.headImg = finder.castView(view, R.id.img_user_head, "field 'headImg'");
    // The confirm button has no field on the activity, so the unbinder's confirmView is the only
    // reference later used to clear its listener.
    view = finder.findRequiredView(source, R.id.right_button, "method 'onClickView'");
    unbinder.confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Holds the target until unbind, plus a reference to each view that received a click listener.
   */
  protected static class InnerUnbinder<T extends EditorProfileActivity> implements Unbinder {
    private T target;

    View confirmView;

    View headView;

    View sexView;

    View nameView;

    View birthdayView;

    View heightView;

    View weightView;

    View addressView;

    View profileView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second call finds target already null and throws, so each unbinder can clear its
      // bindings only once.
      if (target== null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Listeners are cleared only on views that got one; the display views just have their activity
     * fields nulled. Protected so a subclass can extend the clearing.
     */
    protected void unbind(T target) {
      headView.setOnClickListener(null);
      target.headView = null;

      sexView.setOnClickListener(null);
      target.sexView = null;

      nameView.setOnClickListener(null);
      target.nameView = null;

      birthdayView.setOnClickListener(null);
      target.birthdayView = null;

      heightView.setOnClickListener(null);
      target.heightView = null;

      weightView.setOnClickListener(null);
      target.weightView = null;

      addressView.setOnClickListener(null);
      target.addressView = null;

      profileView.setOnClickListener(null);
      target.profileView = null;
      target.tvIntroduction = null;
      target.tvName = null;
      target.tvGender = null;
      target.birthdayTxt = null;
      target.weightTxt = null;
      target.heightTxt = null;
      target.addressTxt = null;
      target.headImg = null;
      confirmView.setOnClickListener(null);
    }
  }
}
