/*
 * ButterKnife binder for StudentAddActivity. bind looks up the search box, the list, the
 * empty-state layout and the data layout by id, casts them into the activity's fields, and
 * attaches a debounced click listener to the title's left text view that calls onViewClicked. The
 * returned InnerUnbinder keeps that view, so unbind can later null the four fields and detach the
 * listener.
 */
package cc.coach.bodyplus.mvp.view.student.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cc.coach.bodyplus.R;
import cc.coach.bodyplus.widget.waterdroplistview.view.WaterDropListView;

public class StudentAddActivity$$ViewBinder<T extends StudentAddActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView throws, naming the quoted field, when the id is absent, so each of these
    // views must exist in the layout.
    view = finder.findRequiredView(source, R.id.et_search, "field 'et_search'");
    target.et_search = finder.castView(view, R.id.et_search, "field 'et_search'");
    view = finder.findRequiredView(source, R.id.listview, "field 'listview'");
    target.listview = finder.castView(view, R.id.listview, "field 'listview'");
    view = finder.findRequiredView(source, R.id.linear_null, "field 'linear_null'");
    target.linear_null = finder.castView(view, R.id.linear_null, "field 'linear_null'");
    view = finder.findRequiredView(source, R.id.linear_data, "field 'linearData'");
    target.linearData = finder.castView(view, R.id.linear_data, "field 'linearData'");
    view = finder.findRequiredView(source, R.id.base_title_left_textView, "method 'onViewClicked'");
    // Kept on the unbinder because the activity has no field for this view, yet unbind must still
    // remove its listener.
    unbinder.titleLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends StudentAddActivity> implements Unbinder {
    private T target;

    View titleLeftView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind call throws, since target is nulled after the first.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.et_search = null;
      target.listview = null;
      target.linear_null = null;
      target.linearData = null;

      titleLeftView.setOnClickListener(null);
    }
  }
}
