/*
 * Binds the six row views of a MessageSystemActivity list holder and clears them again. bind looks
 * each view up with findOptionalView, which yields null instead of failing when the row layout
 * lacks that id. It then casts each view into the matching nullable holder field.
 */
package cc.coach.bodyplus.mvp.view.me.activity

import android.view.View

import butterknife.Unbinder
import butterknife.internal.Finder
import butterknife.internal.ViewBinder

import cc.coach.bodyplus.R

class `MessageSystemActivity$MyAdapter$MyViewHolder$$ViewBinder`<T : MessageSystemActivity.MyAdapter.MyViewHolder>
    : ViewBinder<T> {
  override fun bind(finder: Finder, target: T, source: Any): Unbinder {
   val unbinder = InnerUnbinder(target)
    //field 'tv_course_name'
    val view = finder.findOptionalView<View>(source, R.id.tv_course_name, null)
    // The description string is used only in the error castView reports when the found view has
    // the wrong type.
    target.tv_course_name = finder.castView(view, R.id.tv_course_name, "field 'tv_course_name'")
    //field 'tv_time'
    val view1 = finder.findOptionalView<View>(source, R.id.tv_time, null)
    target.tv_time = finder.castView(view1, R.id.tv_time, "field 'tv_time'")
    //field 'text_type'
    val view2 = finder.findOptionalView<View>(source, R.id.text_type, null)
    target.text_type = finder.castView(view2, R.id.text_type, "field 'text_type'")
    //field 'text_num'
    val view3 = finder.findOptionalView<View>(source, R.id.text_num, null)
    target.text_num = finder.castView(view3, R.id.text_num, "field 'text_num'")
    //field 'image_bg'
    val view4 = finder.findOptionalView<View>(source, R.id.image_bg, null)
    target.image_bg = finder.castView(view4, R.id.image_bg, "field 'image_bg'")
    //field 'civ_user_head'
    val view5 = finder.findOptionalView<View>(source, R.id.civ_user_head, null)
    target.civ_user_head = finder.castView(view5, R.id.civ_user_head, "field 'civ_user_head'")
    return unbinder
  }

  /**
   * Holds the holder until unbind. unbind nulls all six fields and then its own reference, so a
   * second call throws instead of clearing twice.
   */
  protected class InnerUnbinder<T : MessageSystemActivity.MyAdapter.MyViewHolder>(
      private var target: T?) : Unbinder {
    override fun unbind() {
      if (target == null) throw IllegalStateException("Bindings already cleared.")
      target!!.tv_course_name = null
      target!!.tv_time = null
      target!!.text_type = null
      target!!.text_num = null
      target!!.image_bg = null
      target!!.civ_user_head = null

      target = null
    }
  }
}
