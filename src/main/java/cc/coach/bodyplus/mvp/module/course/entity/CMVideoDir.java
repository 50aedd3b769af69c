/*
 * Carries one page of video themes: a list of entries with theme id, name and video count, plus a
 * total count, all as strings.
 */
package cc.coach.bodyplus.mvp.module.course.entity;

import java.io.Serializable;
import java.util.List;

public class CMVideoDir implements Serializable{
    public List<CMVideoDirBean> dataList;

    public String totalCount;

    public class CMVideoDirBean implements Serializable{

        public String themeId;//主题id
        public String themeName;//主题
        public String qty;//视频个数
    }
}
