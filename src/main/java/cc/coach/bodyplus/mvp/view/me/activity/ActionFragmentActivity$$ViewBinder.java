/*
 * Binds the views of ActionFragmentActivity's layout into the activity's fields, wires click
 * handling, and undoes both on request. bind looks up each of 17 views by resource id in the
 * source, casts it to the field's type and stores it on the target. Six of these views also get a
 * debouncing click listener that forwards to the target's onClickView. bind returns an
 * InnerUnbinder that remembers those six views, so a later unbind can detach their listeners and
 * null every field; unbind may run only once per bind.
 */
package cc.coach.bodyplus.mvp.view.me.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cc.coach.bodyplus.R;
import cc.coach.bodyplus.widget.waterdroplistview.view.WaterDropListView;

public class ActionFragmentActivity$$ViewBinder<T extends ActionFragmentActivity> implements ViewBinder<T> {
  /**
   * findRequiredView fails with an exception naming the quoted field description when the id is
   * absent from the source, so every one of these views must exist in the layout; castView casts
   * the view to the field's declared type.
   */
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.text1, "field 'text1'");
    target.text1 = finder.castView(view, R.id.text1, "field 'text1'");
    view = finder.findRequiredView(source, R.id.linear, "field 'linear'");
    target.linear = finder.castView(view, R.id.linear, "field 'linear'");
    view = finder.findRequiredView(source, R.id.linear1, "field 'linear1' and method 'onClickView'");
    target.linear1 = finder.castView(view, R.id.linear1, "field 'linear1'");
    // The raw view is kept in the unbinder rather than read back from target.linear1, because
    // unbind nulls the target fields and still needs the view to drop its listener.
    unbinder.linear1ClickView = view;
    // DebouncingOnClickListener filters rapid repeat clicks. All six listeners call the same
    // onClickView, which tells the sources apart by view id.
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
    unbinder.linear2ClickView = view;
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
    unbinder.linear3ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.listview, "field 'listview'");
    target.listview = finder.castView(view, R.id.listview, "field 'listview'");
    view = finder.findRequiredView(source, R.id.baseTitleView, "field 'baseTitleView'");
    target.baseTitleView = finder.castView(view, R.id.baseTitleView, "field 'baseTitleView'");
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
    unbinder.titleLeftButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.linear_confirm, "field 'linear_confirm'");
    target.linear_confirm = finder.castView(view, R.id.linear_confirm, "field 'linear_confirm'");
    return unbinder;
  }

  /**
   * Separate factory so a subclass binder can supply its own InnerUnbinder with extra cleanup.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Holds the target until unbind, plus the six views that carry listeners; bind fills those
   * package-private fields directly.
   */
  protected static class InnerUnbinder<T extends ActionFragmentActivity> implements Unbinder {
    private T target;

    View linear1ClickView;

    View linear2ClickView;

    View linear3ClickView;

    View imageCancelView;

    View imageEachView;

    View titleLeftButtonView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is nulled after the first unbind, so a second call throws instead of touching the
      // activity again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Clears each listener before nulling its field, in the same order as bind. The listeners
     * capture the target, so detaching them stops the views from holding on to the activity.
     */
    protected void unbind(T target) {
      target.text1 = null;
      target.linear = null;
      linear1ClickView.setOnClickListener(null);
      target.linear1 = null;
      target.text2 = null;
      linear2ClickView.setOnClickListener(null);
      target.linear2 = null;
      target.text3 = null;
      linear3ClickView.setOnClickListener(null);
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
      titleLeftButtonView.setOnClickListener(null);
      target.relative_title_top_left_imageButton = null;
      target.linear_confirm = null;
    }
  }
}
