/*
 * Binds a list of BPStudentModelBean rows into a RecyclerView with sticky group headers. Each row
 * is laid out in one of three ways, chosen once by the StudentListType passed to the constructor.
 * Rows are grouped by the first character of sortLetters. That character gives the header id,
 * picks the header text and decides highlighting, with 星 marking the starred group and 今 the
 * today-reserved group. Row clicks go through the adapter itself: onCreateViewHolder stores the
 * holder on the view, onBindViewHolder stores the position, and onClick passes both to the
 * registered OnStudentItemClickListener.
 */
package cc.coach.bodyplus.widget.studentListView.adapter

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import cc.coach.bodyplus.R
import cc.coach.bodyplus.mvp.module.student.StudentListType
import cc.coach.bodyplus.utils.CourseCalendarHelper
import cc.coach.bodyplus.utils.bpstudent.BPStudentDayCourseBean
import cc.coach.bodyplus.utils.bpstudent.BPStudentModelBean
import cc.coach.bodyplus.widget.studentListView.adapter.expand.StickyRecyclerHeadersAdapter
import cc.coach.bodyplus.widget.studentListView.utils.TrainTotalTimeUtils
import cc.coach.bodyplus.widget.studentListView.widget.IndexAdapter

import com.bumptech.glide.Glide

/**
 * Row data comes from the base adapter's list, and the list type fixes which of the two row
 * layouts inside item_student_list_bp is shown for every row.
 */
class BPStudentAdapter(context: Context, private val studentListType: StudentListType, swipeAble : Boolean) : BPStudentBaseAdapter<BPStudentModelBean, BPStudentViewHolder>(), StickyRecyclerHeadersAdapter<RecyclerView.ViewHolder>, IndexAdapter, View.OnClickListener {

    /**
     * Optional; while it is null, row taps and star taps do nothing.
     */
    private var mItemClickListener: OnStudentItemClickListener? = null

    /**
     * Used for Glide avatar loads and for reading resource strings and colors.
     */
    private val mContext: Context

    fun setItemClickListener(itemClickListener: OnStudentItemClickListener) {
        this.mItemClickListener = itemClickListener
    }

    init {
        this.mContext = context
    }

    /**
     * Each new row view gets the adapter as its click listener and keeps its holder as a tag under
     * the layout id, so onClick can recover the holder from the view alone.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BPStudentViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_student_list_bp, parent, false)
        val contactViewHolder = BPStudentViewHolder(view)
        view.setOnClickListener(this)
        view.setTag(R.layout.item_student_list_bp, contactViewHolder)
        return contactViewHolder
    }

    /**
     * Every branch sets the visibility, border and text of all the views it uses, because holders
     * are recycled and would otherwise keep a previous row's state.
     */
    override fun onBindViewHolder(holder: BPStudentViewHolder, position: Int) {
        val item = getItem(position)
        when(studentListType) {
            StudentListType.STAR -> {
                holder.ll_reserve.visibility = View.GONE
                holder.ll_student_star.visibility = View.VISIBLE
                // A non-empty remark name wins; a null or empty one falls back to nickname.
                if (item.remarkName!=null && item.remarkName.isNotEmpty()) {
                    holder.tv_stu_name.text = item.remarkName
                } else {
                    holder.tv_stu_name.text = item.nickname
                }

                //加载头像
                Glide.with(mContext).load(item.avatarUrl).dontAnimate()
                        .placeholder(R.drawable.ic_default_small_user_head).into(holder.user_head_star as ImageView)
                holder.tv_course_count.text = String.format(mContext.resources.getString(R.string.student_reserve_course_count), item.courseNum)
                holder.tv_stu_age.text = String.format(mContext.resources.getString(R.string.student_age), item.age)
                holder.tv_stu_height.text = String.format(mContext.resources.getString(R.string.student_height), item.height)
                holder.tv_stu_weight.text = String.format(mContext.resources.getString(R.string.student_weight), item.weight)
                // restHeartRate goes through getPlaceholderString, so a null, empty or "0" value
                // is shown as "--".
                holder.tv_rest_heart_rate.text = String.format(mContext.resources.getString(R.string.student_rest_heartRate), getPlaceholderString(item.restHeartRate))
                // classTime goes through TrainTotalTimeUtils.generateSecondsToHour before
                // formatting.
                holder.tv_stu_total_time.text = String.format(mContext.resources.getString(R.string.student_total_time), TrainTotalTimeUtils.generateSecondsToHour(item.classTime))
                holder.tv_stu_trimp.text = String.format(mContext.resources.getString(R.string.student_total_trimp), item.classTrimp)
                holder.tv_stu_cal.text = String.format(mContext.resources.getString(R.string.student_total_cal), item.classKCal)
                // Rows in the starred group get a border in the app color; all other rows get
                // color 0 (fully transparent), which clears any border left by recycling.
                if (item.sortLetters[0].toString() == SORTLET_TAG_STAR) {
                    holder.user_head_star.setBorderColor(mContext.resources.getColor(R.color.appColor))
                } else {
                    holder.user_head_star.setBorderColor(0)
                }

                //点击星状态
                holder.iv_stu_star.setOnClickListener { _ ->
                    if (mItemClickListener != null) {
                        // The lambda captures the item and position of this bind. Rebinding the
                        // holder replaces the listener, so a tap reports the row that is currently
                        // shown.
                        mItemClickListener!!.onStarClick(item, position)
                    }
                }
                // A starTag of "1" shows the lit icon; any other value, including null, shows the
                // plain one.
                if ("1" == item.starTag) {
                    holder.iv_stu_star.setImageResource(R.drawable.ic_student_star_light)
                } else {
                    holder.iv_stu_star.setImageResource(R.drawable.ic_student_star)
                }
                // Only a gender of "1" shows the male icon; every other value shows the female
                // one.
                if (item.gender == "1") {
                    holder.iv_stu_gender.setImageResource(R.drawable.ic_student_male)
                } else {
                    holder.iv_stu_gender.setImageResource(R.drawable.ic_student_famale)
                }
            }
            StudentListType.TODAY_CLASS -> {
                holder.ll_reserve.visibility = View.VISIBLE
                holder.ll_student_star.visibility = View.GONE
                if (item.remarkName!=null && item.remarkName.isNotEmpty()) {
                    holder.tv_student_name_reserve.text = item.remarkName
                } else {
                    holder.tv_student_name_reserve.text = item.nickname
                }
                //加载头像
                Glide.with(mContext).load(item.avatarUrl).dontAnimate()
                        .placeholder(R.drawable.ic_default_small_user_head).into(holder.user_head_reserve as ImageView)

                // Only rows in the today group show the reservation time and course name, and only
                // when todayClasses is present. Otherwise they show the course count like any
                // other row.
                if (item.sortLetters[0].toString() == SORTLET_TAG_TODAY_CLASS) {
                    if (item.todayClasses != null) {
                        val todayClass: BPStudentDayCourseBean =  item.todayClasses
                        holder.tv_class_count_reserve.text = "今日预约时间：" + todayClass.time
                        holder.tv_reserve_course_name.visibility = View.VISIBLE
                        holder.tv_reserve_course_name.text = "今日预约课程：" + todayClass.courseName
                    } else {
                        holder.tv_class_count_reserve.text = String.format(mContext.resources.getString(R.string.student_reserve_course_count), item.courseNum)
                        holder.tv_reserve_course_name.visibility = View.GONE
                    }
                    holder.user_head_reserve.setBorderColor(mContext.resources.getColor(R.color.appColor))
                } else {
                    holder.user_head_reserve.setBorderColor(0)
                    holder.tv_class_count_reserve.text = String.format(mContext.resources.getString(R.string.student_reserve_course_count), item.courseNum)
                    holder.tv_reserve_course_name.visibility = View.GONE
                }
            }
            // This mode never shows today's course or a highlighted border, whatever group the row
            // is in.
            StudentListType.SHOW_RESERVE_COURSE -> {
                holder.ll_reserve.visibility = View.VISIBLE
                holder.ll_student_star.visibility = View.GONE
                holder.tv_reserve_course_name.visibility = View.GONE
                if (item.remarkName!=null && item.remarkName.isNotEmpty()) {
                    holder.tv_student_name_reserve.text = item.remarkName
                } else {
                    holder.tv_student_name_reserve.text = item.nickname
                }
                holder.tv_class_count_reserve.text = String.format(mContext.resources.getString(R.string.student_reserve_course_count), item.courseNum)
                //加载头像
                Glide.with(mContext).load(item.avatarUrl).dontAnimate()
                        .placeholder(R.drawable.ic_default_small_user_head).into(holder.user_head_reserve as ImageView)
                holder.user_head_reserve.setBorderColor(0)
            }
        }

        val itemView = holder.itemView
        // The position is stored as the plain tag for onClick to read. It is reset on every bind,
        // so it follows the row's current position.
        itemView.tag = position
    }

    /**
     * Rows with the same first sort character share a header, because the id is that character's
     * code. For example, 'A' gives 65, and every row starting with 'A' groups under it.
     * sortLetters must be non-empty.
     */
    override fun getHeaderId(position: Int): Long {
        return getItem(position).sortLetters[0].toLong()
    }

    /**
     * Header views need no fields, so an anonymous ViewHolder wraps the inflated
     * item_student_header_bp layout.
     */
    override fun onCreateHeaderViewHolder(parent: ViewGroup?): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent?.context).inflate(R.layout.item_student_header_bp, parent, false)
        return object : RecyclerView.ViewHolder(view) {}
    }

    /**
     * The header layout's root must be a LinearLayout holding header_tv and header_iv; the image
     * is hidden in every case.
     */
    override fun onBindHeaderViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val itemView = holder.itemView
        val linearLayout = itemView as LinearLayout
        val textView = linearLayout.findViewById(R.id.header_tv) as TextView
        val imageView = linearLayout.findViewById(R.id.header_iv) as ImageView
        val showValue = getItem(position).sortLetters[0].toString()
        // The two tag characters are replaced by titles from string resources; any other
        // character, such as a letter, is shown as it is.
        if (showValue == SORTLET_TAG_STAR ) {
            imageView.visibility = View.GONE
            textView.text = mContext.getString(R.string.student_star_stu)
        } else if (showValue == SORTLET_TAG_TODAY_CLASS) {
            imageView.visibility = View.GONE
            textView.text = mContext.getString(R.string.student_today_reserve)
            textView.setTextColor(mContext.resources.getColor(R.color.appColor))
        } else {
            imageView.visibility = View.GONE
            textView.text = showValue
        }
    }

    /**
     * Reads the holder stored at creation and the position stored at bind; does nothing when no
     * listener is set.
     */
    override fun onClick(v: View) {
        if (mItemClickListener != null) {
            val holder = v.getTag(R.layout.item_student_list_bp) as BPStudentViewHolder
            val tag1 = v.tag as Int
            mItemClickListener!!.onItemClick(holder, tag1)
        }
    }

    /**
     * Scans the rows in order for the first one whose upper-cased sortLetters starts with section,
     * and returns -1 if none does. For rows "星x", "abc", "Bob", section 'B' returns 2 and section
     * 'A' returns 1, since lower-case sort letters match upper-case sections.
     */
    fun getPositionForSection(section: Char): Int {
        for (i in 0 until itemCount) {
            val sortStr = getItem(i).sortLetters
            val firstChar = sortStr.toUpperCase()[0]
            if (firstChar == section) {
                return i
            }
        }
        return -1
    }

    private fun generateTime(timeIndex: String): String? {
        return CourseCalendarHelper.DayTimerMap[Integer.parseInt(timeIndex)]
    }

    /**
     * Returns "--" for null, empty or "0"; any other value comes back unchanged, so "58" stays
     * "58".
     */
    private fun getPlaceholderString(string: String?): String {
        return if (string != null && !string.equals("",true) && !string.equals("0",true)) {
            string
        } else "--"

    }

    /**
     * First characters of sortLetters that mark special groups; they drive the header text, the
     * border highlighting and the today-class layout.
     */
    companion object {

        val SORTLET_TAG_SPECIAL = "#"
        val SORTLET_TAG_TODAY_CLASS = "今"

        val SORTLET_TAG_STAR = "星"
    }

}
