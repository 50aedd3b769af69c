/*
 * Presenter contract for sport categories: loading the category list, creating a course file and
 * deleting a course, each from a string parameter map.
 */
package cc.coach.bodyplus.mvp.presenter.me;

import cc.coach.bodyplus.mvp.presenter.base.MePrenterLife;
import cc.coach.bodyplus.net.service.MeApi;

import java.util.Map;

public interface SportsCoursePresenter extends MePrenterLife<MeApi> {
    //获取运动分类
    void toCategory(Map<String,String> map);

    //创建课程文件
    void toCategorydz(Map<String,String> map);

    //删除课程
    void toDelCategorydz(Map<String,String> map);
}
