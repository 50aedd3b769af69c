/*
 * Serializable wrapper around a search result list of PersonalActionListBean. dataList is null
 * until set, and the getter hands back the stored list rather than a copy.
 */
package cc.coach.bodyplus.mvp.module.course.entity;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 动作搜索结果
 */
public class QueryPersonalActionBean implements Serializable {

    private ArrayList<PersonalActionListBean> dataList;

    public ArrayList<PersonalActionListBean> getDataList() {
        return dataList;
    }

    public void setDataList(ArrayList<PersonalActionListBean> dataList) {
        this.dataList = dataList;
    }
}
