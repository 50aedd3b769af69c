/*
 * Carries the template id returned after a custom course is created.
 */
package cc.coach.bodyplus.mvp.module.me.entity;

import java.io.Serializable;

/**
 * 自定义课程成功返回
 */

public class CourseCustomSuccess implements Serializable {

    private String templateId;

    /**
     * Starts true for every new instance, and it is public, so callers may overwrite it.
     */
    public boolean isCustom = true;

    public String getTemplateId() {
        return templateId;
    }

    public void setTemplateId(String templateId) {
        this.templateId = templateId;
    }

}
