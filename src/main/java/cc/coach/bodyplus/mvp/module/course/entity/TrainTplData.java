/*
 * Serializable training template with id, name and action count from the server, plus a
 * client-side selection flag. The count is a string and the flag is a boolean.
 */
package cc.coach.bodyplus.mvp.module.course.entity;

import java.io.Serializable;

/**
 * 训练计划模板
 */
public class TrainTplData implements Serializable {

    private String templateId;//模板ID
    private String templateName;//模板名称
    /**
     * Held as text, so displaying it needs no conversion but counting does.
     */
    private String totalStep;//动作数量
    /**
     * A primitive boolean, so it is false for every freshly created or deserialized template until
     * setSelected(true).
     */
    private boolean selected;//客户端：是否选中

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

    public String getTotalStep() {
        return totalStep;
    }

    public void setTotalStep(String totalStep) {
        this.totalStep = totalStep;
    }

    public boolean getSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
