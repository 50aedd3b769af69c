/*
 * Binds six views of StudentPersonalFragment by looking each one up in the source by resource id
 * and storing it on the fragment's matching field. The returned unbinder later sets the same six
 * fields back to null. bind has to run before the fragment reads these fields. unbind can run only
 * once, because a second call finds the target cleared and throws IllegalStateException.
 */
package cc.coach.bodyplus.mvp.view.student.frag;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cc.coach.bodyplus.R;
import cc.coach.bodyplus.widget.tablayout.SlidingTabLayout;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class StudentPersonalFragment$$ViewBinder<T extends StudentPersonalFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is created before any lookup and keeps the target, so it can null the same
    // fields later.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails with the given field description if the id is missing from the
    // source, so every view listed here must exist in the layout.
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.stl_tablayout, "field 'tabLayout'");
    target.tabLayout = finder.castView(view, R.id.stl_tablayout, "field 'tabLayout'");
    view = finder.findRequiredView(source, R.id.viewPager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.viewPager, "field 'viewPager'");
    // viewEmpty and viewReportData are declared as plain View, so the found view is stored without
    // castView.
    view = finder.findRequiredView(source, R.id.view_empty, "field 'viewEmpty'");
    target.viewEmpty = view;
    view = finder.findRequiredView(source, R.id.view_report_data, "field 'viewReportData'");
    target.viewReportData = view;
    view = finder.findRequiredView(source, R.id.refresh_layout, "field 'refresh_layout'");
    target.refresh_layout = finder.castView(view, R.id.refresh_layout, "field 'refresh_layout'");
    return unbinder;
  }

  /**
   * Subclasses can override this to return an unbinder that clears extra fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends StudentPersonalFragment> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // The target is set to null after the first unbind, which is how a repeated call is
      // detected.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.recyclerView = null;
      target.tabLayout = null;
      target.viewPager = null;
      target.viewEmpty = null;
      target.viewReportData = null;
      target.refresh_layout = null;
    }
  }
}
