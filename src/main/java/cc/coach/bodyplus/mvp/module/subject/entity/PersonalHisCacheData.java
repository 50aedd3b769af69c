/*
 * Serializable cache of one personal training record. It holds string metrics such as sport time,
 * calories, heart and stage, the Br and Hr integer lists, the student model, personal data and a
 * list of operation records. Every field is private, is reached only through its getter and
 * setter, and stays null until set. Java serialization of an instance succeeds only if the
 * BPStudentModelBean, PersonalNumberBean and OperationRecordBean objects it references are
 * serializable too.
 */
package cc.coach.bodyplus.mvp.module.subject.entity;

import cc.coach.bodyplus.mvp.module.course.entity.PersonalNumberBean;
import cc.coach.bodyplus.utils.bpstudent.BPStudentModelBean;
import cc.coach.bodyplus.utils.train.proxy.generate.OperationRecordBean;

import java.io.Serializable;
import java.util.ArrayList;

public class PersonalHisCacheData implements Serializable {
    private String trainDate;
    private String records;
    private String trainId;
    private String sportTime;
    private String kCal;
    private String heart;
    private String stage;
    private String trimp;
    private String iEmg;
    private String trainItem;
    private String doneDate;
    private String studentId;
    private String zipFilePath;
    private String sportType;
    private String courseId;

    /**
     * Both lists stay null until set. Their setters store copies, but the getters return the
     * stored list itself, so edits made through a getter change the cache.
     */
    private ArrayList<Integer> BrList;
    private ArrayList<Integer> HrList;
    private BPStudentModelBean studentModel;
    private PersonalNumberBean personalData;

    /**
     * The upperHr accessors come before the field's declaration, which Java permits;
     * operationRecordList and currentTime use the same layout.
     */
    public String getUpperHr() {
        return upperHr;
    }

    public void setUpperHr(String upperHr) {
        this.upperHr = upperHr;
    }

    private String upperHr;
    private String startDate;

    public ArrayList<OperationRecordBean> getOperationRecordList() {
        return operationRecordList;
    }

    /**
     * Unlike the Br and Hr setters, this keeps the caller's list itself, so later edits to that
     * list show up here.
     */
    public void setOperationRecordList(
            ArrayList<OperationRecordBean> operationRecordList) {
        this.operationRecordList = operationRecordList;
    }

    private ArrayList<OperationRecordBean> operationRecordList;
    public String getTrainDate() {
        return trainDate;
    }

    public void setTrainDate(String trainDate) {
        this.trainDate = trainDate;
    }

    public String getRecords() {
        return records;
    }

    public void setRecords(String records) {
        this.records = records;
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

    public String getZipFilePath() {
        return zipFilePath;
    }

    public void setZipFilePath(String zipFilePath) {
        this.zipFilePath = zipFilePath;
    }

    public String getSportType() {
        return sportType;
    }

    public void setSportType(String sportType) {
        this.sportType = sportType;
    }

    public ArrayList<Integer> getBrList() {
        return BrList;
    }

    /**
     * Copies the argument, so changes to the caller's list after this call are not seen. A null
     * argument throws NullPointerException from the ArrayList constructor.
     */
    public void setBrList(ArrayList<Integer> BrList) {
        this.BrList = new ArrayList<>(BrList);
    }

    public ArrayList<Integer> getHrList() {
        return HrList;
    }

    /**
     * Same copy rule as setBrList: the cache gets its own list, and null is rejected.
     */
    public void setHrList(ArrayList<Integer> HrList) {
        this.HrList = new ArrayList<>(HrList);
    }

    public String getCurrentTime() {
        return currentTime;
    }

    public void setCurrentTime(String currentTime) {
        this.currentTime = currentTime;
    }

    private String currentTime;



    public String getCourseId() {
        return courseId;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    public BPStudentModelBean getStudentModel() {
        return studentModel;
    }

    /**
     * The model and the personal data are stored by reference, so changes made elsewhere to those
     * objects are visible through the cache.
     */
    public void setStudentModel(BPStudentModelBean studentModel) {
        this.studentModel = studentModel;
    }

    public PersonalNumberBean getPersonalData() {
        return personalData;
    }

    public void setPersonalData(PersonalNumberBean personalData) {
        this.personalData = personalData;
    }

    public String getStage() {
        return stage;
    }

    public void setStage(String stage) {
        this.stage = stage;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }
}
