/*
 * Pairs a list of image strings with one VideoRecordBean.
 */
package cc.coach.bodyplus.mvp.module.course.entity;

import cc.coach.bodyplus.mvp.module.subject.entity.VideoRecordBean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 录制完成的视频的图片和视频字段
 */
public class RecordVideoImageBean implements Serializable {
    private ArrayList<String> imageList;
    private VideoRecordBean videoBean;

    public ArrayList<String> getImageList() {
        return imageList;
    }

    /**
     * Stores a copy of the list, so the caller's later edits do not reach it; a null argument
     * throws NullPointerException.
     */
    public void setImageList(ArrayList<String> imageList) {
        this.imageList = new ArrayList<>(imageList);
    }

    public VideoRecordBean getVideoBean() {
        return videoBean;
    }

    public void setVideoBean(VideoRecordBean videoBean) {
        this.videoBean = videoBean;
    }
}
