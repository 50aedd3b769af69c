/*
 * Serializable wrapper for a list of course templates; the list is null until set and the getter
 * returns it uncopied.
 */
package cc.coach.bodyplus.mvp.module.me.entity;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 课程模板列表
 */
public class CategoryTypeBean implements Serializable {

    private ArrayList<CategoryBean> dataList;

    public ArrayList<CategoryBean> getDataList() {
        return dataList;
    }

    public void setDataList(ArrayList<CategoryBean> dataList) {
        this.dataList = dataList;
    }
}
