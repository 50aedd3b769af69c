/*
 * Presenter contract with a single call that loads the history course list from a parameter map.
 */
package cc.coach.bodyplus.mvp.presenter.me;

import cc.coach.bodyplus.mvp.presenter.base.MePrenterLife;
import cc.coach.bodyplus.net.service.MeApi;

import java.util.Map;

public interface HistoryPresenter extends MePrenterLife<MeApi> {
    //获取历史课程列表
    void toHistoryData(Map<String, String> map);
}
