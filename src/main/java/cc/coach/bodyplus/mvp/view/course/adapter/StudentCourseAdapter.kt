/*
 * Turns a list of PersonalStudentBean rows into course-folder items for a RecyclerView, grouped
 * under sticky letter headers. Rows come from the base adapter's getItem. Each row's view is
 * inflated once, and ContactViewHolder.setCourseData fills in the name, plan count and icon.
 * onBindViewHolder sets the more-button visibility and routes taps to the optional
 * OnStudentItemClickListener. Headers are keyed and labelled by the first character of each item's
 * sortLetters, and getPositionForSection maps an index letter to the first matching row. Taps do
 * nothing until setItemClickListener has been called.
 */
package cc.coach.bodyplus.mvp.view.course.adapter

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import cc.coach.bodyplus.R
import cc.coach.bodyplus.mvp.module.course.entity.PersonalStudentBean
import cc.coach.bodyplus.utils.CourseCalendarHelper
import cc.coach.bodyplus.widget.studentListView.adapter.BPStudentBaseAdapter
import cc.coach.bodyplus.widget.studentListView.adapter.expand.StickyRecyclerHeadersAdapter
import cc.coach.bodyplus.widget.studentListView.widget.IndexAdapter

class StudentCourseAdapter(context: Context, swipeAble: Boolean) : BPStudentBaseAdapter<PersonalStudentBean, StudentCourseAdapter.ContactViewHolder>(), StickyRecyclerHeadersAdapter<RecyclerView.ViewHolder>
    , IndexAdapter {

    private var mItemClickListener: OnStudentItemClickListener? = null
    private val mContext: Context = context


    /**
     * 点击列表
     *
     * @param itemClickListener
     */
    fun setItemClickListener(itemClickListener: OnStudentItemClickListener) {
        mItemClickListener = itemClickListener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ContactViewHolder {
        val view: View = LayoutInflater.from(parent.context).inflate(R.layout.item_course_file, parent, false)
        val contactViewHolder = ContactViewHolder(view)
        // Stores the holder on its own view, keyed by the layout id, so code that holds only the
        // view can get its holder back.
        view.setTag(R.layout.item_course_file, contactViewHolder)
        return contactViewHolder
    }

    override fun onBindViewHolder(holder: ContactViewHolder, position: Int) {
        val item = getItem(position)
        // Only the exact string "0" hides the more button; any other value, including an empty
        // string, shows it.
        if (item.isHistory == "0") {
            holder.ivmore.visibility = View.GONE
        } else {
            holder.ivmore.visibility = View.VISIBLE
        }
        holder.itemView.setTag(position)

        holder.setCourseData(item)
        // Both callbacks report the position captured when this row was last bound.
        holder.ivmore.setOnClickListener {
            mItemClickListener?.onMoreClick(position)
        }
        holder.itemView.setOnClickListener {
            mItemClickListener?.onItemClick(position)
        }
    }


    override fun getHeaderId(position: Int): Long {
        // The header id is the character code of the first sort letter, for example 'A' gives 65,
        // so adjacent rows with the same letter share one header; an empty sortLetters throws
        // here.
        return getItem(position).sortLetters[0].toLong()
    }

    override fun onCreateHeaderViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_student_header, parent, false)
        return object : RecyclerView.ViewHolder(view) {
        }
    }

    override fun onBindHeaderViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The header layout's root view must be a TextView, or this cast throws.
        val textView = holder.itemView as TextView
        val item = getItem(position)
        val showValue = item.sortLetters[0].toString()

        textView.text = showValue
    }



    /**
     * Scans the rows in order and returns the first one whose upper-cased first sort letter equals
     * section, or -1 if none does. For example, with rows "a…" and "b…", section 'B' gives 1.
     * Unlike getHeaderId, this upper-cases the letter before comparing.
     */
    fun getPositionForSection(section: Char): Int {

        for (i in 0..itemCount - 1) {
            val sortStr = getItem(i).sortLetters
            val firstChar: Char = sortStr.toUpperCase()[0]
            if (firstChar == section) {
                return i
            }
        }
        return -1

    }

    inner class ContactViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var textView: TextView = itemView.findViewById(R.id.tv_name) as TextView
        var ivmore: ImageView = itemView.findViewById(R.id.iv_more) as ImageView
        var ivview: ImageView = itemView.findViewById(R.id.iv_icon) as ImageView
        var tv_couser:TextView = itemView.findViewById<TextView>(R.id.tv_course_num) //如果隐藏,设置gone
        init {
            tv_couser.visibility = View.VISIBLE
        }

        fun setCourseData(item: PersonalStudentBean) {
            if (!TextUtils.isEmpty(item.remarkName)) {
                textView.text = item.remarkName
            } else {
                textView.text = item.nickname
            }

            // The plan count text is shown only when tplQty is non-empty; otherwise it is cleared.
            if (!TextUtils.isEmpty(item.tplQty)) {
                 // For example, a tplQty of "3" shows "3个教案".
                 tv_couser.text = item.tplQty.toString()+"个教案"
            } else {
                 tv_couser.text = ""
            }

            ivview.setImageResource(R.drawable.ic_course_folder)
        }

    }

    interface OnStudentItemClickListener {
        fun onItemClick(position: Int)

        fun onMoreClick(position: Int)
    }

    private fun generateTime(timeIndex: String): String? {
        // Parses timeIndex as an Int for the lookup, so non-numeric text throws
        // NumberFormatException.
        return CourseCalendarHelper.DayTimerMap[timeIndex.toInt()]
    }


    /**
     * Sort-letter tag values; as header ids they become their character codes, so "#" gives 35 and
     * "$" gives 36.
     */
    companion object {
        val SORTLET_TAG_TODAY_CLASS = "$"
        val SORTLET_TAG_STAR = "星"
        val SORTLET_TAG_SPECIAL = "#"
    }
}
