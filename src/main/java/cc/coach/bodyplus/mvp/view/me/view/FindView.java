/*
 * Extends BaseView with four callbacks: an ArrayList of BannerBean, a TopicTemplateBean, and two,
 * toCourse and toTopicListData, that both take a TopicBean.
 */
package cc.coach.bodyplus.mvp.view.me.view;

import cc.coach.bodyplus.mvp.module.find.entity.BannerBean;
import cc.coach.bodyplus.mvp.module.find.entity.TopicBean;
import cc.coach.bodyplus.mvp.module.find.entity.TopicTemplateBean;
import cc.coach.bodyplus.mvp.view.base.BaseView;

import java.util.ArrayList;

public interface FindView extends BaseView {


    void toBannerData(ArrayList<BannerBean> data);


    void toTopicData(TopicTemplateBean data);


    void toCourse(TopicBean data);


    void toTopicListData(TopicBean course);
}
