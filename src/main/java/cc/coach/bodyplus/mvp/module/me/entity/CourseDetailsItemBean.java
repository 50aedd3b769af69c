/*
 * Groups template items under one stage value; the stage string and list are stored and returned
 * as given, with no check that each item's own stage matches.
 */
package cc.coach.bodyplus.mvp.module.me.entity;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 课程模版
 */

public class CourseDetailsItemBean implements Serializable {

    private String stage;
    private ArrayList<CourseDetailsTemplateItemBean> stuffList;

    public String getStage() {
        return stage;
    }

    public void setStage(String stage) {
        this.stage = stage;
    }

    public ArrayList<CourseDetailsTemplateItemBean> getStuffList() {
        return stuffList;
    }

    public void setStuffList(ArrayList<CourseDetailsTemplateItemBean> stuffList) {
        this.stuffList = stuffList;
    }
}
