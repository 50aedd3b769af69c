/*
 * Serializable record of one personal sport session with sixteen private string fields. Among them
 * are the training id and item, sport time, calories, heart, upperHr, avgHr, maxHr, strength, a
 * zip file path and a verification string. Each field has one getter and one setter and stays null
 * until set. Strings are immutable, so handing them out exposes no internal state.
 */
package cc.coach.bodyplus.mvp.module.subject.entity;

import java.io.Serializable;

public class PersonalSportData implements Serializable {
    private String trainId;
    private String sportTime;
    private String kCal;
    private String heart;
    private String trimp;
    private String iEmg;
    private String trainItem;
    private String doneDate;
    private String startDate;
    private String studentId;
    private String zipFilePath;
    /**
     * Verification is stored exactly as given; this class neither computes nor checks it.
     */
    private String verification;
    private String strength;
    private String upperHr;
    /**
     * Numeric-looking values such as avgHr and maxHr are kept as text, so callers must parse them
     * and handle null or non-numeric input.
     */
    private String avgHr;
    private String maxHr;

    public String getVerification() {
        return verification;
    }

    public void setVerification(String verification) {
        this.verification = verification;
    }

    public String getTrainId() {
        return trainId;
    }

    public void setTrainId(String trainId) {
        this.trainId = trainId;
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

    public String getTrainItem() {
        return trainItem;
    }

    public void setTrainItem(String trainItem) {
        this.trainItem = trainItem;
    }

    public String getDoneDate() {
        return doneDate;
    }

    public void setDoneDate(String doneDate) {
        this.doneDate = doneDate;
    }

    public String getStudentId() {
        return studentId;
    }

    public void setStudentId(String studentId) {
        this.studentId = studentId;
    }

    /**
     * Holds only a path string; nothing here checks that a file exists there.
     */
    public String getZipFilePath() {
        return zipFilePath;
    }

    public void setZipFilePath(String zipFilePath) {
        this.zipFilePath = zipFilePath;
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

    public String getAvgHr() {
        return avgHr;
    }

    public void setAvgHr(String avgHr) {
        this.avgHr = avgHr;
    }

    public String getMaxHr() {
        return maxHr;
    }

    public void setMaxHr(String maxHr) {
        this.maxHr = maxHr;
    }

    /**
     * startDate sits beside doneDate, so a session carries both a start date and a done date, each
     * as an unparsed string.
     */
    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }
}
