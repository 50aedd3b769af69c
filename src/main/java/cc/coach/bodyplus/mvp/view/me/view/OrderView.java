/*
 * Extends BaseView with two callbacks, toOrderList with an OrderBean and toOrderSub with an
 * OrderSubBean.
 */
package cc.coach.bodyplus.mvp.view.me.view;

import cc.coach.bodyplus.mvp.module.me.entity.OrderBean;
import cc.coach.bodyplus.mvp.module.me.entity.OrderSubBean;
import cc.coach.bodyplus.mvp.view.base.BaseView;

public interface OrderView extends BaseView {

    void toOrderList(OrderBean data);

    void toOrderSub(OrderSubBean data);

}
