/*
 * Holds the full data for one training session: coach and template identity, timing, difficulty,
 * calories, completion figures, review text, media links, music, rest media and per-group train
 * items. It also holds string forms of heart, emg and train item data. Nearly every value is a
 * string stored and returned unchanged. No method parses, derives or cross-checks any field, so
 * formats such as the comma-separated decibel list are kept only by whoever sets them. The list
 * getters return the stored list itself.
 */
package cc.coach.bodyplus.mvp.module.me.entity;

import java.io.Serializable;
import java.util.ArrayList;

public class TrainDataListBean implements Serializable {

    /**
     * 点评数据
     */

    private String video;       // 视频
    private String shareImage;	//分享图 地址

    private String coachId;	    //教练ID
    private String coachName;	//教练名字
    private String description; //课程简介
    private String trainId;	    //训练ID
    /**
     * Minutes per the existing note, while totalTime and courseTime are separate strings; no
     * method here converts between them.
     */
    private String sportTime;	//运动时间：分钟
    private String difficulty;	//课程难度
    private String kCal;	    //大卡
    /**
     * Compared as a string; values outside the noted 0 to 3 are stored without complaint.
     */
    private String trainType;	//训练课程类型	int	0:私教课，1:团课2:健身房自由训练3:试听课
    /**
     * Nothing here splits or validates this. For example, "43,40,46," passed to String.split(",")
     * gives three elements, because Java drops trailing empty strings.
     */
    private String trainDB;	    //分贝格式 String	   格式：  43,40,46,
    private String trainDate;	//训练日期
    /**
     * Stored as given; it is not derived from doneNum, totalNum or any other field here.
     */
    private String percent;	    //	完成度
    private String status;	    // 课程完成状态

    private String templateId;	//模板ID
    private String comment;	    // 评论
    private String templateName;//课程名称
    private String image;

    /**
     * These three strings sit alongside the typed trainItem list. Setting one never updates the
     * other, so a caller that changes trainItem and uses both must refresh TrainItemStr itself.
     */
    private String heartJsonStr;
    private String emgJsonStr;
    private String TrainItemStr;

    /**
     * Held as a string, so a caller must parse it before any arithmetic and must handle an empty
     * or zero value itself.
     */
    private String subTime;     // 递增标准时间（一般以10秒为基准）

    /**
     * Stored apart from kCal; this class never adds it into a total.
     */
    private String subkCal;      // 递增热量



    /**
     * Null until setTrainItem runs; the getter returns this same list, so adding to it changes
     * this record.
     */
    private ArrayList<TrainItem> trainItem;	//组训练数据
    /**
     * Null until setMusic runs, so a caller must check before iterating.
     */
    private ArrayList<MusicBean> music;	    //课程音乐 获取团课时有音乐
    private String courseTime;//组时间
    private String grade;	  //    评级
    private String restTime;  // 休息时间
    /**
     * Both rest lists use RestVideo elements, so restImage entries carry the same fields as
     * restVideo entries.
     */
    private ArrayList<RestVideo> restVideo;	// 休息视频

    /**
     * Counts are strings; an empty or non-numeric value fails only at the caller's parse.
     */
    private String totalNum; // 总个数
    private String doneNum; // 完成个数

    private ArrayList<RestVideo> restImage;	// 休息图片
    private String totalTime;;

    public String getTotalNum() {
        return totalNum;
    }

    public void setTotalNum(String totalNum) {
        this.totalNum = totalNum;
    }

    public String getTemplateId() {
        return templateId;
    }

    public void setTemplateId(String templateId) {
        this.templateId = templateId;
    }

    public String getTemplateName() {
        return templateName;
    }

    public void setTemplateName(String templateName) {
        this.templateName = templateName;
    }

    public String getTrainId() {
        return trainId;
    }

    public void setTrainId(String trainId) {
        this.trainId = trainId;
    }

    public String getCoachId() {
        return coachId;
    }

    public void setCoachId(String coachId) {
        this.coachId = coachId;
    }

    public String getCoachName() {
        return coachName;
    }

    public void setCoachName(String coachName) {
        this.coachName = coachName;
    }

    public String getSportTime() {
        return sportTime;
    }

    public void setSportTime(String sportTime) {
        this.sportTime = sportTime;
    }

    public String getRestTime() {
        return restTime;
    }

    public void setRestTime(String restTime) {
        this.restTime = restTime;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public String getPercent() {
        return percent;
    }

    public void setPercent(String percent) {
        this.percent = percent;
    }

    public String getCourseTime() {
        return courseTime;
    }

    public void setCourseTime(String courseTime) {
        this.courseTime = courseTime;
    }

    public ArrayList<TrainItem> getTrainItem() {
        return trainItem;
    }

    public void setTrainItem(ArrayList<TrainItem> trainItem) {
        this.trainItem = trainItem;
    }

    public String getGrade() {
        return grade;
    }

    public void setGrade(String grade) {
        this.grade = grade;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getDifficulty() {
        return difficulty;
    }

    public void setDifficulty(String difficulty) {
        this.difficulty = difficulty;
    }

    public String getTrainDate() {
        return trainDate;
    }

    public void setTrainDate(String trainDate) {
        this.trainDate = trainDate;
    }

    public String getTotalTime() {
        return totalTime;
    }

    public void setTotalTime(String totalTime) {
        this.totalTime = totalTime;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getShareImage() {
        return shareImage;
    }

    public void setShareImage(String shareImage) {
        this.shareImage = shareImage;
    }

    /**
     * Accessor names keep the lower-case k of the kCal field, giving getkCal and setkCal rather
     * than getKCal.
     */
    public String getkCal() {
        return kCal;
    }

    public void setkCal(String kCal) {
        this.kCal = kCal;
    }

    public String getTrainType() {
        return trainType;
    }

    public void setTrainType(String trainType) {
        this.trainType = trainType;
    }

    public String getTrainDB() {
        return trainDB;
    }

    public void setTrainDB(String trainDB) {
        this.trainDB = trainDB;
    }

    public ArrayList<MusicBean> getMusic() {
        return music;
    }

    public void setMusic(ArrayList<MusicBean> music) {
        this.music = music;
    }

    public ArrayList<RestVideo> getRestVideo() {
        return restVideo;
    }

    public void setRestVideo(ArrayList<RestVideo> restVideo) {
        this.restVideo = restVideo;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getDoneNum() {
        return doneNum;
    }

    public void setDoneNum(String doneNum) {
        this.doneNum = doneNum;
    }

    public ArrayList<RestVideo> getRestImage() {
        return restImage;
    }

    public void setRestImage(ArrayList<RestVideo> restImage) {
        this.restImage = restImage;
    }

    public String getHeartJsonStr() {
        return heartJsonStr;
    }

    public void setHeartJsonStr(String heartJsonStr) {
        this.heartJsonStr = heartJsonStr;
    }

    public String getEmgJsonStr() {
        return emgJsonStr;
    }

    public void setEmgJsonStr(String emgJsonStr) {
        this.emgJsonStr = emgJsonStr;
    }

    public String getTrainItemStr() {
        return TrainItemStr;
    }

    /**
     * Assigns without this. because the parameter name differs from the capitalized field.
     */
    public void setTrainItemStr(String trainItemStr) {
        TrainItemStr = trainItemStr;
    }

    public String getSubTime() {
        return subTime;
    }

    public void setSubTime(String subTime) {
        this.subTime = subTime;
    }

    public String getSubkCal() {
        return subkCal;
    }

    public void setSubkCal(String subkCal) {
        this.subkCal = subkCal;
    }

    public String getVideo() {
        return video;
    }

    public void setVideo(String video) {
        this.video = video;
    }
}
