/*
 * Groups one month's training history entries under the month string they belong to.
 */
package cc.coach.bodyplus.mvp.module.me.entity;

import java.util.ArrayList;

/**
 * 一个月的训练记录
 */
public class ReportRecord {

    private String date;//月份 yyyy-MM
    /**
     * Starts as an empty list, so getDataList returns null only if setDataList is given null.
     */
    private ArrayList<HistoryBean> dataList = new ArrayList<>();//当月记录

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public ArrayList<HistoryBean> getDataList() {
        return dataList;
    }

    public void setDataList(ArrayList<HistoryBean> dataList) {
        this.dataList = dataList;
    }
}
