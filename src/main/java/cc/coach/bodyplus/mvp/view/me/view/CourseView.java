/*
 * Extends BaseView with one callback that receives an ArrayList of ClubByTplBean items.
 */
package cc.coach.bodyplus.mvp.view.me.view;

import cc.coach.bodyplus.mvp.module.course.entity.ClubByTplBean;
import cc.coach.bodyplus.mvp.view.base.BaseView;

import java.util.ArrayList;

public interface CourseView extends BaseView {


    void toCourse(ArrayList<ClubByTplBean> list);

}
