/*
 * Serializable holder for one booking: course id, student nickname and avatar, course name, start
 * and end times and an assignment flag, all strings with plain accessors.
 */
package cc.coach.bodyplus.mvp.module.me.entity;

import java.io.Serializable;

/**
 * 预约
 */
public class OrderListBean implements Serializable {

    private String courseId;//课程ID
    private String nickName;//学员昵称
    private String avatarUrl;//头像
    private String templateName;//课程名称
    /**
     * Both times use the same pattern, so with a SimpleDateFormat on it 09:00:00 to 10:30:00 comes
     * out as 5,400,000 ms, or 90 minutes; nothing checks that end follows start.
     */
    private String startTime;//开始时间 yyyy-MM-dd HH:mm:ss
    private String endTime;//结束时间 yyyy-MM-dd HH:mm:ss
    /**
     * Kept as text; nothing here updates it after an assignment.
     */
    private String isAssign;//是否已派课 1:是

    public String getCourseId() {
        return courseId;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public String getTemplateName() {
        return templateName;
    }

    public void setTemplateName(String templateName) {
        this.templateName = templateName;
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

    public String getIsAssign() {
        return isAssign;
    }

    public void setIsAssign(String isAssign) {
        this.isAssign = isAssign;
    }
}
