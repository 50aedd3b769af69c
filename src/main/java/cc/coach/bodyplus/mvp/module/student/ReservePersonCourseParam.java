/*
 * Mutable holder of seven strings naming a student, train, course and template, plus a remark.
 */
package cc.coach.bodyplus.mvp.module.student;

/**
 * project: BodyPlus
 */
public class ReservePersonCourseParam {
    public String nickname;
    public String studentId;
    public String trainId;
    public String remark;
    public String courseId;
    public String templateName;
    public String templateId;
}
