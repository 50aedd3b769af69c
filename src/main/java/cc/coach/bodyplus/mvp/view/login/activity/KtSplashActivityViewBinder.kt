/*
 * Binds KtSplashActivity's views and its click handler. bind looks up the three required views by
 * id, casts them into the activity's fields, and attaches a click listener on bt_in that forwards
 * to onClickView. The returned unbinder keeps that button so it can clear the listener later.
 */
package cc.coach.bodyplus.mvp.view.login.activity

import android.view.View

import butterknife.Unbinder
import butterknife.internal.DebouncingOnClickListener
import butterknife.internal.Finder
import butterknife.internal.ViewBinder

import cc.coach.bodyplus.R

class `KtSplashActivity$$ViewBinder`<T:KtSplashActivity>:ViewBinder<T> {
    override fun bind(finder: Finder, target: T, source: Any?): Unbinder {
        val unbinder = InnerUnbinder<T>(target)
        var view: View = finder.findRequiredView(source, R.id.rl_logo, "field 'rllogo'")
        target.rllogo = finder.castView(view, R.id.rl_logo, "field 'rllogo'")
        view = finder.findRequiredView(source, R.id.iv_logo, "field 'ivLogo'")
        target.ivLogo = finder.castView(view, R.id.iv_logo, "field 'ivLogo'")
        view = finder.findRequiredView(source, R.id.base_title_view, "field 'baseTitleView'")
        target.baseTitleView = finder.castView(view, R.id.base_title_view, "field 'baseTitleView'")

        view = finder.findRequiredView(source, R.id.bt_in, "method 'onClickView'")
        unbinder.btInView = view
        // DebouncingOnClickListener drops rapid repeat clicks before doClick runs.
        view.setOnClickListener(object : DebouncingOnClickListener() {
            override fun doClick(p0: View) {
                target.onClickView(p0)
            }

        })
        return unbinder
    }
    protected class InnerUnbinder<T : KtSplashActivity>(private var target: T?): Unbinder {
        lateinit var btInView: View
        override fun unbind() {
            // target is nulled after the first unbind, so a second call throws instead of clearing
            // the listener again.
            if (target == null) throw IllegalStateException("Bindings already cleared.")
            btInView.setOnClickListener(null)
            this.target = null
        }

    }
}
