/*
 * Holds one record string tagged with the group id it belongs to; LogAllFreeBean keeps a list of
 * these.
 */
package cc.coach.bodyplus.mvp.module.course.entity;

import java.io.Serializable;

/**
 * 动作自由训练数据
 */
public class LogFreeBean implements Serializable{
    private String groupId;
    private String record;

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getRecord() {
        return record;
    }

    public void setRecord(String record) {
        this.record = record;
    }
}
