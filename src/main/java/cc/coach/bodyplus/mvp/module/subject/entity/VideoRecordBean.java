/*
 * Serializable record of a video taken during training, holding its address, cover, title and id
 * as strings with plain getters and setters.
 */
package cc.coach.bodyplus.mvp.module.subject.entity;

import java.io.Serializable;

/**
 * 训练中录制的视频
 */
public class VideoRecordBean implements Serializable {

    private String video;//视频地址
    private String cover;//封面
    private String title;//状态 1:上传中 2:已上传
    private String videoId;//视频ID

    /**
     * The arguments are four strings in the order video, cover, title, videoId, so swapped
     * arguments still compile.
     */
    public VideoRecordBean(String video, String cover, String title, String videoId) {
        this.video = video;
        this.cover = cover;
        this.title = title;
        this.videoId = videoId;
    }

    public String getVideo() {
        return video;
    }

    public void setVideo(String video) {
        this.video = video;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getVideoId() {
        return videoId;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }
}
