/*
 * Connects an AboutActivity's privacy row, version label and app-version row to its fields, and
 * sends taps on both rows to onClickView. bind looks up each view by id and returns an
 * InnerUnbinder that remembers the two clickable views. Calling unbind on it removes their
 * listeners and nulls the three target fields, and it may be called only once.
 */
package cc.coach.bodyplus.mvp.view.me.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cc.coach.bodyplus.R;

public class AboutActivity$$ViewBinder<T extends AboutActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created first so each clickable view can be stored in it as soon as it is
    // found.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // The description string names the field and method in the error reported when the layout
    // lacks this id.
    view = finder.findRequiredView(source, R.id.view_privacy, "field 'privacyView' and method 'onClickView'");
    target.privacyView = view;
    unbinder.privacyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_code, "field 'tvCode'");
    // tvCode gets no listener, so the unbinder keeps no copy of it and only nulls the field.
    target.tvCode = finder.castView(view, R.id.tv_code, "field 'tvCode'");
    view = finder.findRequiredView(source, R.id.view_app_version, "field 'viewAppVersion' and method 'onClickView'");
    target.viewAppVersion = view;
    unbinder.appVersionView = view;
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

  protected static class InnerUnbinder<T extends AboutActivity> implements Unbinder {
    private T target;

    View privacyView;

    View appVersionView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind call fails here because target is cleared after the first one.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      // Uses the unbinder's own view references, so listeners are removed even if the activity
      // fields were changed.
      privacyView.setOnClickListener(null);
      target.privacyView = null;
      target.tvCode = null;
      appVersionView.setOnClickListener(null);
      target.viewAppVersion = null;
    }
  }
}
