/*
 * Five course-folder mode constants; a new CourseTagBean starts as BASE.
 */
package cc.coach.bodyplus.utils.courseFile;

/**
 * 各版本之间统一的课程文件夹标记
 */

public enum CourseFileDirEnum {

    BASE,

    SHOW,

    MOVE,

    SELECT,

    SELECT_COURSE,





}
