/*
 * Binds the search screen's views from a source view into the activity's fields, wires two of them
 * to its click handler, and returns an unbinder that undoes all of it. bind looks each view up by
 * id through the Finder, casts it to the field's type and assigns it. The two clickable views are
 * also recorded on the unbinder so their listeners can be removed later. unbind must follow bind
 * and may run only once.
 */
package cc.coach.bodyplus.mvp.view.subject.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cc.coach.bodyplus.R;

public class BindDeviceActivity$$ViewBinder<T extends BindDeviceActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // Created before any lookup so the clickable views can be stored on it as they are bound.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, 2131296340, "field 'baseTitleView'");
    target.baseTitleView = finder.castView(view, 2131296340, "field 'baseTitleView'");
    view = finder.findRequiredView(source, R.id.search_result_list, "field 'searchResultList'");
    target.searchResultList = finder.castView(view, R.id.search_result_list, "field 'searchResultList'");
    view = finder.findRequiredView(source, R.id.pl_search_result, "field 'plSearchResult'");
    target.plSearchResult = finder.castView(view, R.id.pl_search_result, "field 'plSearchResult'");
    // Each required lookup fails with this description if the view is absent, so a layout lacking
    // one of these ids stops binding at that point.
    view = finder.findRequiredView(source, R.id.search_re, "field 'searchRe' and method 'onViewClicked'");
    target.searchRe = finder.castView(view, R.id.search_re, "field 'searchRe'");
    unbinder.searchReView = view;
    // Both clickable views forward to the same target.onViewClicked, which tells them apart by
    // view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.pl_search_fail, "field 'plSearchFail'");
    target.plSearchFail = finder.castView(view, R.id.pl_search_fail, "field 'plSearchFail'");
    view = finder.findRequiredView(source, R.id.search_anim, "field 'searchAnim'");
    target.searchAnim = finder.castView(view, R.id.search_anim, "field 'searchAnim'");
    view = finder.findRequiredView(source, R.id.pl_search, "field 'plSearch'");
    target.plSearch = finder.castView(view, R.id.pl_search, "field 'plSearch'");
    view = finder.findRequiredView(source, R.id.bond_ignore, "field 'bondIgnore' and method 'onViewClicked'");
    target.bondIgnore = finder.castView(view, R.id.bond_ignore, "field 'bondIgnore'");
    unbinder.bondIgnoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.view_content, "field 'view_content'");
    target.view_content = finder.castView(view, R.id.view_content, "field 'view_content'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends BindDeviceActivity> implements Unbinder {
    private T target;

    View searchReView;

    View bondIgnoreView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is nulled after the first unbind, so a second call fails here instead of touching
      // fields that are already cleared.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.baseTitleView = null;
      target.searchResultList = null;
      target.plSearchResult = null;
      // The anonymous listeners hold target, so removing them also drops the views' hold on the
      // activity.
      searchReView.setOnClickListener(null);
      target.searchRe = null;
      target.plSearchFail = null;
      target.searchAnim = null;
      target.plSearch = null;
      bondIgnoreView.setOnClickListener(null);
      target.bondIgnore = null;
      target.view_content = null;
    }
  }
}
