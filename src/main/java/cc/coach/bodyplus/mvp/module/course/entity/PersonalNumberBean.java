/*
 * Holds one training session's result as strings: ids, template name, type, calorie, intensity and
 * time values, coach comment fields, heart-rate figures, status, and done and total counts, plus a
 * list of TrainItemBean entries. Every field starts null and has a plain getter and setter.
 * Nothing is parsed or checked here, so callers convert the numeric strings themselves.
 * setTrainItem is the one setter that copies its argument instead of storing it.
 */
package cc.coach.bodyplus.mvp.module.course.entity;

import cc.coach.bodyplus.mvp.module.subject.entity.TrainItemBean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 个人组数训练数据
 */
public class PersonalNumberBean implements Serializable {
    private String trainId;//训练ID
    private String templateId;//模板ID
    private String templateName;//模板名称
    private String trainType;//训练类型
    private String kCal;//消耗
    private String trimp;//强度
    private String sportTime;//运动时间
    private String coachName;//教练名称
    private String isComment;//是否点评
    private String comment;//点评内容
    private String trainDB;//音频
    /**
     * Filled only through setTrainItem, which copies the list; before that call it is null.
     */
    private ArrayList<TrainItemBean> trainItem;
    private String trainDate;
    private String doneNum;//完成次数
    private String status;//训练状态
    /**
     * Stored as a string like doneNum, so comparing them (for example "3" against "5") needs
     * parsing first; comparing the strings directly would put "10" before "9".
     */
    private String totalNum;
    /**
     * Kept apart from doneNum, and neither setter touches the other, so one object can hold two
     * different done counts; keeping them in step is up to callers.
     */
    private String doneNum_request;
    private String image;//原动作封面
    private String maxHr;//最大心率
    private String avgHr;//平均心率
    private String upperHr;//提高程度
    /**
     * Stored separately from trimp, and neither is derived from the other here.
     */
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
     * Returns the internal list, not a copy, so changes made through it alter this object's state.
     */
    public ArrayList<TrainItemBean> getTrainItem() {
        return trainItem;
    }

    /**
     * Copies the list into a new ArrayList, so later adds or removes on the caller's list do not
     * reach this object, though the items themselves are shared. A null argument throws
     * NullPointerException from the ArrayList constructor, so pass an empty list instead.
     */
    public void setTrainItem(ArrayList<TrainItemBean> trainItem) {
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

    public String getUpperHr() {
        return upperHr;
    }

    public void setUpperHr(String upperHr) {
        this.upperHr = upperHr;
    }

    public String getStrength() {
        return strength;
    }

    public void setStrength(String strength) {
        this.strength = strength;
    }
}
