/*
 * Carries one page of course topic directory entries: a total count plus a list of inner entries,
 * each with topic id, name, quantity, description and image, all kept as strings.
 */
package cc.coach.bodyplus.mvp.module.course.entity;

import java.io.Serializable;
import java.util.List;

public class CMClubCourseDir implements Serializable {

    public String totalCount;
    public List<CMClubCourseDirBean> dataList;

    public class CMClubCourseDirBean implements Serializable{

        public String topicId;
        public String topicName;
        public String qty;
        public String describe;
        public String image;
    }
}
