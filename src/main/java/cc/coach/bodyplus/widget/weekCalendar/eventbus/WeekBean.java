/*
 * Serializable holder that pairs a training date with its completion value. Both are kept as
 * strings, so callers must parse and format them.
 */
package cc.coach.bodyplus.widget.weekCalendar.eventbus;

import java.io.Serializable;

public class WeekBean implements Serializable{
    private String trainDate;
    private String percent;

    /**
     * 训练日期
     */
    public String getTrainDate() {
        return trainDate;
    }
    public void setTrainDate(String trainDate) {
        this.trainDate = trainDate;
    }


    /**
     * 完成度
     */
    public String getPercent() {
        return percent;
    }
    public void setPercent(String percent) {
        this.percent = percent;
    }
}
