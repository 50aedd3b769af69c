/*
 * Holds one past training record for a student: status flags, identity, timing, template and
 * effort figures. Every field is a string that is stored and returned unchanged. The formats noted
 * on each field, such as the birthday digits and the hours-and-minutes time, are kept by whoever
 * sets them and are not enforced here.
 */
package cc.coach.bodyplus.mvp.module.me.entity;

public class HistoryBean {

    /**
     * These flags are strings, not booleans; their true and false spellings are not fixed by this
     * class.
     */
    private String isComplete;	//课程是否完成
    private String isComment;	//课程是否点评
    private String nickname;    //昵称
    private String studentId;   //学生账号
    private String trainId;     //训练Id
    /**
     * Kept as a string, so a comparison must be against "0" or "1" rather than ints.
     */
    private String trainType;   //训练课程类型，0:私教课，1:团课
    private String trainDate;    //训练课程时间
    /**
     * The fallback to nickname is not done in getRemarkName, which returns the raw value, so a
     * display caller must apply it.
     */
    private String remarkName;  //教练对该学员的备注名，如果备注名为空，显示学员的昵称
    private String difficulty;  //上课难度
    private String doneDate;    //上课时间
    private String tplName;     //课程模版名称
    private String kcal;        //消耗热量 kcal
    private String heart;		//心率
    /**
     * Nothing here validates the eight-digit form; any parser downstream sees whatever was set.
     */
    private String birthday;	//出生日期	拼接字符串	格式：19860415
    private String sportTime;	//总时长  0h:0m

    public String getTrainId() {
        return trainId;
    }

    public void setTrainId(String trainId) {
        this.trainId = trainId;
    }

    public String getTplName() {
        return tplName;
    }

    public void setTplName(String tplName) {
        this.tplName = tplName;
    }

    public String getDifficulty() {
        return difficulty;
    }

    public void setDifficulty(String difficulty) {
        this.difficulty = difficulty;
    }

    public String getDoneDate() {
        return doneDate;
    }

    public void setDoneDate(String doneDate) {
        this.doneDate = doneDate;
    }

    public String getKcal() {
        return kcal;
    }

    public void setKcal(String kcal) {
        this.kcal = kcal;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getIsComment() {
        return isComment;
    }

    public void setIsComment(String isComment) {
        this.isComment = isComment;
    }

    public String getIsComplete() {
        return isComplete;
    }

    public void setIsComplete(String isComplete) {
        this.isComplete = isComplete;
    }

    public String getHeart() {
        return heart;
    }

    public void setHeart(String heart) {
        this.heart = heart;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getSportTime() {
        return sportTime;
    }

    public void setSportTime(String sportTime) {
        this.sportTime = sportTime;
    }

    public String getStudentId() {
        return studentId;
    }

    public void setStudentId(String studentId) {
        this.studentId = studentId;
    }

    public String getTrainType() {
        return trainType;
    }

    public void setTrainType(String trainType) {
        this.trainType = trainType;
    }

    public String getTrainDate() {
        return trainDate;
    }

    public void setTrainDate(String trainDate) {
        this.trainDate = trainDate;
    }

    public String getRemarkName() {
        return remarkName;
    }

    public void setRemarkName(String remarkName) {
        this.remarkName = remarkName;
    }
}
