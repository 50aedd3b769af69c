/*
 * Generated ButterKnife binder that fills the fragment's view fields from its layout and returns
 * an object that undoes the binding. bind looks up each required id in the source, casts the view
 * to the field's type and stores it on the target. The send button also gets a debounced click
 * listener that forwards to the fragment's onClick. The returned InnerUnbinder holds the target
 * and the send view, so unbind can null every field and detach that listener. It can run only
 * once, and a second call throws.
 */
package cc.coach.bodyplus.mvp.view.course.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cc.coach.bodyplus.R;

public class PersonalLogFragment$$ViewBinder<T extends PersonalLogFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // An overridable factory makes the unbinder; the send view is stored on it below so its
    // listener can be removed later.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // Each lookup is required, so an id missing from the layout makes ButterKnife throw with this
    // field description instead of leaving the field null.
    view = (View) finder.findRequiredView(source, R.id.listview, "field 'listview'");
    target.listview = (RecyclerView) finder.castView(view, R.id.listview, "field 'listview'");
    view = (View) finder.findRequiredView(source, R.id.text_coach, "field 'text_coach'");
    target.text_coach = (TextView) finder.castView(view, R.id.text_coach, "field 'text_coach'");
    view = (View) finder.findRequiredView(source, R.id.et_comment, "field 'et_comment'");
    target.et_comment = (TextView) finder.castView(view, R.id.et_comment, "field 'et_comment'");
    view = (View) finder.findRequiredView(source, R.id.text_name, "field 'text_name'");
    target.text_name = (TextView) finder.castView(view, R.id.text_name, "field 'text_name'");
    // The description names both the field and the click method because this one view serves both
    // bindings.
    view = (View) finder.findRequiredView(source, R.id.tv_send, "field 'tv_send' and method 'onClick'");
    target.tv_send = (TextView) finder.castView(view, R.id.tv_send, "field 'tv_send'");
    // The view is kept on the unbinder because target.tv_send is nulled during unbind, while the
    // listener still has to be detached from the view.
    unbinder.tvSendView = view;
    // The debouncing listener suppresses rapid repeat clicks, so a double tap on send forwards
    // only one onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.linear_video_image, "field 'linear_video_image'");
    target.linear_video_image = (LinearLayout) finder.castView(view, R.id.linear_video_image, "field 'linear_video_image'");
    view = (View) finder.findRequiredView(source, R.id.image_video_bg, "field 'image_video_bg'");
    target.image_video_bg = (ImageView) finder.castView(view, R.id.image_video_bg, "field 'image_video_bg'");
    view = (View) finder.findRequiredView(source, R.id.image_video_bg_play, "field 'image_video_bg_play'");
    target.image_video_bg_play = (ImageView) finder.castView(view, R.id.image_video_bg_play, "field 'image_video_bg_play'");
    view = (View) finder.findRequiredView(source, R.id.image_1, "field 'image_1'");
    target.image_1 = (ImageView) finder.castView(view, R.id.image_1, "field 'image_1'");
    view = (View) finder.findRequiredView(source, R.id.image_2, "field 'image_2'");
    target.image_2 = (ImageView) finder.castView(view, R.id.image_2, "field 'image_2'");
    view = (View) finder.findRequiredView(source, R.id.image_3, "field 'image_3'");
    target.image_3 = (ImageView) finder.castView(view, R.id.image_3, "field 'image_3'");
    view = (View) finder.findRequiredView(source, R.id.text_online, "field 'text_online'");
    target.text_online = (TextView) finder.castView(view, R.id.text_online, "field 'text_online'");
    view = (View) finder.findRequiredView(source, R.id.ll_comment, "field 'll_comment'");
    target.ll_comment = (LinearLayout) finder.castView(view, R.id.ll_comment, "field 'll_comment'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Holds the bound target until unbind runs; a null target marks the bindings as already cleared.
   */
  protected static class InnerUnbinder<T extends PersonalLogFragment> implements Unbinder {
    private T target;

    View tvSendView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Guards against unbinding twice; the target reference is dropped only after every field has
      // been cleared.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Nulls every bound field so the fragment does not keep views after its view is gone; the send
     * button's listener is removed through the saved view reference.
     */
    protected void unbind(T target) {
      target.listview = null;
      target.text_coach = null;
      target.et_comment = null;
      target.text_name = null;
      tvSendView.setOnClickListener(null);
      target.tv_send = null;
      target.linear_video_image = null;
      target.image_video_bg = null;
      target.image_video_bg_play = null;
      target.image_1 = null;
      target.image_2 = null;
      target.image_3 = null;
      target.text_online = null;
      target.ll_comment = null;
    }
  }
}
