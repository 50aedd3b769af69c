/*
 * Serializable heart summary for one section. It holds max and average values as strings, an
 * integer list in timePer, and a list of RateValueBean points in listValue.
 */
package cc.coach.bodyplus.mvp.module.subject.entity;

import cc.coach.bodyplus.utils.database.RateValueBean;

import java.io.Serializable;
import java.util.List;

/**
 * project: BodyPlus
 */
public class PlanHeartBean implements Serializable {
    /**
     * section : string
     * maxValue : 10
     * avgValue : 10
     * timePer : [10]
     * // 以上备用
     * listValue : [{"time":1,"value":10}]
     */

    public String section;
    public String maxValue;
    public String avgValue;
    /**
     * The sample shows a single-element timePer list; nothing here ties its length to listValue.
     */
    public List<Integer> timePer;
    /**
     * The fields are public as well as having accessors, so callers may bypass the setters. The
     * setters store both lists by reference rather than as copies.
     */
    public List<RateValueBean> listValue;

    public String getSection() {
        return section;
    }

    public void setSection(String section) {
        this.section = section;
    }

    public String getMaxValue() {
        return maxValue;
    }

    public void setMaxValue(String maxValue) {
        this.maxValue = maxValue;
    }

    public String getAvgValue() {
        return avgValue;
    }

    public void setAvgValue(String avgValue) {
        this.avgValue = avgValue;
    }

    public List<Integer> getTimePer() {
        return timePer;
    }

    public void setTimePer(List<Integer> timePer) {
        this.timePer = timePer;
    }

    public List<RateValueBean> getListValue() {
        return listValue;
    }

    public void setListValue(List<RateValueBean> listValue) {
        this.listValue = listValue;
    }
}
