/*
 * Groups one training date with its list of training data entries and a percent value, all stored
 * and returned unchanged.
 */
package cc.coach.bodyplus.mvp.module.me.entity;

import java.io.Serializable;
import java.util.ArrayList;

/**
 *  训练记录
 */

public class TrainBean implements Serializable {

    private String trainDate;
    private ArrayList<TrainDataListBean> dataList;
    /**
     * Held as a string; this class does not compute it from dataList, so the two can disagree.
     */
    private String percent;

    public String getPercent() {
        return percent;
    }

    public void setPercent(String percent) {
        this.percent = percent;
    }

    public ArrayList<TrainDataListBean> getDataList() {
        return dataList;
    }

    public void setDataList(ArrayList<TrainDataListBean> dataList) {
        this.dataList = dataList;
    }

    public String getTrainDate() {
        return trainDate;
    }

    public void setTrainDate(String trainDate) {
        this.trainDate = trainDate;
    }

}
