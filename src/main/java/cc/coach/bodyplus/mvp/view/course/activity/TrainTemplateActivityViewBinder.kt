/*
 * Wires click handling for two views, found by numeric id in the activity's layout, so that each
 * click goes to target.onClickView through DebouncingOnClickListener. It keeps both views in
 * InnerUnbinder so that unbind can detach the listeners later.
 */
package cc.coach.bodyplus.mvp.view.course.activity

import android.view.View

import butterknife.Unbinder
import butterknife.internal.DebouncingOnClickListener
import butterknife.internal.Finder
import butterknife.internal.ViewBinder

// ButterKnife resolves this binder by the name "<Activity>$$ViewBinder"
class `TrainTemplateActivity$$ViewBinder`<T : TrainTemplateActivity> : ViewBinder<T> {
    override fun bind(finder: Finder, target: T, source: Any?): Unbinder {
        val unbinder = InnerUnbinder<T>(target)
        // Each view is stored on the unbinder before its listener is set, so unbind can later
        // clear exactly these two.
        var view = finder.findRequiredView(source, 2131296339, "method \'onClickView\'") as View
        unbinder.view2131296339 = view
        view.setOnClickListener(object : DebouncingOnClickListener() {
            override fun doClick(v: View) {
                target.onClickView(v)
            }
        })
        view = finder.findRequiredView(source, 2131296393, "method \'onClickView\'") as View
        unbinder.view2131296393 = view
        view.setOnClickListener(object : DebouncingOnClickListener() {
            override fun doClick(v: View) {
                target.onClickView(v)
            }
        })
        return unbinder
    }

    protected class InnerUnbinder<T : TrainTemplateActivity>(private var target: T?) : Unbinder {
        lateinit var view2131296339: View

        lateinit var view2131296393: View

        /**
         * target is set to null after the first unbind, so a second call throws and the unbinder
         * no longer holds the activity.
         */
        public override fun unbind() {
            if (target == null) {
                throw IllegalStateException("Bindings already cleared.")
            }
            view2131296339.setOnClickListener(null)
            view2131296393.setOnClickListener(null)
            target = null
        }
    }
}
