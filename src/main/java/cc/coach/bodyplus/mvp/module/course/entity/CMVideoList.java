/*
 * Carries one page of videos. Each entry holds a name, a video field, an id, a cover image,
 * duration, play count and an auth status, and the page holds a total count; every value is a
 * string.
 */
package cc.coach.bodyplus.mvp.module.course.entity;

import java.io.Serializable;
import java.util.List;

public class CMVideoList implements Serializable{
    public List<CMVideoListBean> dataList;

    public String totalCount;

    public class CMVideoListBean implements Serializable{
        public String videoName;
        public String video;
        public String videoId;//视频id
        public String image;
        public String videoTime;//时长
        public String playQty;//播放次数
        public String authStatus;
    }
}
