/*
 * Carries one page of club course templates: a string total count and a list of entries giving
 * each template's name, id, image, coach, club and step total.
 */
package cc.coach.bodyplus.mvp.module.course.entity;

import java.io.Serializable;
import java.util.List;

public class CMClubCourseList implements Serializable{

    public String totalCount;

    public List<CMClubCourseListBean> dataList;

    public class CMClubCourseListBean implements Serializable{

        public String templateName;
        public String templateId;
        public String image;
        public String coachName;
        public String totalStep;
        public String clubName;

    }
}
