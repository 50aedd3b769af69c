/*
 * Binds the three clickable views of LoginPerfectInfoDataActivity for Butter Knife. bind looks up
 * each view, attaches a debounced listener that forwards to onClickView, and stores the view in
 * InnerUnbinder. unbind later detaches all three listeners.
 */
package cc.coach.bodyplus.mvp.view.login.activity

import android.view.View
import butterknife.Unbinder
import butterknife.internal.DebouncingOnClickListener
import butterknife.internal.Finder
import butterknife.internal.ViewBinder
import cc.coach.bodyplus.R

class `LoginPerfectInfoDataActivity$$ViewBinder`<T : LoginPerfectInfoDataActivity> : ViewBinder<T> {

    override fun bind(finder: Finder, target: T, source: Any): Unbinder {
        val unbinder: InnerUnbinder<T> = InnerUnbinder(target)
        // findRequiredView throws if the id is missing from the layout; the description string
        // goes into that error message.
        var view: View = finder.findRequiredView(source, 
              R.id.cv_avatar, "method 'onClickView'")
        unbinder.view2131296559 = view
        // DebouncingOnClickListener ignores a click that arrives right after another, so a quick
        // double tap calls onClickView once.
        view.setOnClickListener(object : DebouncingOnClickListener() {
          public override fun doClick(p0: View) {
                target.onClickView(p0)
          }
        })
        view = finder.findRequiredView(source, 
             R.id.tv_birth, "method 'onClickView'")
        unbinder.view2131297888 = view
        view.setOnClickListener(object : DebouncingOnClickListener() {
          public override fun doClick(p0: View) {
                target.onClickView(p0)
          }
        })
        view = finder.findRequiredView(source, 
             R.id.bt_confirm, "method 'onClickView'")
        unbinder.view2131296370 = view
        view.setOnClickListener(object : DebouncingOnClickListener() {
          public override fun doClick(p0: View) {
                target.onClickView(p0)
          }
        })

        return  unbinder
    }

    /**
     * Holds the bound views so their listeners can be cleared. target is nulled after the first
     * unbind.
     */
    protected class InnerUnbinder<T : LoginPerfectInfoDataActivity>(
        target: T?) : Unbinder {
        private var target : T? = null

        lateinit var view2131296559: View

        lateinit var view2131297888: View

        lateinit var view2131296370: View

        init {
            this.target = target
        }

        public override fun unbind() {
            // A second unbind finds target null and throws.
            if (this.target == null) throw IllegalStateException("Bindings already cleared.")

            this.view2131296559.setOnClickListener(null)
            this.view2131297888.setOnClickListener(null)
            this.view2131296370.setOnClickListener(null)
            this.target = null 
        }
    }
}
