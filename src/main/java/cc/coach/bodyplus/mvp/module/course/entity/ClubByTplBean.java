/*
 * Pairs a template type with a list of ClubByTplItemBean entries. The setter stores the caller's
 * list itself rather than a copy, so later changes to that list show through getDataList.
 */
package cc.coach.bodyplus.mvp.module.course.entity;

import java.io.Serializable;
import java.util.ArrayList;

public class ClubByTplBean implements Serializable{

    private  String tplType;//模板类型
    private ArrayList<ClubByTplItemBean> dataList;

    public String getTplType() {
        return tplType;
    }

    public void setTplType(String tplType) {
        this.tplType = tplType;
    }

    public ArrayList<ClubByTplItemBean> getDataList() {
        return dataList;
    }

    public void setDataList(ArrayList<ClubByTplItemBean> dataList) {
        this.dataList = dataList;
    }
}
