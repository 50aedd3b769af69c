/*
 * Fills FindVideoActivity's tab strip, pager and text view from a view source through Butter
 * Knife's Finder, and returns an Unbinder that later nulls the same three fields.
 */
package cc.coach.bodyplus.mvp.view.find.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cc.coach.bodyplus.R;

import com.ogaclejapan.smarttablayout.SmartTabLayout;

public class FindVideoActivity$$ViewBinder<T extends FindVideoActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // A required lookup throws when the id is absent, so a layout lacking any of the three views
    // fails during bind instead of leaving a null field; castView then converts the view to the
    // field's type.
    view = finder.findRequiredView(source, R.id.viewpager_tab, "field 'viewpagerTab'");
    target.viewpagerTab = finder.castView(view, R.id.viewpager_tab, "field 'viewpagerTab'");
    view = finder.findRequiredView(source, R.id.viewpager, "field 'viewpager'");
    target.viewpager = finder.castView(view, R.id.viewpager, "field 'viewpager'");
    view = finder.findRequiredView(source, R.id.text_each, "field 'text_each'");
    target.text_each = finder.castView(view, R.id.text_each, "field 'text_each'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends FindVideoActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // The target is dropped after clearing, so a second unbind throws here.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.viewpagerTab = null;
      target.viewpager = null;
      target.text_each = null;
    }
  }
}
