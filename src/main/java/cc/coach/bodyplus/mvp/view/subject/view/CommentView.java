package cc.coach.bodyplus.mvp.view.subject.view;

import cc.coach.bodyplus.mvp.view.base.BaseView;

/**
 * Course comment screen: called once the comment was accepted by the server.
 */
public interface CommentView extends BaseView {
    void showComment();
}
