package cc.coach.bodyplus.mvp.view.me.view;

import cc.coach.bodyplus.mvp.module.me.entity.MessageCommentBean;
import cc.coach.bodyplus.mvp.module.me.entity.MessageStudentBean;
import cc.coach.bodyplus.mvp.module.me.entity.MessageSystemBean;
import cc.coach.bodyplus.mvp.view.base.BaseView;

import java.util.ArrayList;
import java.util.Map;

import okhttp3.ResponseBody;

/**
 * The student apply result is a raw body and must be read once; it comes back with the params of
 * the request it answers. The system, comment and student messages arrive already parsed.
 */
public interface MessageView extends BaseView {


    void toStudentApplyView(ResponseBody body, Map<String, String> params);

    void toMessageSystemView(MessageSystemBean data);

    void toMessageCommentView(MessageCommentBean data);

    void toMessageStudentView(ArrayList<MessageStudentBean> list);

}
