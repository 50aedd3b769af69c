/*
 * Extends BaseView with compressImgSuccess, which receives a path string, and two callbacks that
 * each receive a CourseCustomSuccess result.
 */
package cc.coach.bodyplus.mvp.view.me.view;

import cc.coach.bodyplus.mvp.module.me.entity.CourseCustomSuccess;
import cc.coach.bodyplus.mvp.view.base.BaseView;

public interface CourseCustomView extends BaseView {


    void compressImgSuccess(String path);

    void toCourseCustomView(CourseCustomSuccess data);

    void toEditCourseCustomView(CourseCustomSuccess data);

}
