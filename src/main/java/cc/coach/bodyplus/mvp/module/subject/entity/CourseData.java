/*
 * Summary of one course day: training id, times, calories, comment state, upload path and done
 * date. It also holds an ordered list of CourseDetail items, one per stuff in the course, and
 * every value is held as a string.
 */
package cc.coach.bodyplus.mvp.module.subject.entity;

import java.util.List;

/**
 * project: BodyPlus
 * <p>
 * description: 获取今日课程信息
 */
public class CourseData {

    /**
     * trainId : string
     * sportTime : string
     * kCal : string
     * comment : string
     * uploadPath : string
     * trainTime : string
     * isComment : true 点评   false 点过赞
     * doneDate : string
     * courseData : [{"sportTime":28650,"restTime":0,"stuffName":"g12","customUnit":1},{"sportTime":33015,"restTime":0,"stuffName":"g29","customUnit":1},{"sportTime":0,"restTime":0,"stuffName":"休息","customUnit":0},{"sportTime":37406,"restTime":0,"stuffName":"g14","customUnit":1},{"sportTime":0,"restTime":0,"stuffName":"休息","customUnit":0},{"sportTime":45190,"restTime":0,"stuffName":"g30","customUnit":1},{"sportTime":0,"restTime":0,"stuffName":"休息","customUnit":0},{"sportTime":23184,"restTime":0,"stuffName":"g10","customUnit":1},{"sportTime":0,"restTime":0,"stuffName":"休息","customUnit":0},{"sportTime":39600,"restTime":0,"stuffName":"g28","customUnit":1},{"sportTime":0,"restTime":0,"stuffName":"休息","customUnit":0},{"sportTime":38962,"restTime":0,"stuffName":"g3","customUnit":1}]
     */

    public String trainId;
    public String sportTime;
    public String kCal;
    public String comment;
    public String uploadPath;
    public String trainTime;
    public String isComment;
    public String doneDate;
    /**
     * In the sample, the entries named 休息 that sit between items carry sportTime 0 and customUnit
     * 0, while the other items have customUnit 1.
     */
    public List<CourseDetail> courseData;


    /**
     * CourseDetail is static nested, so its instances can be built without a CourseData; neither
     * class is Serializable.
     */
    public static class CourseDetail {
        /**
         * sportTime : 28650
         * restTime : 0
         * stuffName : g12
         * customUnit : 1
         */

        public String sportTime;
        public String restTime;
        public String stuffName;
        public String customUnit;
    }
}
