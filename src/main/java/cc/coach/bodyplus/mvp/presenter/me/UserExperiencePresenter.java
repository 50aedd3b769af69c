/*
 * Presenter contract for a coach's teaching experience and awards. It loads the experience view,
 * adds, edits and deletes experience entries, and adds or deletes award entries, each with a
 * string parameter map.
 */
package cc.coach.bodyplus.mvp.presenter.me;

import cc.coach.bodyplus.mvp.presenter.base.MePrenterLife;
import cc.coach.bodyplus.net.service.MeApi;

import java.util.Map;

public interface UserExperiencePresenter extends MePrenterLife<MeApi> {
    //获取授课经验
    void toGetUserWorkView(Map<String, String> map);

    //添加授课经验
    void toAddWorkView(Map<String, String> map);

    //编辑授课经验
    void toEditTeachingView(Map<String, String> map);

    //删除授课经验
    void toDelWorkView(Map<String, String> map);

    //添加获奖荣誉
    void toAddWinningView(Map<String, String> map);

    //删除获奖荣誉
    void toDelWinningView(Map<String, String> map);
}
