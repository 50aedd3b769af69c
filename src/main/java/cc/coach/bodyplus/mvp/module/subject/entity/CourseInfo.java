/*
 * Holder of one plan item's id, stuff name, custom unit, sport time and rest time.
 */
package cc.coach.bodyplus.mvp.module.subject.entity;

/**
 * project: BodyPlus
 */
public class CourseInfo {

    public String planId;
    public String stuffName;
    public String customUnit;
    public String sportTime;
    public String restTime;
}
