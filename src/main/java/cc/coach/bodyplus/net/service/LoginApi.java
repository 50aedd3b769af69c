/*
 * Retrofit endpoints for login, registration, SMS codes, profile updates and media uploads. Every
 * call POSTs to a URL passed in through @Url and returns an RxJava Observable. Unlike the
 * assessment endpoints, replies are converted into beans such as UserBean, ResponseBean or
 * UpLoadInfo. The Retrofit instance that builds this interface must therefore have a converter
 * able to produce these types.
 */
package cc.coach.bodyplus.net.service;

import cc.coach.bodyplus.mvp.module.login.entity.MediaBean;
import cc.coach.bodyplus.mvp.module.login.entity.UserBean;
import cc.coach.bodyplus.mvp.module.me.entity.AboutInfo;
import cc.coach.bodyplus.mvp.module.me.entity.EditorProfileInfo;
import cc.coach.bodyplus.mvp.module.me.entity.ResponseBean;
import cc.coach.bodyplus.net.upload.UpLoadInfo;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

public interface LoginApi {

    /**
     * 获取媒体信息
     *
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST
    Observable<ArrayList<MediaBean>> getAppGetMedia(@Url String url, @FieldMap Map<String, String> params);

    /**
     * 实现登录
     *
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST
    Observable<UserBean> toLogin(@Url String url, @FieldMap Map<String, String> params);


    /**
     * 获取验证码
     *
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST
    Observable<ArrayList<ResponseBean>> getSMSCode(@Url String url, @FieldMap Map<String, String> params);


    /**
     * 注册
     *
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST
    Observable<UserBean> register(@Url String url, @FieldMap Map<String, String> params);


    /**
     * 输入验证码
     *
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST
    Observable<ResponseBean> enterSMSCode(@Url String url, @FieldMap Map<String, String> params);


    /**
     * 上传图片和视频的文件
     *
     * @param params
     * @return
     */
    @Multipart
    @POST
    Observable<UpLoadInfo> uploadFiles(@Url String url, @QueryMap Map<String, String> params, @Part List<MultipartBody.Part> parts);

    /**
     * 上传图片和视频的文件（通过RequestBody.create创建）
     *
     * @param params
     * @return
     */
    @Multipart
    @POST
    Observable<UpLoadInfo> uploadFiles(@Url String url, @QueryMap Map<String, String> params, @PartMap Map<String, RequestBody> parts);


    /**
     * 上传文件
     *
     * @param params
     * @param file
     * @return
     */
    @Multipart
    @POST
    Observable<UpLoadInfo> uploadFile(@Url String url, @QueryMap Map<String, String> params, @Part MultipartBody.Part file);

    /**
     * 上传用户资料
     *
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST
    Observable<EditorProfileInfo> uploadUserInfo(@Url String url, @FieldMap Map<String, String> params);


    /**
     * 忘记密码设置新密码
     *
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST
    Observable<ArrayList<ResponseBean>> setForgotPWFinish(@Url String url, @FieldMap Map<String, String> params);


    /**
     * 通过第三方登录过来的用户,通过这个接口获取媒体用户信息
     *
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST
    Observable<UserBean> toLoginByShareSdk(@Url String url, @FieldMap Map<String, String> params);

    /**
     * Same form POST shape as getAppGetMedia, but the reply is parsed as a single ResponseBean
     * instead of a list of MediaBean.
     */
    @FormUrlEncoded
    @POST
    Observable<ResponseBean> getAppGetMedia1(@Url String url, @FieldMap Map<String, String> params);

    /**
     *关于
     */
    @FormUrlEncoded
    @POST
    Observable<AboutInfo> uploadApp(@Url String url, @FieldMap Map<String, String> params);

}
