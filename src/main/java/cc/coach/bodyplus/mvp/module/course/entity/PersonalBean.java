/*
 * Serializable wrapper around the server's list of courses. dataList stays null until set, and its
 * getter returns the stored list itself.
 */
package cc.coach.bodyplus.mvp.module.course.entity;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 私教课程列表
 */
public class PersonalBean implements Serializable {

    private ArrayList<PersonalListBean> dataList;

    public ArrayList<PersonalListBean> getDataList() {
        return dataList;
    }

    public void setDataList(ArrayList<PersonalListBean> dataList) {
        this.dataList = dataList;
    }
}
