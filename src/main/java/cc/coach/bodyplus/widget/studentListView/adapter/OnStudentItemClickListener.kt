/*
 * Callback for taps on a student row or on its star, with position.
 */
package cc.coach.bodyplus.widget.studentListView.adapter

import cc.coach.bodyplus.utils.bpstudent.BPStudentModelBean

interface OnStudentItemClickListener {

    fun onItemClick(holder: BPStudentViewHolder, position: Int)

    fun onStarClick(holder: BPStudentModelBean, position: Int)
}
