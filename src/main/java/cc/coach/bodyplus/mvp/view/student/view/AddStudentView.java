/*
 * Callbacks a presenter uses to hand student search results to the screen and to confirm that a
 * friend request was sent.
 */
package cc.coach.bodyplus.mvp.view.student.view;

import cc.coach.bodyplus.mvp.module.student.FriendBean;
import cc.coach.bodyplus.mvp.view.base.BaseView;

import java.util.List;

public interface AddStudentView extends BaseView {

    void reSearchStudent(List<FriendBean> searchFriendList);

    void requestAddFriendSucceed();
}
