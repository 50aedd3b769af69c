/*
 * Presenter contract for the personal space album: adding a photo with its file, loading the list,
 * updating it and deleting entries, each with parameters in a string map.
 */
package cc.coach.bodyplus.mvp.presenter.me;

import cc.coach.bodyplus.mvp.presenter.base.MePrenterLife;
import cc.coach.bodyplus.net.service.MeApi;

import java.io.File;
import java.util.Map;

public interface UserPhotoPresenter extends MePrenterLife<MeApi> {
    //添加我的空间相册
    void toAddUserPhotoData(Map<String, String> map, File file);

    //获取我的空间列表
    void toGetUserData(Map<String, String> map);

    //更新我的空间列表
    void toUpdateUserData(Map<String, String> map);

    //删除我的空间列表
    void toDelUserPhotoData(Map<String, String> map);

}
