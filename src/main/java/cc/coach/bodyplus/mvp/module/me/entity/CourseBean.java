/*
 * Carries two lists of recommended course items; getters return the stored list references
 * unchanged, so edits made through them change this object.
 */
package cc.coach.bodyplus.mvp.module.me.entity;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 推荐课程
 */

public class CourseBean implements Serializable {

    /**
     * Both lists stay null until their setters run.
     */
    private ArrayList<CourseItemBean> tplCategory;
    private ArrayList<CourseItemBean> tplSpecial;

    public ArrayList<CourseItemBean> getTplCategory() {
        return tplCategory;
    }

    public void setTplCategory(ArrayList<CourseItemBean> tplCategory) {
        this.tplCategory = tplCategory;
    }

    public ArrayList<CourseItemBean> getTplSpecial() {
        return tplSpecial;
    }

    public void setTplSpecial(ArrayList<CourseItemBean> tplSpecial) {
        this.tplSpecial = tplSpecial;
    }
}
