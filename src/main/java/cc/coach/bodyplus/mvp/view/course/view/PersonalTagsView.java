/*
 * Callbacks for personal tags: the tag list arrives as an ArrayList of TagsBean, an added tag as
 * one TagsBean, and a deletion as a raw ResponseBody.
 */
package cc.coach.bodyplus.mvp.view.course.view;

import cc.coach.bodyplus.mvp.module.course.entity.TagsBean;
import cc.coach.bodyplus.mvp.view.base.BaseView;

import java.util.ArrayList;

import okhttp3.ResponseBody;

/**
 * 个人标签
 */
public interface PersonalTagsView extends BaseView {

    void toPersonalTagsListData(ArrayList<TagsBean> userBean);
    void toAddPersonTagsData(TagsBean userBean);
    void toDelPersonTagsData(ResponseBody userBean);
}
