package cc.coach.bodyplus.utils.courseFile;

import java.io.Serializable;

/**
 * 课程目录中的一项：专题（文件夹）或教案（模板）。
 * 专题带 folderId，教案带 templateId；教案的 parentFolder 由客户端写入所在目录。
 */
public class FileDirBean implements Serializable {

    public String folderId;//专题ID
    public String folderName;//专题名称
    public String folderType;//目录类型 5:专题 0:教案
    public String parentFolder;//上一级目录的folderId
    public String depth;//当前目录层级
    public String tplQty;//教案数量
    public String subTopicQty;//子专题数量
    public String templateId;//教案ID
    public String templateName;//教案名称
    public String image;//图片
    public String authStatus;//授权状态 3:已失效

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
