/*
 * Declares four video requests, each driven by a string map of parameters. Since all of them
 * return void, the implementing presenter must deliver outcomes by another route.
 */
package cc.coach.bodyplus.mvp.presenter.course;

import cc.coach.bodyplus.mvp.presenter.base.MePrenterLife;
import cc.coach.bodyplus.net.service.MeApi;

import java.util.Map;

public interface CMVideoPresenter extends MePrenterLife<MeApi> {
    void getVideoDir(Map<String, String> map);
    void getVideoList(Map<String, String> map);
    void getCollectionVideoList(Map<String, String> map);
    void getRemoveCollectionVideo(Map<String, String> map);
}
