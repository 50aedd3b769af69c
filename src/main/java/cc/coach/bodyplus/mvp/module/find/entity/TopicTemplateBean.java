/*
 * Serializable wrapper around one list of topic entries; the list starts null and the getter
 * returns the stored instance, not a copy.
 */
package cc.coach.bodyplus.mvp.module.find.entity;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 话题列表
 */
public class TopicTemplateBean implements Serializable {

    private ArrayList<TopicTemplateListBean> dataList;

    public ArrayList<TopicTemplateListBean> getDataList() {
        return dataList;
    }

    public void setDataList(ArrayList<TopicTemplateListBean> dataList) {
        this.dataList = dataList;
    }
}
