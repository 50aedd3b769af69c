/*
 * Serializable holder for one course's details: identity, text, image, two ownership flags and the
 * per-stage item list. The flags are strings and the list is returned by reference, so edits
 * through the getter change this bean.
 */
package cc.coach.bodyplus.mvp.module.me.entity;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 课程详情
 */
public class CourseDetailsBean implements Serializable {

    private String templateId;//模板ID
    private String templateName;//模板名称
    private String describe;//简介
    private String image;//图片
    /**
     * Both flags are text codes; this class neither parses them nor keeps them consistent with
     * each other, so any combination can be stored.
     */
    private String isMy;//是否自己的课程 1:是
    private String isAddTo;//是否已添加 0:否
    /**
     * Null until set; serializing the bean also serializes each CourseDetailsItemBean, which then
     * has to be Serializable.
     */
    private ArrayList<CourseDetailsItemBean> tplItem;//各阶段动作

    public String getTemplateId() {
        return templateId;
    }

    public void setTemplateId(String templateId) {
        this.templateId = templateId;
    }

    public String getTemplateName() {
        return templateName;
    }

    public void setTemplateName(String templateName) {
        this.templateName = templateName;
    }

    public String getDescribe() {
        return describe;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getIsMy() {
        return isMy;
    }

    public void setIsMy(String isMy) {
        this.isMy = isMy;
    }

    public String getIsAddTo() {
        return isAddTo;
    }

    public void setIsAddTo(String isAddTo) {
        this.isAddTo = isAddTo;
    }

    public ArrayList<CourseDetailsItemBean> getTplItem() {
        return tplItem;
    }

    public void setTplItem(ArrayList<CourseDetailsItemBean> tplItem) {
        this.tplItem = tplItem;
    }
}
