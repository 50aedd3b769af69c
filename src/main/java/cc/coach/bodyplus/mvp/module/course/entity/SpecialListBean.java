/*
 * Serializable wrapper of the topic list. The getter returns the stored list itself, and it is
 * null when unset.
 */
package cc.coach.bodyplus.mvp.module.course.entity;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 俱乐部动作专题列表
 */
public class SpecialListBean implements Serializable {

    private ArrayList<SpecialBean> dataList;

    public ArrayList<SpecialBean> getDataList() {
        return dataList;
    }

    public void setDataList(ArrayList<SpecialBean> dataList) {
        this.dataList = dataList;
    }
}
