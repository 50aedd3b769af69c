/*
 * Extends BaseView with six callbacks: a WorkExperienceBean fetch result, AddExperienceBean and
 * AddWinningBean add results, a TeachingBean edit result, and two delete results.
 */
package cc.coach.bodyplus.mvp.view.me.view;

import cc.coach.bodyplus.mvp.module.me.entity.AddExperienceBean;
import cc.coach.bodyplus.mvp.module.me.entity.AddWinningBean;
import cc.coach.bodyplus.mvp.module.me.entity.TeachingBean;
import cc.coach.bodyplus.mvp.module.me.entity.WorkExperienceBean;
import cc.coach.bodyplus.mvp.view.base.BaseView;

import okhttp3.ResponseBody;

public interface UserExperienceView extends BaseView {


    void toGetUserWorkView(WorkExperienceBean teachingBean);

    /**
     * Both delete callbacks receive the unparsed okhttp ResponseBody rather than a bean.
     */
    void toDelWorkView(ResponseBody body);

    void toAddWorkView(AddExperienceBean data);


    void toDelWinningView(ResponseBody body);


    void toAddWinningView(AddWinningBean data);

    void toEditTeachingView(TeachingBean data);


}
