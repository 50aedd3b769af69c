/*
 * Wires HomeActivity's layout views into its fields and connects its tab clicks, implementing
 * ButterKnife's ViewBinder contract. bind looks up each required view by resource id in the
 * source, casts it to the field's type and stores it on the target. The five tab containers also
 * get a click listener that forwards to target.onViewClicked. The returned InnerUnbinder keeps
 * those five views so unbind can detach their listeners and null every bound field, releasing the
 * activity's view references.
 */
package cc.coach.bodyplus.mvp.view.home;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cc.coach.bodyplus.R;

public class HomeActivity$$ViewBinder<T extends HomeActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created before any lookup so each clickable view can be recorded on it as
    // soon as it is bound.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails when the id is absent from the source. The quoted description is only
    // used in that failure message, so it names the field being bound.
    view = finder.findRequiredView(source, R.id.content, "field 'content'");
    target.content = (FrameLayout) finder.castView(view, R.id.content, "field 'content'");
    view = finder.findRequiredView(source, R.id.tab_menu1, "field 'tabMenu1'");
    target.tabMenu1 = (TextView) finder.castView(view, R.id.tab_menu1, "field 'tabMenu1'");
    // The description names both the field and the click method because this one view serves both,
    // and a failure should point to either use.
    view = finder.findRequiredView(source, R.id.view_tab1, "field 'viewTab1' and method 'onViewClicked'");
    target.viewTab1 = (RelativeLayout) finder.castView(view, R.id.view_tab1, "field 'viewTab1'");
    // The view is kept on the unbinder as well, so unbind can still remove the listener after the
    // target's field has been set to null.
    unbinder.viewTab1Click = view;
    // ButterKnife's debouncing listener ignores further taps until the current one has been
    // dispatched. All five tab containers call the same onViewClicked, which switches on the view
    // id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tab_menu2, "field 'tabMenu2'");
    target.tabMenu2 = (TextView) finder.castView(view, R.id.tab_menu2, "field 'tabMenu2'");
    view = finder.findRequiredView(source, R.id.view_tab2, "field 'viewTab2' and method 'onViewClicked'");
    target.viewTab2 = (RelativeLayout) finder.castView(view, R.id.view_tab2, "field 'viewTab2'");
    unbinder.viewTab2Click = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.image_home, "field 'image_home'");
    target.image_home = (ImageView) finder.castView(view, R.id.image_home, "field 'image_home'");
    view = finder.findRequiredView(source, R.id.tab_menu3, "field 'tabMenu3'");
    target.tabMenu3 = (TextView) finder.castView(view, R.id.tab_menu3, "field 'tabMenu3'");
    view = finder.findRequiredView(source, R.id.view_tab3, "field 'viewTab3' and method 'onViewClicked'");
    target.viewTab3 = (RelativeLayout) finder.castView(view, R.id.view_tab3, "field 'viewTab3'");
    unbinder.viewTab3Click = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tab_menu4, "field 'tabMenu4'");
    target.tabMenu4 = (TextView) finder.castView(view, R.id.tab_menu4, "field 'tabMenu4'");
    view = finder.findRequiredView(source, R.id.view_tab4, "field 'viewTab4' and method 'onViewClicked'");
    target.viewTab4 = (RelativeLayout) finder.castView(view, R.id.view_tab4, "field 'viewTab4'");
    unbinder.viewTab4Click = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tab_menu_view, "field 'tabMenuView'");
    target.tabMenuView = (LinearLayout) finder.castView(view, R.id.tab_menu_view, "field 'tabMenuView'");
    view = finder.findRequiredView(source, R.id.main_view, "field 'mainView'");
    target.mainView = (RelativeLayout) finder.castView(view, R.id.main_view, "field 'mainView'");
    view = finder.findRequiredView(source, R.id.base_title_view, "field 'baseTitleView'");
    target.baseTitleView = (RelativeLayout) finder.castView(view, R.id.base_title_view, "field 'baseTitleView'");
    view = finder.findRequiredView(source, R.id.tab_menu_find, "field 'tabMenuFind'");
    target.tabMenuFind = (TextView) finder.castView(view, R.id.tab_menu_find, "field 'tabMenuFind'");
    view = finder.findRequiredView(source, R.id.view_tab_find, "field 'viewTabFind' and method 'onViewClicked'");
    target.viewTabFind = (RelativeLayout) finder.castView(view, R.id.view_tab_find, "field 'viewTabFind'");
    unbinder.viewTabFindClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tab_menu_message_num, "field 'tabMenuMessageNum'");
    target.tabMenuMessageNum = (TextView) finder.castView(view, R.id.tab_menu_message_num, "field 'tabMenuMessageNum'");
    view = finder.findRequiredView(source, R.id.tab_menu_subject_num, "field 'tab_menu_subject_num'");
    target.tab_menu_subject_num = (TextView) finder.castView(view, R.id.tab_menu_subject_num, "field 'tab_menu_subject_num'");
    // The caller must hold this unbinder; it is the only object that can later clear the
    // references set above.
    return unbinder;
  }

  /**
   * The factory is protected so a subclass binder can supply its own unbinder that extends the
   * cleanup.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Holds the bound target until unbind, plus one reference per view that received a click
   * listener.
   */
  protected static class InnerUnbinder<T extends HomeActivity> implements Unbinder {
    private T target;

    View viewTab1Click;

    View viewTab2Click;

    View viewTab3Click;

    View viewTab4Click;

    View viewTabFindClick;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * Final, so the single-use check cannot be bypassed. Once target is nulled, a second call
     * throws instead of touching a released activity.
     */
    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Assumes bind has run, since every click view field is dereferenced without a null check.
     * Each listener is removed before its field is cleared.
     */
    protected void unbind(T target) {
      target.content = null;
      target.tabMenu1 = null;
      viewTab1Click.setOnClickListener(null);
      target.viewTab1 = null;
      target.tabMenu2 = null;
      viewTab2Click.setOnClickListener(null);
      target.viewTab2 = null;
      target.image_home = null;
      target.tabMenu3 = null;
      viewTab3Click.setOnClickListener(null);
      target.viewTab3 = null;
      target.tabMenu4 = null;
      viewTab4Click.setOnClickListener(null);
      target.viewTab4 = null;
      target.tabMenuView = null;
      target.mainView = null;
      target.baseTitleView = null;
      target.tabMenuFind = null;
      viewTabFindClick.setOnClickListener(null);
      target.viewTabFind = null;
      target.tabMenuMessageNum = null;
      target.tab_menu_subject_num = null;
    }
  }
}
