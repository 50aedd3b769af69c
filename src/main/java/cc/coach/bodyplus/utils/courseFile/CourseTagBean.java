/*
 * Serializable holder of a course folder's view id, name, parent, depth, student, status flags,
 * mode and back-stack choice.
 */
package cc.coach.bodyplus.utils.courseFile;

import android.support.annotation.IdRes;

import java.io.Serializable;

/**
 * 动作库各版本的共用数据
 */

public class CourseTagBean implements Serializable {

    @IdRes
    public int viewId;
    public String folderName;
    /**
     * Starts as "0", matching the other string flags, until a caller sets it.
     */
    public String parentFolder="0";
    public String depth;

    //客户端 专有
    public String courseStatus ="0";
    //客户端 专有
    public String isHistory = "0";

    //客户端动作库 专有
    public int studentId;

    public CourseFileDirEnum type = CourseFileDirEnum.BASE;

    public  boolean addToBackStack;
}
