/*
 * Serializable record of one action within a training log. It holds plan and action ids, the name,
 * the unit type, a video link, and lists of tags, image strings, voice-record strings and per-set
 * RecordsListBean entries, plus one VideoRecordBean. Getters return the stored references, so
 * changes made through a returned list change this bean. Serializing it also serializes every list
 * element and the video.
 */
package cc.coach.bodyplus.mvp.module.course.entity;

import cc.coach.bodyplus.mvp.module.subject.entity.RecordsListBean;
import cc.coach.bodyplus.mvp.module.subject.entity.VideoRecordBean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 日志中一个动作的训练记录
 */
public class LogOrderBean implements Serializable {

    private String planId;//计划ID
    private String stuffId;//动作ID
    private String stuffName;//动作名称
    private String unitId;//单位类型
    private String stuffVideo;//动作视频
    /**
     * Fields are declared as ArrayList rather than List, so the field type itself is Serializable.
     * Elements still need a serializable class, or writing the bean throws
     * NotSerializableException.
     */
    private ArrayList<TagsBean> tags;//标签
    private ArrayList<String> image;//图片
    private ArrayList<String> record;//语音记录
    /**
     * One entry per performed set, in the order the list holds them. The list is null when the
     * response carries none.
     */
    private ArrayList<RecordsListBean> groups;//每组数据
    private VideoRecordBean video;//录制的视频

    public String getPlanId() {
        return planId;
    }

    public void setPlanId(String planId) {
        this.planId = planId;
    }

    public String getStuffId() {
        return stuffId;
    }

    public void setStuffId(String stuffId) {
        this.stuffId = stuffId;
    }

    public String getStuffName() {
        return stuffName;
    }

    public void setStuffName(String stuffName) {
        this.stuffName = stuffName;
    }

    public String getUnitId() {
        return unitId;
    }

    public void setUnitId(String unitId) {
        this.unitId = unitId;
    }

    public String getStuffVideo() {
        return stuffVideo;
    }

    public void setStuffVideo(String stuffVideo) {
        this.stuffVideo = stuffVideo;
    }

    public ArrayList<TagsBean> getTags() {
        return tags;
    }

    public void setTags(ArrayList<TagsBean> tags) {
        this.tags = tags;
    }

    public ArrayList<String> getImage() {
        return image;
    }

    public void setImage(ArrayList<String> image) {
        this.image = image;
    }

    public ArrayList<String> getRecord() {
        return record;
    }

    public void setRecord(ArrayList<String> record) {
        this.record = record;
    }

    /**
     * Returns the live list, not a copy.
     */
    public ArrayList<RecordsListBean> getGroups() {
        return groups;
    }

    public void setGroups(ArrayList<RecordsListBean> groups) {
        this.groups = groups;
    }

    public VideoRecordBean getVideo() {
        return video;
    }

    public void setVideo(VideoRecordBean video) {
        this.video = video;
    }
}
