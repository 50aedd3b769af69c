/*
 * Serializable holder of three quantity values kept as strings rather than numbers. Each has a
 * plain getter and setter with no parsing, checks or defaults, so unset values stay null and
 * callers must convert the text before any arithmetic.
 */
package cc.coach.bodyplus.utils.courseFile.netbean;

import java.io.Serializable;

public class CourseFileTotalData implements Serializable {

    private String addVideoQty; //添加视频数量
    private String studTopicQty;//添加主题数量
    private String clubVideoQty;// 总游览录数量

    public String getAddVideoQty() {
        return addVideoQty;
    }

    public void setAddVideoQty(String addVideoQty) {
        this.addVideoQty = addVideoQty;
    }

    public String getStudTopicQty() {
        return studTopicQty;
    }

    public void setStudTopicQty(String studTopicQty) {
        this.studTopicQty = studTopicQty;
    }

    public String getClubVideoQty() {
        return clubVideoQty;
    }

    public void setClubVideoQty(String clubVideoQty) {
        this.clubVideoQty = clubVideoQty;
    }
}
