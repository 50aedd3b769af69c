package cc.coach.bodyplus.mvp.module.student;

/**
 * Every field is a String, even the documented ints. Numeric checks such as itemState == 1 must
 * compare text or parse first.
 */
public class DayDataListInfo {
    /**
     * stuffId : int
     * stuffName : string
     * totalNum : int 总次数/时间 kg/s
     * unitName : string 单位
     * doneNum : int完成次数/时间 kg/s
     * coachId : string
     * itemState : int 课程状态 0 未完成 1 已完成
     * isCoachPlan  : int 1 教练计划 0 非教练计划
     * uploadPath string 相关xml数据路径
     * planId   : int 排课id
     * planDay  : 排课日期
     * videoStartTime : int 录像起始时间
     * videoEndTime : int 录像终止时间
     * field 训练ug1和ug5的字段 0:非1:1-5:5
     * fieldUnit
     * sportsStartTime int 训练明细起始时间
     * sportsEndTime int 训练明细终止时间
     * isShare int 是否分享 （0 未分享 1 已分享）
     * courseId    string
     * isUploadComplete int 数据是否上传完整 1 ：未完整 0：完整
     */

    public String stuffId;
    public String stuffName;
    public String totalNum;
    public String unitName;
    public String doneNum;
    public String coachId;
    public String itemState;
    public String isCoachPlan;
    public String uploadPath;
    public String planId;
    public String planDay;
    public String videoStartTime;
    public String videoEndTime;
    public String field;
    public String fieldUnit;
    public String sportsStartTime;
    public String sportsEndTime;
    public String isShare;
    public String courseId;
    /**
     * Compared as text; "0" here, not "1", marks a complete upload.
     */
    public String isUploadComplete;
}
