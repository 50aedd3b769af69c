/*
 * Serializable holder for one course template: id, name, image and four descriptive values, all
 * strings with plain accessors and no validation or conversion.
 */
package cc.coach.bodyplus.mvp.module.me.entity;

import java.io.Serializable;

/**
 * 课程模板
 */
public class CategoryBean implements Serializable {

    private String templateId;//模板ID
    private String templateName;//模板名称
    private String image;//图片
    /**
     * courseTime and totalTime are separate fields set independently; nothing here derives one
     * from the other.
     */
    private String courseTime;//课程时长
    /**
     * difficulty and degree are also two independent fields; setting one leaves the other
     * unchanged.
     */
    private String difficulty;//难度
    private String totalTime;//总时长
    private String degree;//难度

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

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getCourseTime() {
        return courseTime;
    }

    public void setCourseTime(String courseTime) {
        this.courseTime = courseTime;
    }

    public String getDifficulty() {
        return difficulty;
    }

    public void setDifficulty(String difficulty) {
        this.difficulty = difficulty;
    }

    public String getTotalTime() {
        return totalTime;
    }

    public void setTotalTime(String totalTime) {
        this.totalTime = totalTime;
    }

    public String getDegree() {
        return degree;
    }

    public void setDegree(String degree) {
        this.degree = degree;
    }
}
