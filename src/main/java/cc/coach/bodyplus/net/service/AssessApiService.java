/*
 * Retrofit endpoints for assessment data. Each method POSTs to a full URL the caller passes
 * through @Url and returns the raw ResponseBody wrapped in an RxJava Observable, so the caller
 * parses each reply.
 */
package cc.coach.bodyplus.net.service;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.Url;

/**
 * Three of the methods send the map as url-encoded form fields. uploadPosturePic instead builds a
 * multipart body, with one part per map entry plus the single file part, so each RequestBody value
 * needs its own content type.
 */
public interface AssessApiService {


    /**
     * 获取最近的肺活量和心率
     *
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST
    Observable<ResponseBody> getLatelyHeartLung(@Url String url, @FieldMap Map<String, String> params);

    /**
     * 上传身体基础数据
     *
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST
    Observable<ResponseBody> uploadBodyFoundationData(@Url String url, @FieldMap Map<String, String> params);

    /**
     * 上传体态照片
     *
     * @param params
     * @return
     */
    @Multipart
    @POST
    Observable<ResponseBody> uploadPosturePic(@Url String url, @PartMap Map<String, RequestBody> params, @Part MultipartBody.Part file);


    /**
     * FMS身体素质测试
     *
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST
    Observable<ResponseBody> fmsPhysicalTest(@Url String url, @FieldMap Map<String, String> params);

}
