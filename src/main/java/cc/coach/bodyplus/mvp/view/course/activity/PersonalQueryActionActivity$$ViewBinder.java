/*
 * Connects the search screen's layout to its activity. bind looks up each required view by id,
 * casts it into the matching field on the target, and hooks the back arrow and the text_qx label
 * to the target's onClickView through debouncing listeners. The returned InnerUnbinder keeps the
 * two clickable views so that unbind can detach their listeners and null every bound field. An
 * unbinder can be used once only.
 */
package cc.coach.bodyplus.mvp.view.course.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cc.coach.bodyplus.R;
import cc.coach.bodyplus.widget.DeleteEditText;

public class PersonalQueryActionActivity$$ViewBinder<T extends PersonalQueryActionActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // Created first so the clickable views can be recorded on it while binding proceeds.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.edit_each, "field 'editEach'");
    target.editEach = finder.castView(view, R.id.edit_each, "field 'editEach'");
    view = finder.findRequiredView(source, R.id.text_qx, "field 'textQx' and method 'onClickView'");
    target.textQx = finder.castView(view, R.id.text_qx, "field 'textQx'");
    // Kept on the unbinder because the target field is nulled on unbind, yet the listener still
    // has to be removed from this view.
    unbinder.textQxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivback' and method 'onClickView'");
    target.ivback = finder.castView(view, R.id.iv_back, "field 'ivback'");
    unbinder.ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.listview, "field 'listview'");
    target.listview = finder.castView(view, R.id.listview, "field 'listview'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends PersonalQueryActionActivity> implements Unbinder {
    private T target;

    View textQxView;

    View ivBackView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target marks an unbinder that has already been used, so a second call fails instead
      // of touching cleared fields.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.editEach = null;
      textQxView.setOnClickListener(null);
      target.textQx = null;
      ivBackView.setOnClickListener(null);
      target.ivback = null;
      target.listview = null;
    }
  }
}
