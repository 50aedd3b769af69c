/*
 * Declares three void team training requests, each taking a string map named headers and returning
 * nothing to the caller.
 */
package cc.coach.bodyplus.mvp.presenter.course;

import cc.coach.bodyplus.mvp.presenter.base.MePrenterLife;
import cc.coach.bodyplus.net.service.MeApi;

import java.util.Map;

public interface TeamTrainPersenter extends MePrenterLife<MeApi> {
    void getMyTeamListData(Map<String, String> headers);

    void getClubTeamListData(Map<String, String> headers);


    void getTeamDetailsData(Map<String, String> headers);
    
}
