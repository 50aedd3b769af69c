/*
 * Serializable record of one free-form sport session, with nineteen private string fields, each
 * reached through one getter and one setter. Compared with PersonalSportData it adds a train date,
 * a file, records, a course id, and image and video strings. It lacks the training id, the
 * training item and the zip file path. Every field stays null until set, and numbers such as
 * calories, max heart rate and average heart rate are kept as text.
 */
package cc.coach.bodyplus.mvp.module.subject.entity;

import java.io.Serializable;

public class PersonalSportFreeData implements Serializable {
    private String trainDate;
    private String sportTime;
    private String kCal;
    private String heart;
    private String trimp;
    private String iEmg;
    /**
     * file, image and video hold plain strings; nothing here loads, checks or uploads what they
     * name.
     */
    private String file;
    private String doneDate;
    /**
     * records is a single string, not a list, so any structure inside it is left to the code that
     * reads it.
     */
    private String records;
    private String studentId;
    /**
     * A course id is stored here, where the other session record keeps a training id.
     */
    private String courseId;
    private String strength;
    private String upperHr;
    private String image;
    private String video;
    private String maxHr;
    private String avgHr;
    private String startDate;

    /**
     * The verification accessors sit above the field, which is declared further down; Java allows
     * this order.
     */
    public String getVerification() {
        return verification;
    }

    public void setVerification(String verification) {
        this.verification = verification;
    }

    private String verification;

    public String getTrainDate() {
        return trainDate;
    }

    public void setTrainDate(String trainDate) {
        this.trainDate = trainDate;
    }

    public String getSportTime() {
        return sportTime;
    }

    public void setSportTime(String sportTime) {
        this.sportTime = sportTime;
    }

    public String getkCal() {
        return kCal;
    }

    public void setkCal(String kCal) {
        this.kCal = kCal;
    }

    public String getHeart() {
        return heart;
    }

    public void setHeart(String heart) {
        this.heart = heart;
    }

    public String getTrimp() {
        return trimp;
    }

    public void setTrimp(String trimp) {
        this.trimp = trimp;
    }

    public String getiEmg() {
        return iEmg;
    }

    public void setiEmg(String iEmg) {
        this.iEmg = iEmg;
    }

    public String getFile() {
        return file;
    }

    public void setFile(String file) {
        this.file = file;
    }


    public String getDoneDate() {
        return doneDate;
    }

    public void setDoneDate(String doneDate) {
        this.doneDate = doneDate;
    }

    public String getRecords() {
        return records;
    }

    public void setRecords(String records) {
        this.records = records;
    }

    public String getStudentId() {
        return studentId;
    }

    public void setStudentId(String studentId) {
        this.studentId = studentId;
    }


    public String getCourseId() {
        return courseId;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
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


    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getVideo() {
        return video;
    }

    public void setVideo(String video) {
        this.video = video;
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

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

}
