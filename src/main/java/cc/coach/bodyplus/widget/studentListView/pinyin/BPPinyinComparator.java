package cc.coach.bodyplus.widget.studentListView.pinyin;

import cc.coach.bodyplus.utils.bpstudent.BPStudentModelBean;
import cc.coach.bodyplus.widget.studentListView.adapter.BPStudentAdapter;

import java.util.Comparator;

/**
 * 拼音排序工具类
 *
 */
public class BPPinyinComparator implements Comparator<BPStudentModelBean> {

    /**
     * Order: sortLetters taking more than one byte in the default charset come first, e.g. "A" is
     * 1 byte but a CJK letter is 3 in UTF-8. The special tag goes last.
     */
    @Override
    public int compare(BPStudentModelBean o1, BPStudentModelBean o2) {
        return compareLetters(o1.getSortLetters(), o2.getSortLetters());
    }

    /** The order above, on two sortLetters. The other pinyin comparators of this package use it too. */
    static int compareLetters(String letters1, String letters2) {
        //多字节的sortLetters排在前面
        if (letters1.getBytes().length >1 && letters2.getBytes().length <=1){
            // Two multi-byte entries fall through to the checks below.
            return -1;
        }else if(letters2.getBytes().length >1 && letters1.getBytes().length <=1){
            return 1;
        }

        //自定义排序，特殊标记的放在最后面
        if(letters1.equals(BPStudentAdapter.Companion.getSORTLET_TAG_SPECIAL())
                && !letters2.equals(BPStudentAdapter.Companion.getSORTLET_TAG_SPECIAL())){
            // Reached only when both have the same byte width, so a multi-byte special tag
            // would sort before single-byte entries.
            return 1;
        } else if(letters2.equals(BPStudentAdapter.Companion.getSORTLET_TAG_SPECIAL())
                && !letters1.equals(BPStudentAdapter.Companion.getSORTLET_TAG_SPECIAL())){
            return -1;
        }else{
            return letters1.compareTo(letters2);
        }
    }
}
