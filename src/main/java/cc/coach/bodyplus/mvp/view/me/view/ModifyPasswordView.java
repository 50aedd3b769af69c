/*
 * Extends BaseView with two callbacks, toSMSCodeView and toActivityView, that each receive an
 * ArrayList of ResponseBean.
 */
package cc.coach.bodyplus.mvp.view.me.view;

import cc.coach.bodyplus.mvp.module.me.entity.ResponseBean;
import cc.coach.bodyplus.mvp.view.base.BaseView;

import java.util.ArrayList;

public interface ModifyPasswordView extends BaseView {

    void toSMSCodeView(ArrayList<ResponseBean> list);


    void toActivityView(ArrayList<ResponseBean> list);

}
