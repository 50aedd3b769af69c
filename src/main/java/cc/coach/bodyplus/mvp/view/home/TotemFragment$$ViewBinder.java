/*
 * Binds the fragment's seven tappable views by resource ID and undoes that binding later. bind
 * looks up each view with findRequiredView and casts four of them into the fragment's LinearLayout
 * fields. It sends every click through a DebouncingOnClickListener to the fragment's single
 * onViewClicked, and records all seven views in an InnerUnbinder. That unbinder removes the
 * listeners and nulls the fields, and may be called only once.
 */
package cc.coach.bodyplus.mvp.view.home;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cc.coach.bodyplus.R;

public class TotemFragment$$ViewBinder<T extends TotemFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder comes from an overridable factory, so a subclass binder can supply its own
    // unbinder that still receives the views stored below.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails with the quoted description when the layout lacks this ID, so every
    // one of the seven IDs must exist in the inflated layout.
    view = finder.findRequiredView(source, R.id.linear_course, "field 'linear_course' and method 'onViewClicked'");
    target.linear_course = finder.castView(view, R.id.linear_course, "field 'linear_course'");
    // The view is kept in the unbinder as well, because unbind needs it to remove the listener
    // even after the fragment field has been nulled.
    unbinder.linearCourseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.linear_train_action, "field 'linear_train_action' and method 'onViewClicked'");
    target.linear_train_action = finder.castView(view, R.id.linear_train_action, "field 'linear_train_action'");
    unbinder.linearTrainActionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.linear_groupclass, "field 'linear_groupclass' and method 'onViewClicked'");
    target.linear_groupclass = finder.castView(view, R.id.linear_groupclass, "field 'linear_groupclass'");
    unbinder.linearGroupclassView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_upload_his, "field 'll_upload_his' and method 'onViewClicked'");
    target.ll_upload_his = finder.castView(view, R.id.ll_upload_his, "field 'll_upload_his'");
    unbinder.llUploadHisView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The last three views have no field on the fragment, so they are only stored in the unbinder
    // for later listener removal.
    view = finder.findRequiredView(source, R.id.ll_fms_test, "method 'onViewClicked'");
    unbinder.llFmsTestView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.linear_body_assess, "method 'onViewClicked'");
    unbinder.linearBodyAssessView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_user_guid, "method 'onViewClicked'");
    unbinder.tvUserGuidView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Holds the target and the seven bound views between bind and unbind.
   */
  protected static class InnerUnbinder<T extends TotemFragment> implements Unbinder {
    private T target;

    View linearCourseView;

    View linearTrainActionView;

    View linearGroupclassView;

    View llUploadHisView;

    View llFmsTestView;

    View linearBodyAssessView;

    View tvUserGuidView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * A second call throws because the target is nulled at the end of the first call, and that
     * null marks the bindings as cleared.
     */
    @Override
    public final void unbind() {
      if (target == null) {
        throw new IllegalStateException("Bindings already cleared.");
      }
      unbind(target);
      target = null;
    }

    /**
     * Clears the listeners on all seven views but nulls only the four fragment fields that bind
     * actually assigned.
     */
    protected void unbind(T target) {
      linearCourseView.setOnClickListener(null);
      target.linear_course = null;

      linearTrainActionView.setOnClickListener(null);
      target.linear_train_action = null;

      linearGroupclassView.setOnClickListener(null);
      target.linear_groupclass = null;

      llUploadHisView.setOnClickListener(null);
      target.ll_upload_his = null;

      llFmsTestView.setOnClickListener(null);
      linearBodyAssessView.setOnClickListener(null);
      tvUserGuidView.setOnClickListener(null);
    }
  }
}
