/*
 * Wraps a list of TeamTrainListBean entries; the setter stores the given list itself, not a copy.
 */
package cc.coach.bodyplus.mvp.module.course.entity;

import java.util.ArrayList;

/**
 * 团队大厅-》会员训练记录
 */
public class TeamTrainBean {

    private ArrayList<TeamTrainListBean> dataList;

    public ArrayList<TeamTrainListBean> getDataList() {
        return dataList;
    }

    public void setDataList(ArrayList<TeamTrainListBean> dataList) {
        this.dataList = dataList;
    }
}
