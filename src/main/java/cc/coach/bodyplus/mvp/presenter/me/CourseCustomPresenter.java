/*
 * Presenter contract for creating and editing a custom course, each with parameters plus a JPEG
 * path, and for compressing an image chosen by key.
 */
package cc.coach.bodyplus.mvp.presenter.me;

import cc.coach.bodyplus.mvp.presenter.base.MePrenterLife;
import cc.coach.bodyplus.net.service.MeApi;

import java.util.Map;

public interface CourseCustomPresenter extends MePrenterLife<MeApi> {
    //提交自定义课程
    void toCourseCustomData(Map<String, String> map, String jpegPath);

    //编辑自定义课程
    void toCourseCustomEditData(Map<String, String> map, String jpegPath);

    //压缩图片
    void compressIMG(String key);
}
