/*
 * Binds the activity's view fields to views found in its layout, sends clicks on the back image to
 * the activity's onClick, and returns an unbinder that later clears those references. bind looks
 * up each required view by id, casts it into the target field, and keeps the back view in the
 * unbinder so its listener can still be removed. Unbinding works once only; a second call throws.
 */
package cc.coach.bodyplus.mvp.view.course.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cc.coach.bodyplus.R;
import cc.coach.bodyplus.widget.flowlayout.TagFlowLayout;

public class PersonalActionOneTypeManageActivity$$ViewBinder<T extends PersonalActionOneTypeManageActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.tag_flow_layout, "field 'tag_flow_layout'");
    target.tag_flow_layout = finder.castView(view, R.id.tag_flow_layout, "field 'tag_flow_layout'");
    view = finder.findRequiredView(source, R.id.image_back, "field 'image_back' and method 'onClick'");
    target.image_back = finder.castView(view, R.id.image_back, "field 'image_back'");
    // Kept here so unbind can remove the click listener even after target.image_back has been set
    // to null.
    unbinder.imageBackView = view;
    // The debouncing listener filters rapid repeat clicks before passing the view on to the
    // activity's onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    return unbinder;
  }

  /**
   * Subclasses can override this to return an unbinder that clears more fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends PersonalActionOneTypeManageActivity> implements Unbinder {
    private T target;

    View imageBackView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // The target is set to null below, so this check makes the unbinder single-use.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.tag_flow_layout = null;
      imageBackView.setOnClickListener(null);
      target.image_back = null;
    }
  }
}
