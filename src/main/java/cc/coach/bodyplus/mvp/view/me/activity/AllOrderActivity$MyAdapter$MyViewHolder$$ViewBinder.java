/*
 * Connects the four views of one order row, the name, the status text, the time text and the round
 * avatar, to the fields of MyViewHolder. MyViewHolder's constructor triggers this through
 * ButterKnife.bind. Each lookup uses findOptionalView with no description, so a row layout without
 * one of these ids does not stop the binding. This matches the @Nullable fields. The returned
 * unbinder nulls all four fields once.
 */
package cc.coach.bodyplus.mvp.view.me.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cc.coach.bodyplus.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class AllOrderActivity$MyAdapter$MyViewHolder$$ViewBinder<T extends AllOrderActivity.MyAdapter.MyViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findOptionalView(source, R.id.text_name, null);
    target.text_name = finder.castView(view, R.id.text_name, "field 'text_name'");
    view = finder.findOptionalView(source, R.id.text_txt, null);
    target.text_txt = finder.castView(view, R.id.text_txt, "field 'text_txt'");
    view = finder.findOptionalView(source, R.id.text_date, null);
    target.text_date = finder.castView(view, R.id.text_date, "field 'text_date'");
    view = finder.findOptionalView(source, R.id.civ_user_head, null);
    // The avatar field is named image_head but is found under the id civ_user_head.
    target.image_head = finder.castView(view, R.id.civ_user_head, "field 'image_head'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends AllOrderActivity.MyAdapter.MyViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // The target is dropped after the first unbind, so a second call throws
      // IllegalStateException.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.text_name = null;
      target.text_txt = null;
      target.text_date = null;
      target.image_head = null;
    }
  }
}
