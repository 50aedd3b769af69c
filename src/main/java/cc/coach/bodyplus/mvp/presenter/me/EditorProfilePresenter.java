/*
 * Presenter contract for profile editing: fetching body check data with an explicit user id and
 * MeApi, updating user info with or without an uploaded file, and compressing an image.
 */
package cc.coach.bodyplus.mvp.presenter.me;

import cc.coach.bodyplus.mvp.presenter.base.MePrenterLife;
import cc.coach.bodyplus.net.service.MeApi;

import java.io.File;
import java.util.Map;

public interface EditorProfilePresenter extends MePrenterLife<MeApi> {
    //获取体检数据
    void fillBodyData(Map<String, String> map, String userId, MeApi mMeService);

    //修改用户信息
    void updateUserInfo(Map<String, String> map);

    //修改用户信息并上传文件
    void updateUserFileInfo(Map<String, String> map, File mFile);

    //压缩图片
    void compressIMG(String key);
}
