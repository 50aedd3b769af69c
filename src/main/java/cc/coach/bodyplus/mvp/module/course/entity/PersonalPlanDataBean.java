/*
 * Holds a personal training session as strings: ids, template name, type, calorie, intensity and
 * sport time, coach comment fields, heart-rate figures, status, and done and total counts, plus a
 * list of TrainItemTypeBean entries. Its fields match PersonalNumberBean except that the item list
 * holds TrainItemTypeBean rather than TrainItemBean, so one cannot stand in for the other. All
 * fields start null and nothing is parsed or validated here.
 */
package cc.coach.bodyplus.mvp.module.course.entity;

import cc.coach.bodyplus.mvp.module.subject.entity.TrainItemTypeBean;

import java.io.Serializable;
import java.util.ArrayList;

public class PersonalPlanDataBean implements Serializable{

    private String trainId;
    private String templateId;
    private String templateName;
    private String trainType;
    private String kCal;
    private String trimp;
    private String sportTime;
    private String coachName;
    /**
     * A string flag stored as given; the comment text is set separately, so either may be filled
     * without the other.
     */
    private String isComment;
    private String comment;
    private String trainDB;
    /**
     * Null until setTrainItem runs, and that setter stores a copy.
     */
    private ArrayList<TrainItemTypeBean> trainItem;
    private String trainDate;
    private String doneNum;//完成次数
    private String status;//训练状态
    /**
     * Held as a string like doneNum, so comparing counts such as "10" and "9" needs parsing first;
     * a plain string comparison would order "10" before "9".
     */
    private String totalNum;
    /**
     * Tracked apart from doneNum, and neither setter touches the other, so keeping them consistent
     * is up to callers.
     */
    private String doneNum_request;
    private String image;//原动作封面
    private String maxHr;//最大心率
    private String avgHr;//平均心率
    private String upperHr;//提高程度
    private String strength;//训练强度

    public String getDoneNum() {
        return doneNum;
    }

    public void setDoneNum(String doneNum) {
        this.doneNum = doneNum;
    }

    public String getTotalNum() {
        return totalNum;
    }

    public void setTotalNum(String totalNum) {
        this.totalNum = totalNum;
    }

    public String getDoneNum_request() {
        return doneNum_request;
    }

    public void setDoneNum_request(String doneNum_request) {
        this.doneNum_request = doneNum_request;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getTrainId() {
        return trainId;
    }

    public void setTrainId(String trainId) {
        this.trainId = trainId;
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

    public String getTrainType() {
        return trainType;
    }

    public void setTrainType(String trainType) {
        this.trainType = trainType;
    }

    public String getkCal() {
        return kCal;
    }

    public void setkCal(String kCal) {
        this.kCal = kCal;
    }

    public String getTrimp() {
        return trimp;
    }

    public void setTrimp(String trimp) {
        this.trimp = trimp;
    }

    public String getSportTime() {
        return sportTime;
    }

    public void setSportTime(String sportTime) {
        this.sportTime = sportTime;
    }

    public String getCoachName() {
        return coachName;
    }

    public void setCoachName(String coachName) {
        this.coachName = coachName;
    }

    public String getIsComment() {
        return isComment;
    }

    public void setIsComment(String isComment) {
        this.isComment = isComment;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public String getTrainDB() {
        return trainDB;
    }

    public void setTrainDB(String trainDB) {
        this.trainDB = trainDB;
    }

    /**
     * Returns the internal list rather than a copy, so edits through it change this object.
     */
    public ArrayList<TrainItemTypeBean> getTrainItem() {
        return trainItem;
    }

    /**
     * Copies the list so the caller's later adds or removes do not reach this object, though the
     * items themselves are shared. A null argument throws NullPointerException from the ArrayList
     * constructor, so pass an empty list when there are no items.
     */
    public void setTrainItem(ArrayList<TrainItemTypeBean> trainItem) {
        this.trainItem = new ArrayList<>(trainItem);
    }

    public String getTrainDate() {
        return trainDate;
    }

    public void setTrainDate(String trainDate) {
        this.trainDate = trainDate;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getMaxHr() {
        return maxHr;
    }

    public void setMaxHr(String maxHr) {
        this.maxHr = maxHr;
    }

    public String getAvgHr() {
        return avgHr;
    }

    public void setAvgHr(String avgHr) {
        this.avgHr = avgHr;
    }

    public String getStrength() {
        return strength;
    }

    public void setStrength(String strength) {
        this.strength = strength;
    }

    public String getUpperHr() {
        return upperHr;
    }

    public void setUpperHr(String upperHr) {
        this.upperHr = upperHr;
    }
}
