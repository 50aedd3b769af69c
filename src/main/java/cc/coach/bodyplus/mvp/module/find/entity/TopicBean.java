/*
 * Serializable wrapper around one list of topic course entries; the list is null until set and is
 * returned without copying.
 */
package cc.coach.bodyplus.mvp.module.find.entity;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 话题下的课程列表
 */
public class TopicBean implements Serializable {

    private ArrayList<TopicListBean> dataList;

    public ArrayList<TopicListBean> getDataList() {
        return dataList;
    }

    public void setDataList(ArrayList<TopicListBean> dataList) {
        this.dataList = dataList;
    }
}
