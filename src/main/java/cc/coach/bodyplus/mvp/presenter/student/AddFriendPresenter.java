/*
 * Declares the friend search and add-friend requests of a student presenter, each taking its
 * request parameters as a string map, on top of StudentPrenterLife over StudentApiService.
 */
package cc.coach.bodyplus.mvp.presenter.student;

import cc.coach.bodyplus.mvp.presenter.base.StudentPrenterLife;
import cc.coach.bodyplus.net.service.StudentApiService;

import java.util.Map;

public interface AddFriendPresenter extends StudentPrenterLife<StudentApiService> {

    /**
     * 获取朋友列表
     *
     * @param map
     */
    void getFriendList(Map<String, String> map);

    /**
     * 请求添加好友
     *
     * @param map
     */
    void requestAddFriends(Map<String, String> map);
}
