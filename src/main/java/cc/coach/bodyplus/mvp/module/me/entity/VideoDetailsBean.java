/*
 * Carries one video's details as plain fields: name, address, cover, description, play count,
 * added flag and tags. Each is null until set and is handed back unchanged by its getter.
 */
package cc.coach.bodyplus.mvp.module.me.entity;

import cc.coach.bodyplus.mvp.module.course.entity.TagsBean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 视频详情
 */
public class VideoDetailsBean implements Serializable {

    private String videoName;//视频名称
    private String video;//视频地址
    private String image;//封面
    private String description;//简介
    /**
     * The play count is a string, so any comparison or sum needs a parse first, and a non-numeric
     * value would fail there.
     */
    private String playQty;//播放次数
    /**
     * Only "0" has a stated meaning here, so test against that string; no other value is defined
     * in this class.
     */
    private String isAddTo;//是否已添加 0:否
    /**
     * The getter returns this list itself, so edits made by a caller change the bean.
     */
    private ArrayList<TagsBean> tags;//标签

    public String getVideoName() {
        return videoName;
    }

    public void setVideoName(String videoName) {
        this.videoName = videoName;
    }

    public String getVideo() {
        return video;
    }

    public void setVideo(String video) {
        this.video = video;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getPlayQty() {
        return playQty;
    }

    public void setPlayQty(String playQty) {
        this.playQty = playQty;
    }

    public String getIsAddTo() {
        return isAddTo;
    }

    public void setIsAddTo(String isAddTo) {
        this.isAddTo = isAddTo;
    }

    public ArrayList<TagsBean> getTags() {
        return tags;
    }

    public void setTags(ArrayList<TagsBean> tags) {
        this.tags = tags;
    }
}
