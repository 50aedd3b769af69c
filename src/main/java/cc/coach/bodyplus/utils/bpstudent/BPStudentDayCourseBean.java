/*
 * A plain holder for one course a student booked on a day: a row id and five string fields, with
 * an all-fields constructor, an empty constructor and a getter and setter for each field. It is
 * Serializable, so it can be written with Java serialization.
 */
package cc.coach.bodyplus.utils.bpstudent;

import java.io.Serializable;

/**
 * 学员当天预约的课程，存在本地表 BPSTUDENT_DAY_COURSE_BEAN 中。
 * 也以 JSON 形式保存在 BPStudentModelBean 的 todayClasses 字段里。
 */
public class BPStudentDayCourseBean implements Serializable {

    /**
     * A boxed Long, so it stays null until it is set.
     */
    private Long id;
    public String courseId;//课程ID
    public String studentId;//学员ID
    public String trainId;//训练ID，上课后才有
    public String courseName;//课程名称
    public String time;//预约时间

    /**
     * Stores every argument as given, with no checks; a null argument stays null.
     */
    public BPStudentDayCourseBean(Long id, String courseId, String studentId, String trainId,
            String courseName, String time) {
        this.id = id;
        this.courseId = courseId;
        this.studentId = studentId;
        this.trainId = trainId;
        this.courseName = courseName;
        this.time = time;
    }

    /**
     * Leaves all six fields null.
     */
    public BPStudentDayCourseBean() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getCourseId() {
        return this.courseId;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    public String getStudentId() {
        return this.studentId;
    }

    public void setStudentId(String studentId) {
        this.studentId = studentId;
    }

    public String getTrainId() {
        return this.trainId;
    }

    public void setTrainId(String trainId) {
        this.trainId = trainId;
    }

    public String getCourseName() {
        return this.courseName;
    }

    public void setCourseName(String courseName) {
        this.courseName = courseName;
    }

    public String getTime() {
        return this.time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
