/*
 * Presenter contract that loads the order list and submits a subscription, each from a string
 * parameter map.
 */
package cc.coach.bodyplus.mvp.presenter.me;

import cc.coach.bodyplus.mvp.presenter.base.MePrenterLife;
import cc.coach.bodyplus.net.service.MeApi;

import java.util.Map;

public interface OrderPresenter extends MePrenterLife<MeApi> {
    //获取订单列表
    void toOrderList(Map<String, String> map);

    //订阅
    void toOrderSubData(Map<String, String> map);

}
