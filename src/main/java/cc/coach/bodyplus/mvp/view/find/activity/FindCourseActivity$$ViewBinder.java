/*
 * Binds FindCourseActivity's views and click handler from a source with ButterKnife: it looks up
 * the refresh layout and recycler view by id and assigns them to the target's fields, then
 * attaches a debouncing click listener to the search button that forwards to onClickView. The
 * returned InnerUnbinder holds the target and the clicked view, so unbind can null the two fields
 * and detach the listener once.
 */
package cc.coach.bodyplus.mvp.view.find.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cc.coach.bodyplus.R;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class FindCourseActivity$$ViewBinder<T extends FindCourseActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.refresh_layout, "field 'refresh_layout'");
    target.refresh_layout = finder.castView(view, R.id.refresh_layout, "field 'refresh_layout'");
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.recyclerView, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.search_btn, "method 'onClickView'");
    // Kept so that unbind can remove this listener later.
    unbinder.clickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickView(clickedView);
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends FindCourseActivity> implements Unbinder {
    private T target;

    View clickView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind call finds target already null and throws, so the bindings are cleared at
      // most once.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.refresh_layout = null;
      target.mRecyclerView = null;

      clickView.setOnClickListener(null);
    }
  }
}
