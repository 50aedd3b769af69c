// onClickView is protected; the binder calls it from the same package like a generated Java binder
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package cc.coach.bodyplus.mvp.view.course.activity

import android.view.View

import butterknife.Unbinder
import butterknife.internal.DebouncingOnClickListener
import butterknife.internal.Finder
import butterknife.internal.ViewBinder
import cc.coach.bodyplus.R

/**
 * Wires two views to CourseCreateStepActivity.onClickView through DebouncingOnClickListener, which
 * suppresses rapid repeat clicks, and returns an unbinder that can detach them.
 */
class `CourseCreateStepActivity$$ViewBinder`<T : CourseCreateStepActivity> : ViewBinder<T> {
    override fun bind(finder: Finder, target: T, source: Any): Unbinder {
        val unbinder = InnerUnbinder<T>(target)
        val view1: View
        // findRequiredView throws if the view is absent, naming the method in its message.
        view1 = finder.findRequiredView(source, R.id.tv_actionsTitle, "method 'onClickView'")
        // Each view is kept in the unbinder so unbind can remove its listener later.
        unbinder.view2131296393 = view1
        view1.setOnClickListener(object : DebouncingOnClickListener() {
            override fun doClick(p0: View?) {
                target.onClickView(p0!!)
            }
        })
        val view2: View
        // Binds the view found by this raw integer id in the same way.
        view2 = finder.findRequiredView(source, 2131296339, "method 'onClickView'")
        unbinder.view2131296339 = view2
        view2.setOnClickListener(object : DebouncingOnClickListener() {
            override fun doClick(p0: View?) {
                target.onClickView(p0!!)
            }
        })
        return unbinder
    }

    /**
     * Holds the target and the bound views until unbind is called.
     */
    protected class InnerUnbinder<T : CourseCreateStepActivity>(target: T) : Unbinder {

        private var target: T?
        lateinit var view2131296393: View
        lateinit var view2131296339: View
        override fun unbind() {
            // A second call throws. The target is cleared only after both listeners are removed.
            if (target == null) throw IllegalStateException("Bindings already cleared.")

            view2131296393.setOnClickListener(null)
            view2131296339.setOnClickListener(null)
            target = null
        }

        init {
            this.target = target
        }
    }
}
