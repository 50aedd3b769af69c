/*
 * Fills a VideoQueryActivity list row holder's four views from the row view passed as source.
 * Unlike the activity binder, every lookup here is optional, so a row layout lacking one of these
 * ids leaves that field null instead of failing. Unbinding nulls the four fields and, like the
 * activity binder, can be done only once.
 */
package cc.coach.bodyplus.mvp.view.find.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cc.coach.bodyplus.R;
import cc.coach.bodyplus.widget.roundedimageview.RoundedImageView;

public class VideoQueryActivity$MyAdapter$MyViewHolder$$ViewBinder<T extends VideoQueryActivity.MyAdapter.MyViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // No description is needed because findOptionalView returns null for a missing id instead of
    // reporting an error, and casting null passes it through.
    view = finder.findOptionalView(source, R.id.text_name, null);
    target.text_name = finder.castView(view, R.id.text_name, "field 'text_name'");
    view = finder.findOptionalView(source, R.id.text_time, null);
    target.text_time = finder.castView(view, R.id.text_time, "field 'text_time'");
    view = finder.findOptionalView(source, R.id.text_nd, null);
    target.text_nd = finder.castView(view, R.id.text_nd, "field 'text_nd'");
    view = finder.findOptionalView(source, R.id.image_bg, null);
    target.image_bg = finder.castView(view, R.id.image_bg, "field 'image_bg'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends VideoQueryActivity.MyAdapter.MyViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Target is nulled after the first unbind, so a repeat call throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.text_name = null;
      target.text_time = null;
      target.text_nd = null;
      target.image_bg = null;
    }
  }
}
