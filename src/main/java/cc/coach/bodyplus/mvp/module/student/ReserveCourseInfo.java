/*
 * Serializable reservation list: a total count plus a list of CourseInfo entries, each describing
 * one booked course with its time slot, student and template.
 */
package cc.coach.bodyplus.mvp.module.student;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * project: BodyPlus
 * <p>
 * description: 约课的bean
 */
public class ReserveCourseInfo implements Serializable {

    /**
     * total : 1
     * list : [{"courseId":"1231231","courseName":"训练课","courseDate":"2016-12-12","startTime":"14:00","endTime":"15:00","studentId":3,"trainId":2,"avatarUrl":"","nickname":"张三","userId":"1","status":"0","remarkName":"标题","doneStatus":1}]
     * templateId : 1
     */

    public String total;
    public ArrayList<CourseInfo> dataList;

    /**
     * CourseInfo is an inner class, not a static one, so each instance keeps a hidden reference to
     * its ReserveCourseInfo and can only be created through one.
     */
    public class CourseInfo implements Serializable {
        public String courseId;
        public String courseName;
        public String courseDate;
        public String startTime;
        public String endTime;
        public String studentId;
        public String trainId;
        public String avatarUrl;
        public String nickname;
        public String userId;
        public String remarkName;
        /**
         * Defaults to "0", so an entry whose status is never set reads as already reserved.
         */
        public String status = "0"; // 状态 -1:取消预约 0:已预约 1:完成 2:请假
        public String templateId;
    }

}
