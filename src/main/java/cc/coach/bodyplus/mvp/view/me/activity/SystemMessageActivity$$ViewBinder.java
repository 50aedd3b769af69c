/*
 * Wires a SystemMessageActivity to its layout. Three clickable rows each get a field and a click
 * handler that forwards to onClickView, while two badge images get a field only. Every lookup uses
 * findRequiredView, so a missing view stops bind with an error. The unbinder keeps its own
 * reference to each clickable view, so unbind can remove those listeners without reading the
 * activity's fields.
 */
package cc.coach.bodyplus.mvp.view.me.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cc.coach.bodyplus.R;

public final class SystemMessageActivity$$ViewBinder<T extends SystemMessageActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {

    InnerUnbinder<T> unbinder = new InnerUnbinder<>(target);

    View view = finder.findRequiredView(source, R.id.linear_student, "field 'linear_student' and method 'onClickView'");
    //linear_student
    target.linear_student = finder.castView(view, R.id.linear_student, "field 'linear_student'");
    unbinder.view2131297060 = view;
    // DebouncingOnClickListener ignores clicks that come in right after one it has just passed on,
    // so a quick double tap opens the next screen once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // target is final so this anonymous listener can capture it; the call reaches the
        // activity's own onClickView.
        target.onClickView(v);
      }
    });

    View view1 = finder.findRequiredView(source, R.id.linear_system, "field 'linear_system' and method 'onClickView'");
    //linear_system
    target.linear_system = finder.castView(view1, R.id.linear_system, "field 'linear_system'");
    unbinder.view2131297063 = view1;
    view1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    View view2 = finder.findRequiredView(source, R.id.linear_comment, "field 'linear_comment' and method 'onClickView'");
    //linear_comment
    target.linear_comment = finder.castView(view2, R.id.linear_comment, "field 'linear_comment'");
    unbinder.view2131297029 = view2;
    view2.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    // The badge images take no listener, so the unbinder keeps no reference to them.
    View view3 = finder.findRequiredView(source, R.id.image_red, "field 'image_red'");
    //image_red
    target.image_red = finder.castView(view3, R.id.image_red, "field 'image_red'");

    View view4 = finder.findRequiredView(source, R.id.image_comment_red, "field 'image_comment_red'");
    //image_comment_red
    target.image_comment_red = finder.castView(view4, R.id.image_comment_red, "field 'image_comment_red'");

    return unbinder;
  }

  protected static final class InnerUnbinder<T extends SystemMessageActivity> implements Unbinder {
    View view2131297060;

    View view2131297063;

    View view2131297029;

    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Listeners are removed before each field is nulled; a second call finds target null and
      // throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      view2131297060.setOnClickListener(null);
      target.linear_student = null;
      view2131297063.setOnClickListener(null);
      target.linear_system = null;
      view2131297029.setOnClickListener(null);
      target.linear_comment = null;
      target.image_red = null;
      target.image_comment_red = null;
      target = null;
    }
  }
}
