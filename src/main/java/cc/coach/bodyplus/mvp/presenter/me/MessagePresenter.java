/*
 * Presenter contract for the messages area: student follow-up applications, comments on coach
 * courses, system messages and student messages, each requested with a string parameter map.
 */
package cc.coach.bodyplus.mvp.presenter.me;

import cc.coach.bodyplus.mvp.presenter.base.MePrenterLife;
import cc.coach.bodyplus.net.service.MeApi;

import java.util.Map;

public interface MessagePresenter extends MePrenterLife<MeApi> {
    //获取学员申请跟进数据
    void toStudentApplyData(Map<String, String> map);

    //查询评论与教练课程
    void messageComment(Map<String, String> map);

    //系统消息
    void messageSystem(Map<String, String> map);

    //学员消息
    void messageStudent(Map<String, String> map);
}
