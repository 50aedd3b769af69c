/*
 * Holds the row list for a RecyclerView adapter and redraws the whole list after each change,
 * leaving view creation and binding to subclasses.
 */
package cc.coach.bodyplus.widget.studentListView.adapter

import android.support.v7.widget.RecyclerView

abstract class BPStudentBaseAdapter<T, VH : RecyclerView.ViewHolder> : RecyclerView.Adapter<VH>() {
    /**
     * Changed only through the methods below, each of which notifies the view.
     */
    private val items: ArrayList<T>

    init {
        this.items = ArrayList<T>()
        // Stable ids come from getItemId below: the row's position.
        setHasStableIds(true)
    }


    fun add(element: T) {
        items.add(element)
        notifyDataSetChanged()
    }

    fun add(index: Int, element: T) {
        items.add(index, element)
        notifyDataSetChanged()
    }

    /**
     * Replaces rather than appends: a non-null collection clears the list first, while null leaves
     * both the list and the view untouched.
     */
    fun addAll(collection: Collection<out T>?) {
        if(collection!=null) {
            items.clear()
            items.addAll(collection)
            notifyDataSetChanged()
        }
    }

    fun addAll(vararg items: T) = addAll(items.toList())

    fun clear() {
        items.clear()
        notifyDataSetChanged()
    }

    fun remove(element: T) {
        items.remove(element)
        notifyDataSetChanged()
    }

    /**
     * Throws IndexOutOfBoundsException for a position outside 0 until getItemCount.
     */
    fun getItem(position: Int): T = items[position]

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getItemCount(): Int = items.size

}
