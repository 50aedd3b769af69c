/*
 * Connects AccountInfoActivity's sixteen annotated views to its fields: four account rows, four
 * value labels, four hint labels and four arrow icons. Only taps on the phone row are forwarded to
 * onClickView. bind fetches each view by id, casts it to the field's type, and returns an
 * InnerUnbinder that holds the phone row so its listener can be removed later. unbind nulls every
 * field in one pass and may be called only once per bind.
 */
package cc.coach.bodyplus.mvp.view.me.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cc.coach.bodyplus.R;

public class AccountInfoActivity$$ViewBinder<T extends AccountInfoActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // Created before the lookups so the phone row can be stored in it as soon as it is found.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.rl_weibo_account, "field 'rlWeibo'");
    // castView checks the found view against the field type, so a layout that uses another widget
    // class for this id fails here rather than at first use.
    target.rlWeibo = finder.castView(view, R.id.rl_weibo_account, "field 'rlWeibo'");
    view = finder.findRequiredView(source, R.id.rl_qq_account, "field 'rlQq'");
    target.rlQq = finder.castView(view, R.id.rl_qq_account, "field 'rlQq'");
    // The description strings use the field names exactly as spelled and only appear in the error
    // for a missing id.
    view = finder.findRequiredView(source, R.id.rl_wx_account, "field 'rlwechart'");
    target.rlwechart = finder.castView(view, R.id.rl_wx_account, "field 'rlwechart'");
    view = finder.findRequiredView(source, R.id.rl_phone, "field 'rlPhone' and method 'onClickView'");
    target.rlPhone = finder.castView(view, R.id.rl_phone, "field 'rlPhone'");
    // Kept in the unbinder so removing the listener doesn't depend on the activity field.
    unbinder.rlPhoneView = view;
    // The debounced listener forwards the tap to onClickView, which chooses its action by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.txt_phone, "field 'phoneInfo'");
    target.phoneInfo = finder.castView(view, R.id.txt_phone, "field 'phoneInfo'");
    view = finder.findRequiredView(source, R.id.txt_wechart, "field 'wecartInfo'");
    target.wecartInfo = finder.castView(view, R.id.txt_wechart, "field 'wecartInfo'");
    view = finder.findRequiredView(source, R.id.txt_qq, "field 'qqInfo'");
    target.qqInfo = finder.castView(view, R.id.txt_qq, "field 'qqInfo'");
    view = finder.findRequiredView(source, R.id.txt_weibo, "field 'weiboInfo'");
    target.weiboInfo = finder.castView(view, R.id.txt_weibo, "field 'weiboInfo'");
    view = finder.findRequiredView(source, R.id.text_info_phone_title, "field 'phonehint'");
    target.phonehint = finder.castView(view, R.id.text_info_phone_title, "field 'phonehint'");
    view = finder.findRequiredView(source, R.id.text_info_wechart_title, "field 'wecarthint'");
    target.wecarthint = finder.castView(view, R.id.text_info_wechart_title, "field 'wecarthint'");
    view = finder.findRequiredView(source, R.id.text_info_qq_title, "field 'qqhint'");
    target.qqhint = finder.castView(view, R.id.text_info_qq_title, "field 'qqhint'");
    view = finder.findRequiredView(source, R.id.text_info_weibo_title, "field 'weibohint'");
    target.weibohint = finder.castView(view, R.id.text_info_weibo_title, "field 'weibohint'");
    // The four arrow icons are bound without listeners, and AccountInfoActivity swaps their
    // drawables as the account state changes.
    view = finder.findRequiredView(source, R.id.iv_more1, "field 'ivMore1'");
    target.ivMore1 = finder.castView(view, R.id.iv_more1, "field 'ivMore1'");
    view = finder.findRequiredView(source, R.id.iv_more2, "field 'ivMore2'");
    target.ivMore2 = finder.castView(view, R.id.iv_more2, "field 'ivMore2'");
    view = finder.findRequiredView(source, R.id.iv_more3, "field 'ivMore3'");
    target.ivMore3 = finder.castView(view, R.id.iv_more3, "field 'ivMore3'");
    view = finder.findRequiredView(source, R.id.iv_more4, "field 'ivMore4'");
    target.ivMore4 = finder.castView(view, R.id.iv_more4, "field 'ivMore4'");
    // Reached only after all sixteen fields are set. A missing id throws partway, and the fields
    // assigned so far stay set.
    return unbinder;
  }

  /**
   * Protected so a subclass binder can return its own InnerUnbinder subtype.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends AccountInfoActivity> implements Unbinder {
    /**
     * Non-null until the first unbind, and its null value marks the bindings as cleared.
     */
    private T target;

    View rlPhoneView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A repeated call throws instead of touching fields that are already nulled.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Only the phone row had a listener, so it is the only view detached, and the rest are just
     * nulled.
     */
    protected void unbind(T target) {
      target.rlWeibo = null;
      target.rlQq = null;
      target.rlwechart = null;
      rlPhoneView.setOnClickListener(null);
      target.rlPhone = null;
      target.phoneInfo = null;
      target.wecartInfo = null;
      target.qqInfo = null;
      target.weiboInfo = null;
      target.phonehint = null;
      target.wecarthint = null;
      target.qqhint = null;
      target.weibohint = null;
      target.ivMore1 = null;
      target.ivMore2 = null;
      target.ivMore3 = null;
      target.ivMore4 = null;
    }
  }
}
