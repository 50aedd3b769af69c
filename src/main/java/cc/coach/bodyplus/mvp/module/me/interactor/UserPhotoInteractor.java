/*
 * Declares MeApi requests for a user's home page: loading and updating user data, and adding or
 * deleting photos.
 */
package cc.coach.bodyplus.mvp.module.me.interactor;

import cc.coach.bodyplus.mvp.module.me.entity.UserHomePageBean;
import cc.coach.bodyplus.mvp.module.me.entity.UserPhotoBean;
import cc.coach.bodyplus.mvp.module.me.entity.UserUpdateBean;
import cc.coach.bodyplus.net.callback.RequestCallBack;
import cc.coach.bodyplus.net.service.MeApi;

import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.Map;

import okhttp3.ResponseBody;

public interface UserPhotoInteractor {

    Disposable toGetUserData(Map<String, String> paramsMap, MeApi mApiService, RequestCallBack<UserHomePageBean> callBack);

    Disposable toUpdateUserData(Map<String, String> paramsMap, MeApi mApiService, RequestCallBack<UserUpdateBean> callBack);

    /**
     * The only method here that takes a File besides the string parameters, and its callback
     * receives a UserPhotoBean.
     */
    Disposable toAddUserPhotoData(Map<String, String> paramsMap, File file, MeApi mApiService, RequestCallBack<UserPhotoBean> callBack);

    /**
     * Deletion yields a raw ResponseBody rather than a bean.
     */
    Disposable toDelUserPhotoData(Map<String, String> paramsMap, MeApi mApiService, RequestCallBack<ResponseBody> callBack);
}
