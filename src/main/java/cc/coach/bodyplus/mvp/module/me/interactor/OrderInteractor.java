/*
 * Declares two MeApi order requests: the order list as an OrderBean, and sub-data as an
 * OrderSubBean.
 */
package cc.coach.bodyplus.mvp.module.me.interactor;

import cc.coach.bodyplus.mvp.module.me.entity.OrderBean;
import cc.coach.bodyplus.mvp.module.me.entity.OrderSubBean;
import cc.coach.bodyplus.net.callback.RequestCallBack;
import cc.coach.bodyplus.net.service.MeApi;

import io.reactivex.disposables.Disposable;

import java.util.Map;

public interface OrderInteractor {
    Disposable toOrderList(Map<String, String> paramsMap, MeApi mApiService, RequestCallBack<OrderBean> callBack);

    /**
     * Each method returns a Disposable that the caller can dispose to cancel its subscription.
     */
    Disposable toOrderSubData(Map<String, String> paramsMap, MeApi mApiService, RequestCallBack<OrderSubBean> callBack);
}
