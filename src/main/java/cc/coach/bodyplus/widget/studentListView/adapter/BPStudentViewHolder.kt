/*
 * Looks up every view of one student row once, when the holder is built, so binding code reads
 * fields instead of searching the view tree again. The fields fall into two groups, each under its
 * own container layout: a course reservation group, and a student details group with gender, star
 * and training figures.
 */
package cc.coach.bodyplus.widget.studentListView.adapter

import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import cc.coach.bodyplus.R

import com.android.library.YLCircleImageView

class BPStudentViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    //课程预约
    val ll_reserve = itemView.findViewById(R.id.ll_reserve) as LinearLayout
    /**
     * Each lookup is cast with as, so a layout that lacks one of these ids, or uses another view
     * type for it, throws when the holder is created.
     */
    val user_head_reserve = itemView.findViewById(R.id.user_head_reserve) as YLCircleImageView
    val tv_student_name_reserve = itemView.findViewById(R.id.tv_student_name_reserve) as TextView
    val tv_class_count_reserve = itemView.findViewById(R.id.tv_class_count_reserve) as TextView
    val tv_reserve_course_name = itemView.findViewById(R.id.tv_reserve_course_name) as TextView

    //学员信息
    val ll_student_star = itemView.findViewById(R.id.ll_student_star) as LinearLayout
    val user_head_star = itemView.findViewById(R.id.user_head_star) as YLCircleImageView
    val tv_stu_name = itemView.findViewById(R.id.tv_stu_name) as TextView
    val iv_stu_gender = itemView.findViewById(R.id.iv_stu_gender) as ImageView
    val iv_stu_star = itemView.findViewById(R.id.iv_stu_star) as ImageView
    val tv_stu_age = itemView.findViewById(R.id.tv_stu_age) as TextView
    val tv_stu_height = itemView.findViewById(R.id.tv_stu_height) as TextView
    val tv_course_count = itemView.findViewById(R.id.tv_course_count) as TextView
    val tv_rest_heart_rate = itemView.findViewById(R.id.tv_rest_heart_rate) as TextView
    val tv_stu_weight = itemView.findViewById(R.id.tv_stu_weight) as TextView
    val tv_stu_total_time = itemView.findViewById(R.id.tv_stu_total_time) as TextView
    val tv_stu_cal = itemView.findViewById(R.id.tv_stu_cal) as TextView
    val tv_stu_trimp = itemView.findViewById(R.id.tv_stu_trimp) as TextView
}
