package cc.coach.bodyplus.mvp.module.student;

import java.io.Serializable;
import java.util.List;

/**
 * project: BodyPlus
 * <p>
 * description: 学员个人页面 信息集合
 */
public class StudentInfoBean implements Serializable {

    /**
     * userId : int
     * nickname : string
     * remarkName : string
     * weChat : string
     * mobile : string
     * sex : string
     * avatarUrl : sstring
     * qrCodeUrl : sstring
     * teamCourseNum : int
     * privateCourseNum : int
     * doneCourseDays : int
     * doneCourseNum : int
     * duration : int
     * noDoneCourseDays : int
     * comment : string
     * address : string
     * userName : string
     * favourite : string
     * cal : int
     * isComment : int
     * total : int
     * commentId : int
     * nexttime : string
     */


    public String nickname;
    /**
     * Only a subset of the documented keys has a field here; userId, mobile, sex and the others
     * are not held.
     */
    public String remarkName;
    public String qrCodeUrl;
    public String weChat;
    public String avatarUrl;
    public String teamCourseNum;
    public String privateCourseNum;
    public String duration;
    public String cal;

    /**
     * Training records, one StudentMovement per item.
     */
    public List<StudentMovement> trainList;

}
