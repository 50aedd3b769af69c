/*
 * Binds the views of PersonalReportActivity from its layout into the activity's fields and links
 * the back button's click to onClickView. It then returns an unbinder that undoes this. bind looks
 * up each required view by id, casts it into the matching field, and keeps the back button on the
 * unbinder so its listener can be removed later. The unbinder works once: after the first unbind
 * clears the target, a second call throws.
 */
package cc.coach.bodyplus.mvp.view.course.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cc.coach.bodyplus.R;

import com.ogaclejapan.smarttablayout.SmartTabLayout;

public class PersonalReportActivity$$ViewBinder<T extends PersonalReportActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        // The unbinder is created before any lookup so the back button view can be stored on it
        // during binding. A subclass can override createUnbinder to return its own unbinder.
        InnerUnbinder<T> viewBinding = createUnbinder(target);
        View view;
        view = finder.findRequiredView(source, R.id.viewpager_tab, "field 'viewpagerTab'");
        target.viewpagerTab = finder.castView(view, R.id.viewpager_tab, "field 'viewpagerTab'");
        view = finder.findRequiredView(source, R.id.viewpager, "field 'viewpager'");
        target.viewpager = finder.castView(view, R.id.viewpager, "field 'viewpager'");
        view = finder.findRequiredView(source, R.id.text_comment, "field 'text_comment'");
        target.text_comment = finder.castView(view, R.id.text_comment, "field 'text_comment'");
        // The description names both the field and the click method, so an error for a missing
        // view reports both.
        view = finder.findRequiredView(source, R.id.image_back, "field 'image_back' and method 'onClickView'");
        target.image_back = finder.castView(view, R.id.image_back, "field 'image_back'");
        viewBinding.imageBackView = view;
        // ButterKnife's debouncing listener ignores further taps until the click being handled has
        // finished.
        viewBinding.imageBackView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickView(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.linear_null, "field 'linear_null'");
        target.linear_null = finder.castView(view, R.id.linear_null, "field 'linear_null'");
        return viewBinding;
    }

    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<T>(target);
    }

    protected static class InnerUnbinder<T extends PersonalReportActivity> implements Unbinder {
        private T target;

        View imageBackView;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // Because target is set to null after the first unbind, this guard fires on any
            // repeated call.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            unbind(target);
            target = null;
        }

        protected void unbind(T target) {
            target.viewpagerTab = null;
            target.viewpager = null;
            target.text_comment = null;
            // The listener is cleared through the stored view because target.image_back is set to
            // null on the next line.
            imageBackView.setOnClickListener(null);
            target.image_back = null;
            target.linear_null = null;
        }
    }
}
