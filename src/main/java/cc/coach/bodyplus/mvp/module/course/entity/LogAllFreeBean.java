/*
 * Groups a list of LogFreeBean records with a list of image strings and one VideoRecordBean. Each
 * setter keeps the reference it is given rather than a copy, so edits to a passed list show
 * through the matching getter.
 */
package cc.coach.bodyplus.mvp.module.course.entity;

import cc.coach.bodyplus.mvp.module.subject.entity.VideoRecordBean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 动作所有自由训练数据
 */
public class LogAllFreeBean implements Serializable{
    private ArrayList<LogFreeBean> records;
    private ArrayList<String> image;
    private VideoRecordBean video;

    public ArrayList<LogFreeBean> getRecords() {
        return records;
    }

    public void setRecords(ArrayList<LogFreeBean> records) {
        this.records = records;
    }

    public ArrayList<String> getImage() {
        return image;
    }

    public void setImage(ArrayList<String> image) {
        this.image = image;
    }

    public VideoRecordBean getVideo() {
        return video;
    }

    public void setVideo(VideoRecordBean video) {
        this.video = video;
    }
}
