/*
 * Binds the bt_login, ig_wechat and ig_qq views of a LoginChoiceActivity so that each click goes
 * to its onClickView, through DebouncingOnClickListener. It returns an unbinder holding the three
 * views. bind must run before unbind.
 */
package cc.coach.bodyplus.mvp.view.login.activity

import android.view.View

import butterknife.Unbinder
import butterknife.internal.DebouncingOnClickListener
import butterknife.internal.Finder
import butterknife.internal.ViewBinder

import cc.coach.bodyplus.R

class `LoginChoiceActivity$$ViewBinder`<T : LoginChoiceActivity> : ViewBinder<T> {
    override fun bind(finder: Finder, target: T, source: Any): Unbinder {
        val unbinder = InnerUnbinder(target)
        var view: View
        // Each view is looked up as required, with the text naming the bound method for the
        // lookup's error. It is then stored in the unbinder so unbind can clear its listener.
        view = finder.findRequiredView(source, R.id.bt_login, "method 'onClickView'")
        unbinder.view2131296372 = view
        view.setOnClickListener(object : DebouncingOnClickListener() {
            override fun doClick(p0: View) {
                target.onClickView(p0)
            }
        })
        view = finder.findRequiredView(source, R.id.ig_wechat, "method 'onClickView'")
        unbinder.view2131296760 = view
        view.setOnClickListener(object : DebouncingOnClickListener() {
            override fun doClick(p0: View) {
                target.onClickView(p0)
            }
        })
        view = finder.findRequiredView(source, R.id.ig_qq, "method 'onClickView'")
        unbinder.view2131296757 = view
        view.setOnClickListener(object : DebouncingOnClickListener() {
            override fun doClick(p0: View) {
                target.onClickView(p0)
            }
        })
        return unbinder
    }

    protected class InnerUnbinder<T : LoginChoiceActivity>(private var target: T?) : Unbinder {
        lateinit var view2131296372: View
        lateinit var view2131296760: View
        lateinit var view2131296757: View

        /**
         * Removes all three click listeners and drops the target. Because target becomes null, a
         * second call throws IllegalStateException.
         */
        override fun unbind() {
            if (target == null) throw IllegalStateException("Bindings already cleared.")

            view2131296372.setOnClickListener(null)
            view2131296760.setOnClickListener(null)
            view2131296757.setOnClickListener(null)
            target = null
        }
    }
}
