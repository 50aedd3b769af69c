/*
 * Gives each student a sort key for the list's section headers, sorts the list, and collects the
 * distinct keys. generateBPStudentForAdapter picks either a fixed tag or an initial from
 * generateBPStudent, depending on the list type, and then sorts with BPPinyinComparator.
 * generateSortLetter only reads the keys that step wrote, so it must run afterwards.
 */
package cc.coach.bodyplus.widget.studentListView.adapter

import android.text.TextUtils

import cc.coach.bodyplus.mvp.module.student.StudentListType
import cc.coach.bodyplus.utils.bpstudent.BPStudentModelBean
import cc.coach.bodyplus.widget.studentListView.pinyin.BPPinyinComparator
import cc.coach.bodyplus.widget.studentListView.pinyin.CharacterParser

import java.util.ArrayList
import java.util.Collections

class BPStudentModelConversion {

    companion object {

        @JvmStatic
        fun generateBPStudentForAdapter(studentBeans: List<BPStudentModelBean>, type: StudentListType) {
            val pinyinComparator = BPPinyinComparator()
            studentBeans.forEach {
                // Any list type not matched below leaves sortLetters unchanged, so a stale key
                // stays and the sort still uses it.
                when (type) {
                    StudentListType.STAR -> {
                        if ("1" == it.starTag) {
                            //星标
                            it.sortLetters = BPStudentAdapter.SORTLET_TAG_STAR
                        } else {
                            //转拼音的类
                            generateBPStudent(it)
                        }
                    }
                    StudentListType.SHOW_RESERVE_COURSE -> {
                        generateBPStudent(it)
                    }
                    StudentListType.TODAY_CLASS -> {
                        // Any non-null todayClasses, even an empty one, gets the today tag.
                        if (it.todayClasses != null) {
                            //今日有课程,课程存在就是今日有课
                            it.sortLetters = BPStudentAdapter.SORTLET_TAG_TODAY_CLASS
                        } else {
                            //转拼音的类
                            generateBPStudent(it)
                        }
                    }
                    else -> {
                    }
                }
            }
            // This sorts the caller's list in place, so the list must be mutable at runtime.
            Collections.sort(studentBeans, pinyinComparator)
        }

        @JvmStatic
        fun generateBPStudent(stu: BPStudentModelBean) {
            val characterParser = CharacterParser.getInstance()

            // The remark name wins over the nickname. If both are empty, the fallback "a" gives
            // the key "A".
            var pingying = if (!TextUtils.isEmpty(stu.remarkName))
                characterParser.getSelling(stu.remarkName)
            else if (!TextUtils.isEmpty(stu.nickname))
                characterParser.getSelling(stu.nickname) else "a"
            // This throws if the converted name is empty.
            val sortString = pingying.substring(0, 1).toUpperCase()

            // Only a single Latin capital passes, so an initial such as "7" gets the special tag.
            if (sortString.matches("[A-Z]".toRegex())) {
                stu.sortLetters = sortString.toUpperCase()
            } else {
                stu.sortLetters = BPStudentAdapter.SORTLET_TAG_SPECIAL
            }
        }

        @JvmStatic
        fun generateSortLetter(studentBeans: List<BPStudentModelBean>):Array<String>{
            val sortLet: MutableList<String> = ArrayList()
            // Keeps the first appearance of each non-null key, so the array follows list order. An
            // empty list yields an empty array.
            studentBeans.forEach {
                val letter = it.sortLetters
                if (letter != null) {
                    if (!sortLet.contains(letter)) {
                        sortLet.add(letter)
                    }
                }
            }
            return sortLet.toTypedArray()
        }
    }

}
