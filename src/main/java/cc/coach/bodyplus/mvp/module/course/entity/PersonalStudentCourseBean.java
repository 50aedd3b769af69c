/*
 * Serializable course wrapper with an empty static nested DataListBean. Neither class declares any
 * field.
 */
package cc.coach.bodyplus.mvp.module.course.entity;

import java.io.Serializable;

/**
 * 学员课程
 */
public class PersonalStudentCourseBean implements Serializable {

    public static class DataListBean implements Serializable {
    }
}
