/*
 * Binds the three child views of one topic list item onto its view holder. Each view is looked up
 * with findOptionalView, so a missing id does not stop the binding, which matches the holder's
 * @Nullable fields; the unbinder nulls the fields once and throws if called again.
 */
package cc.coach.bodyplus.mvp.view.home;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cc.coach.bodyplus.R;

import com.android.library.YLCircleImageView;

public class FindFragment$TopicAdapter$MyViewHolder$$ViewBinder<T extends cc.coach.bodyplus.mvp.view.home.FindFragment.TopicAdapter.MyViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // The optional lookup passes no description, because no missing-view error is raised here.
    view = finder.findOptionalView(source, R.id.image_bg, null);
    target.image_bg = finder.castView(view, R.id.image_bg, "field 'image_bg'");
    view = finder.findOptionalView(source, R.id.text_name, null);
    target.text_name = finder.castView(view, R.id.text_name, "field 'text_name'");
    view = finder.findOptionalView(source, R.id.text_description, null);
    target.text_description = finder.castView(view, R.id.text_description, "field 'text_description'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends cc.coach.bodyplus.mvp.view.home.FindFragment.TopicAdapter.MyViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is nulled after the first unbind, so a repeated call fails here.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      // Only fields are cleared; these item views have no listeners to detach.
      target.image_bg = null;
      target.text_name = null;
      target.text_description = null;
    }
  }
}
