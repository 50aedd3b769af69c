/*
 * Binds the four views of one video row into the view holder's fields. Each lookup uses
 * findOptionalView, so a row layout without one of these ids leaves that field null instead of
 * failing the bind. The returned unbinder clears the same four fields.
 */
package cc.coach.bodyplus.mvp.view.find.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cc.coach.bodyplus.R;
import cc.coach.bodyplus.widget.roundedimageview.RoundedImageView;

public class FindVideoFragment$MyAdapter$MyViewHolder$$ViewBinder<T extends cc.coach.bodyplus.mvp.view.find.fragment.FindVideoFragment.MyAdapter.MyViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // Passing null as the description marks the view as optional, so an absent text_name gives a
    // null field.
    view = finder.findOptionalView(source, R.id.text_name, null);
    target.text_name = (TextView) finder.castView(view, R.id.text_name, "field 'text_name'");
    view = finder.findOptionalView(source, R.id.text_time, null);
    target.text_time = (TextView) finder.castView(view, R.id.text_time, "field 'text_time'");
    view = finder.findOptionalView(source, R.id.text_nd, null);
    target.text_nd = (TextView) finder.castView(view, R.id.text_nd, "field 'text_nd'");
    view = finder.findOptionalView(source, R.id.image_bg, null);
    target.image_bg = (RoundedImageView) finder.castView(view, R.id.image_bg, "field 'image_bg'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends cc.coach.bodyplus.mvp.view.find.fragment.FindVideoFragment.MyAdapter.MyViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // The target reference is set to null after the first unbind, so unbinding the same holder
      // twice throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Clears every field that bind set, in the same order, so the holder keeps no views after
     * unbinding.
     */
    protected void unbind(T target) {
      target.text_name = null;
      target.text_time = null;
      target.text_nd = null;
      target.image_bg = null;
    }
  }
}
