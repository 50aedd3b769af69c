/*
 * Serializable wrapper for a page of videos: one list of nested VideoBean entries, each a set of
 * string fields. Both types are Serializable, so the whole list can go through Java serialization
 * together.
 */
package cc.coach.bodyplus.mvp.module.find.entity;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 发现-视频列表
 */
public class FindVideoBean implements Serializable {

    /**
     * Null until set; the getter hands out the stored list itself, so changes a caller makes to it
     * show in this bean.
     */
    private ArrayList<VideoBean> dataList;

    public ArrayList<VideoBean> getDataList() {
        return dataList;
    }

    public void setDataList(ArrayList<VideoBean> dataList) {
        this.dataList = dataList;
    }

    public static class VideoBean implements Serializable {

        private String videoId;//视频ID
        private String videoName;//视频名称
        private String image;//封面
        /**
         * Seconds as a string, for example "95" for 1:35; turning it into a number or a clock
         * format is left to whoever reads the bean.
         */
        private String videoTime;//时长 秒
        private String playQty;//播放次数

        public String getVideoId() {
            return videoId;
        }

        public void setVideoId(String videoId) {
            this.videoId = videoId;
        }

        public String getVideoName() {
            return videoName;
        }

        public void setVideoName(String videoName) {
            this.videoName = videoName;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public String getVideoTime() {
            return videoTime;
        }

        public void setVideoTime(String videoTime) {
            this.videoTime = videoTime;
        }

        public String getPlayQty() {
            return playQty;
        }

        public void setPlayQty(String playQty) {
            this.playQty = playQty;
        }
    }
}
