/*
 * Response shape for the course list: a WorkTime pair of start and end strings, plus two lists of
 * CourseDetail, one for courses and one for breaks, all public and unchecked.
 */
package cc.coach.bodyplus.mvp.module.subject.entity;

import java.util.List;

/**
 * 课表
 */

public class TimeTableData
{
    public WorkTime             workTime;
    /**
     * TimeTableInteractorImpl.transData loops over course and noCourse without a null check and
     * parses courseId and the times as numbers, so both lists must be present.
     */
    public List<CourseDetail>   course;
    public List<CourseDetail>   noCourse;
    public static class WorkTime{
        public String starTime;
        public String endTime;
    }

    public static class CourseDetail{
        public String courseId;
        public String studentId;
        public String avatarUrl;
        public String courseDate;
        public String isComment;
        public String templateName;
        public String startTime;
        public String endTime;
        public String nickname;
        public String uploadPath;
        public String trainId;
        public String remarkName;
        public String duration;
        public String trainType;
        public String state;
        public String upperHr;
        public String avgHr;
        public String strength;
        public String maxHr;
        public String templateId;
        public String templateType;
    }
}
