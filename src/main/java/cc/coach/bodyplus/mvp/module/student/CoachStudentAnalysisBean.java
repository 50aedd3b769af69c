package cc.coach.bodyplus.mvp.module.student;

import java.io.Serializable;

/**
 * project: BodyPlus
 * <p>
 * description: 教练学员分析的数据bean
 */
public class CoachStudentAnalysisBean implements Serializable {
    /**
     * total : 3
     * weekStudent : 1
     * weekCourse : 10
     * duration : 3
     */

    public String total;
    /**
     * The counts arrive as strings such as "3" and need parsing before any arithmetic.
     */
    public String weekStudent;
    public String weekCourse;
    public String duration;
}
