/*
 * Serializable calendar cell holding display text and an integer selection state.
 */
package cc.coach.bodyplus.mvp.module.student;

import java.io.Serializable;

public class TagCalendarBean implements Serializable{

        public String text;
        public int isSelect;   // 0 未选中 1 选中 2 查看某天状态

}
