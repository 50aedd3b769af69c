/*
 * Declares the HTTP calls for a video signature, a photo upload and a remote course-file tree:
 * totals, directory listings, and creating, renaming, deleting, copying and moving folders or
 * files. Every endpoint URL is supplied per call through @Url, and every method is a POST. Each
 * reply converts into its own response bean and arrives through an RxJava Observable once
 * subscribed.
 */
package cc.coach.bodyplus.net.service;

import cc.coach.bodyplus.mvp.module.course.entity.TxImageBean;
import cc.coach.bodyplus.mvp.module.course.entity.TxSignatureBean;
import cc.coach.bodyplus.utils.courseFile.netbean.CourseFileNetData;
import cc.coach.bodyplus.utils.courseFile.netbean.CourseFileTotalData;
import cc.coach.bodyplus.utils.courseFile.netbean.NetFileCopy;
import cc.coach.bodyplus.utils.courseFile.netbean.NetFolderCreate;
import cc.coach.bodyplus.utils.courseFile.netbean.NetFolderDelete;
import cc.coach.bodyplus.utils.courseFile.netbean.NetFolderMove;
import cc.coach.bodyplus.utils.courseFile.netbean.NetFolderRename;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.Url;

public interface TXVideoApi {

    @FormUrlEncoded
    @POST
    Observable<TxSignatureBean> signatureTxVideo(@Url String url, @FieldMap Map<String, String> map);

    /**
     * PartMap entries become named parts alongside the single file part, so plain values must be
     * wrapped in RequestBody first.
     */
    @Multipart
    @POST
    Observable<TxImageBean> uploadPhotoData(@Url String url, @PartMap Map<String, RequestBody> args, @Part MultipartBody.Part file);

    @FormUrlEncoded
    @POST
    Observable<CourseFileTotalData> getTotalFile(@Url String url, @FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST
    Observable<CourseFileNetData> getCourseDir(@Url String url, @FieldMap Map<String, String> map);

    /**
     * Each form method here sends its map as url-encoded fields. Retrofit throws
     * IllegalArgumentException for a null map, a null key or a null value.
     */
    @FormUrlEncoded
    @POST
    Observable<NetFolderCreate> createFolderOrFile(@Url String url, @FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST
    Observable<NetFolderRename> reName(@Url String url, @FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST
    Observable<NetFolderDelete> deleteFolderOrFile(@Url String url, @FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST
    Observable<NetFileCopy> copyeFile(@Url String url, @FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST
    Observable<NetFolderMove> moveFile(@Url String url, @FieldMap Map<String, String> map);
}
