package cc.coach.bodyplus.widget.studentListView.pinyin;

import cc.coach.bodyplus.mvp.module.course.entity.ActionTagsBean;
import cc.coach.bodyplus.widget.studentListView.adapter.BPStudentAdapter;

import java.util.Comparator;

/**
 * 拼音排序工具类
 */
public class ApplianceTagComparator implements Comparator<ActionTagsBean> {

    /**
     * Order: sortLetters taking more than one byte in the default charset come first, then plain
     * String order, with the special tag last. A null sortLetters throws NullPointerException.
     */
    @Override
    public int compare(ActionTagsBean o1, ActionTagsBean o2) {
        //多字节的sortLetters排在前面
        if (o1.getSortLetters().getBytes().length >1){
            // Two multi-byte entries fall back to plain String order.
            return o2.getSortLetters().getBytes().length >1 ? o1.getSortLetters().compareTo(o2.getSortLetters()) : -1;
        }else if(o2.getSortLetters().getBytes().length >1){
            return 1;
        }

        //自定义排序，特殊标记的放在最后面
        if(o1.getSortLetters().equals(BPStudentAdapter.Companion.getSORTLET_TAG_SPECIAL())){
            // Reached only when both are single byte, so a multi-byte special tag would sort
            // first.
            return o2.getSortLetters().equals(BPStudentAdapter.Companion.getSORTLET_TAG_SPECIAL()) ? 0 : 1;
        } else if(o2.getSortLetters().equals(BPStudentAdapter.Companion.getSORTLET_TAG_SPECIAL())){
            return -1;
        }else{
            return o1.getSortLetters().compareTo(o2.getSortLetters());
        }
    }
}
