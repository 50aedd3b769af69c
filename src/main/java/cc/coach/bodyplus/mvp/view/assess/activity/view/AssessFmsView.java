/*
 * View contract adding a success callback for an upload to BaseView.
 */
package cc.coach.bodyplus.mvp.view.assess.activity.view;

import cc.coach.bodyplus.mvp.view.base.BaseView;

public interface AssessFmsView extends BaseView {

    void uploadSucceed();
}
