/*
 * Wires the views of GiveClassFragment's layout into the fragment's fields and sends clicks on
 * four of them to its onViewClicked. It then returns an unbinder that undoes both steps. bind
 * looks up each required view by id and casts it to the field's type. For each clickable view it
 * also keeps the View in the unbinder, so the listener can be removed later. The unbinder holds
 * the target until unbind is called once; after that the target is null and a second call fails.
 */
package cc.coach.bodyplus.mvp.view.subject.fragment;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cc.coach.bodyplus.R;

public class GiveClassFragment$$ViewBinder<T extends GiveClassFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails with the quoted description when the id is absent from source, so
    // every id listed here must exist in the inflated layout.
    view = finder.findRequiredView(source, R.id.tv_day, "field 'tvDay'");
    target.tvDay = finder.castView(view, R.id.tv_day, "field 'tvDay'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tv_time, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.view_time, "field 'viewTime' and method 'onViewClicked'");
    target.viewTime = finder.castView(view, R.id.view_time, "field 'viewTime'");
    unbinder.viewTimeView = view;
    // The debouncing listener forwards the clicked view to onViewClicked, which switches on its
    // id; one method serves all four clickable views.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.view_choose_stu, "field 'viewChooseStu' and method 'onViewClicked'");
    target.viewChooseStu = finder.castView(view, R.id.view_choose_stu, "field 'viewChooseStu'");
    unbinder.viewChooseStuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_sub_name, "field 'tvSubName'");
    target.tvSubName = finder.castView(view, R.id.tv_sub_name, "field 'tvSubName'");
    view = finder.findRequiredView(source, R.id.view_choose_sub, "field 'viewChooseSub' and method 'onViewClicked'");
    target.viewChooseSub = finder.castView(view, R.id.view_choose_sub, "field 'viewChooseSub'");
    unbinder.viewChooseSubView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_finish, "field 'tvFinish' and method 'onViewClicked'");
    target.tvFinish = finder.castView(view, R.id.tv_finish, "field 'tvFinish'");
    unbinder.tvFinishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    return unbinder;
  }

  /**
   * This protected factory lets a subclass of this binder return its own InnerUnbinder subclass.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends GiveClassFragment> implements Unbinder {
    private T target;

    View viewTimeView;

    View viewChooseStuView;

    View viewChooseSubView;

    View tvFinishView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // This guard makes unbind single-use. target is nulled only after the field-clearing pass,
      // so a repeat call throws instead of running on null.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.tvDay = null;
      target.tvTime = null;
      // Listeners are removed through the Views saved during bind rather than through the target
      // fields, which are nulled in this same pass.
      viewTimeView.setOnClickListener(null);
      target.viewTime = null;
      target.tvName = null;
      viewChooseStuView.setOnClickListener(null);
      target.viewChooseStu = null;
      target.tvSubName = null;
      viewChooseSubView.setOnClickListener(null);
      target.viewChooseSub = null;
      tvFinishView.setOnClickListener(null);
      target.tvFinish = null;
    }
  }
}
