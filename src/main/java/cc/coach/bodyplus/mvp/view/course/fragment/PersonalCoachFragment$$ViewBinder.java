/*
 * Looks up the two list views in the fragment's layout and stores them in its lv_menu and lv_home
 * fields. It then returns an unbinder that clears both fields again, and a second unbind call
 * throws instead of silently doing nothing.
 */
package cc.coach.bodyplus.mvp.view.course.fragment;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cc.coach.bodyplus.R;

public class PersonalCoachFragment$$ViewBinder<T extends PersonalCoachFragment>
  implements ViewBinder<T>
{
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);

    // findRequiredView fails with the quoted field description if the id is absent, so a layout
    // without lv_menu or lv_home stops binding here.
    View view = (View)finder.findRequiredView(source, R.id.lv_menu, "field 'lv_menu'");

    target.lv_menu = ((ListView)finder.castView(view, R.id.lv_menu, "field 'lv_menu'"));

    view = (View)finder.findRequiredView(source, R.id.lv_home, "field 'lv_home'");

    target.lv_home = ((ListView)finder.castView(view, R.id.lv_home, "field 'lv_home'"));

    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends PersonalCoachFragment>
    implements Unbinder
  {
    private T target;

    protected InnerUnbinder(T target)
    {
      this.target = target;
    }

    @Override
    public final void unbind()
    {
      if (this.target == null) throw new IllegalStateException("Bindings already cleared."); 
      unbind(this.target);
      // Clearing target marks this unbinder as spent, which is what makes a repeated unbind throw.
      this.target = null;
    }

    protected void unbind(T target)
    {
      target.lv_menu = null;
      target.lv_home = null;
    }
  }
}
