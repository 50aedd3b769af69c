/*
 * Gives each bean an uppercase initial taken from the pinyin of its name, or "#" when that initial
 * is not A to Z, then sorts and groups the beans by it. generateBPStudentForAdapter tags every
 * action bean through generateBPStudent, sorts the list with ApplianceTagComparator, and splits
 * runs of equal letters into map entries 0, 1, 2, the layout LetterTagAdapter reads.
 * generateBPStudentCourse does the same for students, putting starred ones under
 * BPStudentAdapter.SORTLET_TAG_STAR. Results are built in companion state shared across calls.
 */
package cc.coach.bodyplus.widget.tagrecycleview

import android.text.TextUtils

import cc.coach.bodyplus.mvp.module.course.entity.ActionTagsBean
import cc.coach.bodyplus.mvp.module.course.entity.PersonalStudentBean
import cc.coach.bodyplus.widget.studentListView.adapter.BPStudentAdapter
import cc.coach.bodyplus.widget.studentListView.pinyin.ApplianceTagComparator
import cc.coach.bodyplus.widget.studentListView.pinyin.BPStudentCoursePinyinComparator
import cc.coach.bodyplus.widget.studentListView.pinyin.CharacterParser

import java.util.Collections

/**
 * 按拼音首字母为列表生成排序和分组数据
 */
class TagModelConversion {
    companion object {

        /**
         * Scratch state for the grouping loop; letter is reset before each run so an earlier call
         * cannot merge into the first group.
         */
        private var letlist: MutableList<ActionTagsBean> = ArrayList()
        private var letter = ""
        val SORTLET_TAG_SPECIAL = "#"
        val pinyinComparator = BPStudentCoursePinyinComparator()
        /**
         * Every generateBPStudentCourse call clears and refills this same instance, so a list
         * returned earlier changes with the next call.
         */
        var courses: java.util.ArrayList<PersonalStudentBean> = java.util.ArrayList<PersonalStudentBean>()



        @JvmStatic
        fun generateBPStudentForAdapter(actionbeans: List<ActionTagsBean>): HashMap<Int, List<ActionTagsBean>> {
            var courses = actionbeans
            var pinyinmaps: HashMap<Int, List<ActionTagsBean>> = HashMap()
            val pinyinComparator = ApplianceTagComparator()

            for (stu in courses) {
                generateBPStudent(stu)
            }

            // Reorders the caller's list in place.
            Collections.sort(courses, pinyinComparator)
            var index = -1
            letter = ""
            //将本地数据按 排序 后 开始添加为list 并且返回一个数据 这样就排好了
            for (st in courses) {
                //如果是相同 证明同组
                if (letter.equals(st.getSortLetters())) {

                    (pinyinmaps.get(index) as MutableList<ActionTagsBean>?)?.add(st)

                } else {
                    // A new letter opens the next index; sorted letters A, A, B, # give 0 to [A,
                    // A], 1 to [B] and 2 to [#]. Only adjacent beans merge, so this relies on the
                    // sort above.
                    letlist = java.util.ArrayList<ActionTagsBean>();
                    letlist.add(st)
                    pinyinmaps.put( ++index, letlist)

                }
                //存储了当前首字母
                letter = st.getSortLetters()
            }
            return pinyinmaps

        }





        @JvmStatic
        fun generateSortLetter(acts: List<ActionTagsBean>): Array<String> {
            // Distinct letters in first-seen order, with nulls skipped.
            val sortLet = java.util.ArrayList<String>()
            for (stu in acts) {
                val sortLetter = stu.getSortLetters()
                if (sortLetter != null && !sortLet.contains(sortLetter)) {
                    sortLet.add(sortLetter)
                }
            }
            return sortLet.toTypedArray()
        }


        @JvmStatic
        fun generateBPStudent(stu: ActionTagsBean) {
            //将 数据取出 将对应分类放入即可
            val characterParser = CharacterParser.getInstance()
            val pingying = characterParser.getSelling(stu.equipName  !!)
            // A pinyin of "bang" gives "B", while one starting with a digit fails the A to Z check
            // and gives "#".
            val sortString = pingying.substring(0, 1).toUpperCase()
            if (sortString.matches("[A-Z]".toRegex())) {
                stu.sortLetters = sortString.toUpperCase()

            } else {
               stu.sortLetters = SORTLET_TAG_SPECIAL

            }
        }

        /**
         * 为学生课程列表提供数据
         *
         * @param stu 要排列的学生集合
         */
        @JvmStatic
        fun generateBPStudentCourse(stu: List<PersonalStudentBean>): java.util.ArrayList<PersonalStudentBean> {
            courses.clear()
            val characterParser = CharacterParser.getInstance()
            for (s in stu) {
                //设置星级学员类别
                if (s.star.equals("1")) {

                    s.sortLetters = BPStudentAdapter.SORTLET_TAG_STAR
                    courses.add(s)
                } else {
                    val nickname: String? = s.nickname
                    val pingying = characterParser.getSelling((nickname ?: null)!!)
                    // Students whose pinyin is empty are left out of the result.
                    if (!TextUtils.isEmpty(pingying)) {
                        val sortString = pingying.substring(0, 1).toUpperCase()
                        if (sortString.matches("[A-Z]".toRegex())) {
                            s.sortLetters = sortString.toUpperCase()
                        } else {
                            s.sortLetters = SORTLET_TAG_SPECIAL
                        }
                        courses.add(s)
                    }
                }
            }
            // Uses the comparator held in the companion, not the ApplianceTagComparator used for
            // tags.
            Collections.sort(courses, pinyinComparator)
            //得到拼音排列
            return courses
        }

    }


}
