/*
 * Fills a list row's name, coach and club text views and its rounded image into MyViewHolder using
 * optional lookups. An id missing from the row layout leaves that field null rather than throwing.
 * The returned Unbinder nulls the four fields and can be used once.
 */
package cc.coach.bodyplus.mvp.view.find.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cc.coach.bodyplus.R;
import cc.coach.bodyplus.widget.roundedimageview.RoundedImageView;

public class TopicCourseActivity$MyRecyclerAdapter$MyViewHolder$$ViewBinder<T extends TopicCourseActivity.MyRecyclerAdapter.MyViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // The adapter's bind step calls setText and Glide's into on all four fields, so the row layout
    // it inflates is expected to contain every one of these ids.
    view = finder.findOptionalView(source, R.id.text_name, null);
    target.text_name = finder.castView(view, R.id.text_name, "field 'text_name'");
    view = finder.findOptionalView(source, R.id.text_coach, null);
    target.text_coach = finder.castView(view, R.id.text_coach, "field 'text_coach'");
    view = finder.findOptionalView(source, R.id.text_club, null);
    target.text_club = finder.castView(view, R.id.text_club, "field 'text_club'");
    view = finder.findOptionalView(source, R.id.image_bg, null);
    target.image_bg = finder.castView(view, R.id.image_bg, "field 'image_bg'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends TopicCourseActivity.MyRecyclerAdapter.MyViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Nulls the same four fields that bind set.
     */
    protected void unbind(T target) {
      target.text_name = null;
      target.text_coach = null;
      target.text_club = null;
      target.image_bg = null;
    }
  }
}
