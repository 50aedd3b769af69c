/*
 * Presenter contract for the about screen, whose one call checks for an app update.
 */
package cc.coach.bodyplus.mvp.presenter.me;

import cc.coach.bodyplus.mvp.presenter.base.MePrenterLife;
import cc.coach.bodyplus.net.service.MeApi;

import java.util.Map;

public interface AboutPresenter extends MePrenterLife<MeApi> {
    //检查更新
    void updateApp(Map<String, String> map);

}
