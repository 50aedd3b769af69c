/*
 * Serializable holder for one course card: template id and name, image, coach name and club name,
 * all plain strings with no checks; any field absent from the data stays null.
 */
package cc.coach.bodyplus.mvp.module.find.entity;

import java.io.Serializable;

/**
 * 话题下的课程
 */
public class TopicListBean implements Serializable {

    /**
     * Kept as text, so ids with leading zeros or non-digit characters pass through unchanged.
     */
    private String templateId;//模板ID
    private String templateName;//模板名称
    private String image;//图片
    private String coachName;//教练名称
    private String clubName;//俱乐部名称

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

    public String getCoachName() {
        return coachName;
    }

    public void setCoachName(String coachName) {
        this.coachName = coachName;
    }

    public String getClubName() {
        return clubName;
    }

    public void setClubName(String clubName) {
        this.clubName = clubName;
    }
}
