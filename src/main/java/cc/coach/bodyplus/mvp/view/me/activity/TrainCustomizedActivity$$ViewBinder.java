/*
 * Connects a TrainCustomizedActivity to the views of its inflated layout, and undoes that link
 * later. bind looks up each required id in the source through the Finder and casts the view into
 * the matching activity field. For the seven clickable views it also installs a debouncing click
 * listener that forwards to the activity's onClickView. Those seven views are stored on an
 * InnerUnbinder, which bind returns; calling unbind on it once removes the listeners and nulls
 * every bound field, and a second call fails.
 */
package cc.coach.bodyplus.mvp.view.me.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cc.coach.bodyplus.R;

/**
 * Implements ButterKnife's ViewBinder contract for any TrainCustomizedActivity subtype T, so a
 * subclass keeps the same field bindings and click routing.
 */
public class TrainCustomizedActivity$$ViewBinder<T extends TrainCustomizedActivity> implements ViewBinder<T> {
  /**
   * Binds in a fixed sequence. Each findRequiredView fails with the quoted description when the id
   * is absent from the source, so a layout missing any of these ids stops binding at that id.
   * Views that are not clickable only get their field set; clickable ones are also recorded on the
   * unbinder and given a listener.
   */
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.text1, "field 'text1'");
    target.text1 = finder.castView(view, R.id.text1, "field 'text1'");
    view = finder.findRequiredView(source, R.id.linear, "field 'linear'");
    target.linear = finder.castView(view, R.id.linear, "field 'linear'");
    view = finder.findRequiredView(source, R.id.linear1, "field 'linear1' and method 'onClickView'");
    target.linear1 = finder.castView(view, R.id.linear1, "field 'linear1'");
    // Kept on the unbinder because unbind must still reach this view to remove its listener after
    // the activity field has been set to null.
    unbinder.linear1View = view;
    // Every clickable view forwards to the same onClickView, which tells the views apart by id.
    // The debouncing base class filters rapid repeat clicks before doClick runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.text2, "field 'text2'");
    target.text2 = finder.castView(view, R.id.text2, "field 'text2'");
    view = finder.findRequiredView(source, R.id.linear2, "field 'linear2' and method 'onClickView'");
    target.linear2 = finder.castView(view, R.id.linear2, "field 'linear2'");
    unbinder.linear2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.text3, "field 'text3'");
    target.text3 = finder.castView(view, R.id.text3, "field 'text3'");
    view = finder.findRequiredView(source, R.id.linear3, "field 'linear3' and method 'onClickView'");
    target.linear3 = finder.castView(view, R.id.linear3, "field 'linear3'");
    unbinder.linear3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.listview, "field 'listview'");
    target.listview = finder.castView(view, R.id.listview, "field 'listview'");
    view = finder.findRequiredView(source, R.id.base_title_view, "field 'baseTitleView'");
    target.baseTitleView = finder.castView(view, R.id.base_title_view, "field 'baseTitleView'");
    view = finder.findRequiredView(source, R.id.edit_each, "field 'editEach'");
    target.editEach = finder.castView(view, R.id.edit_each, "field 'editEach'");
    view = finder.findRequiredView(source, R.id.image_cancel, "field 'image_cancel' and method 'onClickView'");
    target.image_cancel = finder.castView(view, R.id.image_cancel, "field 'image_cancel'");
    unbinder.imageCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.relative_title, "field 'relativeTitle'");
    target.relativeTitle = finder.castView(view, R.id.relative_title, "field 'relativeTitle'");
    view = finder.findRequiredView(source, R.id.relative_title_top, "field 'relative_title_top'");
    target.relative_title_top = finder.castView(view, R.id.relative_title_top, "field 'relative_title_top'");
    view = finder.findRequiredView(source, R.id.text_title, "field 'text_title'");
    target.text_title = finder.castView(view, R.id.text_title, "field 'text_title'");
    view = finder.findRequiredView(source, R.id.image_each, "field 'image_each' and method 'onClickView'");
    target.image_each = finder.castView(view, R.id.image_each, "field 'image_each'");
    unbinder.imageEachView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.relative_title_top_left_imageButton, "field 'relative_title_top_left_imageButton' and method 'onClickView'");
    target.relative_title_top_left_imageButton = finder.castView(view, R.id.relative_title_top_left_imageButton, "field 'relative_title_top_left_imageButton'");
    unbinder.titleLeftImageButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.text_num, "field 'text_num'");
    target.text_num = finder.castView(view, R.id.text_num, "field 'text_num'");
    view = finder.findRequiredView(source, R.id.linear_confirm, "field 'linear_confirm' and method 'onClickView'");
    target.linear_confirm = finder.castView(view, R.id.linear_confirm, "field 'linear_confirm'");
    unbinder.linearConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    // The caller keeps this unbinder and must call unbind on it to release the activity's views.
    return unbinder;
  }

  /**
   * Overridable factory, so a subclass binder can return its own unbinder type with extra cleanup.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Holds the bound target plus the seven views that carry click listeners; the view fields are
   * package-visible so bind can fill them directly.
   */
  protected static class InnerUnbinder<T extends TrainCustomizedActivity> implements Unbinder {
    /**
     * Set to null by unbind, which is how a repeated unbind is detected.
     */
    private T target;

    View linear1View;

    View linear2View;

    View linear3View;

    View imageCancelView;

    View imageEachView;

    View titleLeftImageButtonView;

    View linearConfirmView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * Single use: target is set to null after the first call, so calling unbind again throws
     * instead of touching views that have already been released.
     */
    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Removes each click listener before nulling the matching field, so no later click can reach
     * onClickView on a target whose fields are already cleared. The view references held by this
     * unbinder are not cleared here.
     */
    protected void unbind(T target) {
      target.text1 = null;
      target.linear = null;
      linear1View.setOnClickListener(null);
      target.linear1 = null;
      target.text2 = null;
      linear2View.setOnClickListener(null);
      target.linear2 = null;
      target.text3 = null;
      linear3View.setOnClickListener(null);
      target.linear3 = null;
      target.listview = null;
      target.baseTitleView = null;
      target.editEach = null;
      imageCancelView.setOnClickListener(null);
      target.image_cancel = null;
      target.relativeTitle = null;
      target.relative_title_top = null;
      target.text_title = null;
      imageEachView.setOnClickListener(null);
      target.image_each = null;
      titleLeftImageButtonView.setOnClickListener(null);
      target.relative_title_top_left_imageButton = null;
      target.text_num = null;
      linearConfirmView.setOnClickListener(null);
      target.linear_confirm = null;
    }
  }
}
