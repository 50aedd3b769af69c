/*
 * Four string fields with plain accessors; nothing checks that the end time comes after the start
 * time.
 */
package cc.coach.bodyplus.mvp.module.me.entity;

import java.io.Serializable;

/**
 * 添加工作经历后返回
 */
public class AddExperienceBean implements Serializable {

    /**
     * Stored as text, so the id is passed on without parsing.
     */
    private String workId;//记录Id
    private String gym;//健身房|学校名称
    /**
     * No time format is fixed by this class; both values are stored exactly as received.
     */
    private String startTime;//开始时间
    private String endTime;//结束时间

    public String getWorkId() {
        return workId;
    }

    public void setWorkId(String workId) {
        this.workId = workId;
    }

    public String getGym() {
        return gym;
    }

    public void setGym(String gym) {
        this.gym = gym;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }
}
