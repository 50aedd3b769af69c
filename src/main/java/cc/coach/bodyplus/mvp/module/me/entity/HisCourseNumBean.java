/*
 * Carries four history totals as strings exactly as set: private course count, team course count,
 * duration and overall course count.
 */
package cc.coach.bodyplus.mvp.module.me.entity;

import java.io.Serializable;

public class HisCourseNumBean implements Serializable {

    private String privateCourse;
    private String teamCourse;
    private String duration;
    /**
     * Set independently of the two counts above; nothing here computes it or checks it against
     * them.
     */
    private String courseNum;

    public String getPrivateCourse() {
        return privateCourse;
    }

    public void setPrivateCourse(String privateCourse) {
        this.privateCourse = privateCourse;
    }

    public String getTeamCourse() {
        return teamCourse;
    }

    public void setTeamCourse(String teamCourse) {
        this.teamCourse = teamCourse;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public String getCourseNum() {
        return courseNum;
    }

    public void setCourseNum(String courseNum) {
        this.courseNum = courseNum;
    }
}
