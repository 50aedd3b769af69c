/*
 * Serializable page of trainings waiting for a comment: an int total plus a list of nested
 * MessageCommentList entries. The total is set separately from the list, and nothing here ties it
 * to the list size, so the two may differ.
 */
package cc.coach.bodyplus.mvp.module.me.entity;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 待点评的训练
 */
public class MessageCommentBean implements Serializable {

    /**
     * Primitive int, so it defaults to 0 rather than null when the data omits it, and 0 cannot be
     * told apart from a missing value.
     */
    private int total;//总数
    private ArrayList<MessageCommentList> dataList;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public ArrayList<MessageCommentList> getDataList() {
        return dataList;
    }

    public void setDataList(ArrayList<MessageCommentList> dataList) {
        this.dataList = dataList;
    }

    /**
     * 一次待点评的训练
     */
    public static class MessageCommentList implements Serializable {

        private String trainId;//训练ID
        private String trainType;//训练类型
        private String studentId;//学员ID
        private String nickname;//昵称
        /**
         * Stored beside nickname; this class does not choose which of the two is shown.
         */
        private String remarkName;//备注名
        private String avatarUrl;//头像
        private String name;//课程名称
        private String duration;//时长
        /**
         * kcal, trimp and duration are text; convert them before arithmetic or sorting, since "9"
         * sorts after "10" as a string.
         */
        private String kcal;//消耗
        private String trimp;//负荷
        /**
         * Parsing with a SimpleDateFormat built on this pattern throws ParseException when the
         * string does not match it.
         */
        private String doneDate;//完成时间 yyyy-MM-dd HH:mm:ss

        public String getTrainId() {
            return trainId;
        }

        public void setTrainId(String trainId) {
            this.trainId = trainId;
        }

        public String getTrainType() {
            return trainType;
        }

        public void setTrainType(String trainType) {
            this.trainType = trainType;
        }

        public String getStudentId() {
            return studentId;
        }

        public void setStudentId(String studentId) {
            this.studentId = studentId;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getRemarkName() {
            return remarkName;
        }

        public void setRemarkName(String remarkName) {
            this.remarkName = remarkName;
        }

        public String getAvatarUrl() {
            return avatarUrl;
        }

        public void setAvatarUrl(String avatarUrl) {
            this.avatarUrl = avatarUrl;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getDuration() {
            return duration;
        }

        public void setDuration(String duration) {
            this.duration = duration;
        }

        public String getKcal() {
            return kcal;
        }

        public void setKcal(String kcal) {
            this.kcal = kcal;
        }

        public String getTrimp() {
            return trimp;
        }

        public void setTrimp(String trimp) {
            this.trimp = trimp;
        }

        public String getDoneDate() {
            return doneDate;
        }

        public void setDoneDate(String doneDate) {
            this.doneDate = doneDate;
        }
    }
}
