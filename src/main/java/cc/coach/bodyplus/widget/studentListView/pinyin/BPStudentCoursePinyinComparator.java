/*
 * Orders personal students by sort letters under the same rule as the other pinyin comparators; a
 * null sort letter throws NullPointerException when its bytes are read.
 */
package cc.coach.bodyplus.widget.studentListView.pinyin;

import cc.coach.bodyplus.mvp.module.course.entity.PersonalStudentBean;

import java.util.Comparator;

/**
 * 拼音排序工具类
 */
public class BPStudentCoursePinyinComparator implements Comparator<PersonalStudentBean> {

    @Override
    public int compare(PersonalStudentBean o1, PersonalStudentBean o2) {
        return BPPinyinComparator.compareLetters(o1.getSortLetters(), o2.getSortLetters());
    }
}
