/*
 * Serializable course entry keyed by its template id and template name. Both are null until set.
 */
package cc.coach.bodyplus.mvp.module.course.entity;

import java.io.Serializable;

/**
 * 私教课程
 */
public class PersonalListBean implements Serializable {

    private String templateId;//模板ID
    private String templateName;//模板名称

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
}
