/*
 * Three constants that choose which kind of student list is shown.
 */
package cc.coach.bodyplus.mvp.module.student;

/**
 * project: BodyPlus
 */
public enum  StudentListType {
    STAR,
    SHOW_RESERVE_COURSE,
    TODAY_CLASS
}
