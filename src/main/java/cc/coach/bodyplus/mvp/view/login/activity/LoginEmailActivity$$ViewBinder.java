/*
 * Wires the login button, forgot-password text and secret text of a LoginEmailActivity to its
 * onClickView handler, and returns an unbinder that can detach them. bind looks up each view by id
 * and stores it in a field of InnerUnbinder. It then attaches a DebouncingOnClickListener that
 * passes the clicked view on to the target. unbind works once per bind: it clears the three
 * listeners and nulls the target, so a second call throws IllegalStateException.
 */
package cc.coach.bodyplus.mvp.view.login.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cc.coach.bodyplus.R;

public final class LoginEmailActivity$$ViewBinder<T extends LoginEmailActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, final T target, Object source) {
        InnerUnbinder<T> unbinder = new InnerUnbinder<>(target);
        View view;
        // findRequiredView fails instead of returning null when the id is not in source, and the
        // description names the consuming method for that error.
        view = finder.findRequiredView(source, R.id.bt_login, "method 'onClickView'");
        unbinder.view2131296372 = view;
        // The debouncing listener drops rapid repeat clicks before calling onClickView.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickView(p0);
            }
        });
        View view2131297941;
        view2131297941 = finder.findRequiredView(source, R.id.tv_forgot_password, "method 'onClickView'");
        unbinder.view2131297941 = view2131297941;
        view2131297941.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickView(p0);
            }
        });
        View view2131298024;
        view2131298024 = finder.findRequiredView(source, R.id.tv_secret, "method 'onClickView'");
        unbinder.view2131298024 = view2131298024;
        view2131298024.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickView(p0);
            }
        });
        return unbinder;
    }

    protected static final class InnerUnbinder<T extends LoginEmailActivity> implements Unbinder {
        private T target;
        View view2131296372;
        View view2131297941;
        View view2131298024;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            if (target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            }
            // Clearing the listeners drops their captured reference to target, so the views stop
            // holding the activity after unbind.
            view2131296372.setOnClickListener(null);
            view2131297941.setOnClickListener(null);
            view2131298024.setOnClickListener(null);
            target = null;
        }
    }
}
