/*
 * Serializable wrapper around one list of exercise entries; the list is null until set and
 * returned as the same instance.
 */
package cc.coach.bodyplus.mvp.module.me.entity;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 动作列表
 */
public class ActionBean implements Serializable {

    private ArrayList<ActionListBean> dataList;

    public ArrayList<ActionListBean> getDataList() {
        return dataList;
    }

    public void setDataList(ArrayList<ActionListBean> dataList) {
        this.dataList = dataList;
    }
}
