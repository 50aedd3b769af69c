/*
 * Three callbacks, each receiving a TeamTrainBean: the own team list, the club team list, and team
 * details.
 */
package cc.coach.bodyplus.mvp.view.course.view;

import cc.coach.bodyplus.mvp.module.course.entity.TeamTrainBean;
import cc.coach.bodyplus.mvp.view.base.BaseView;

public interface TeamTrainView extends BaseView {
    void toMyTeamListData(TeamTrainBean userBean);
    void toClubTeamListData(TeamTrainBean userBean);
    void toTeamDetailsData(TeamTrainBean userBean);
}
