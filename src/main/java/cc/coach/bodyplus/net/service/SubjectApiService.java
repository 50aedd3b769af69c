/*
 * Declares the HTTP calls for courses and training sessions: student lists, timetables, train
 * data, sending and closing subjects, comments, reservations, class data, course deletion, work
 * time, and file and image uploads. Each endpoint is a full URL passed per call through @Url, and
 * every method is a POST that returns an RxJava Observable, which makes the request on
 * subscription. Form methods send a map as url-encoded fields. The multipart methods carry either
 * query parameters or a PartMap of RequestBody parts, together with one file part.
 */
package cc.coach.bodyplus.net.service;

import cc.coach.bodyplus.mvp.module.course.entity.PersonalPlanDataBean;
import cc.coach.bodyplus.mvp.module.subject.entity.Comment;
import cc.coach.bodyplus.mvp.module.subject.entity.CourseData;
import cc.coach.bodyplus.mvp.module.subject.entity.ImageBean;
import cc.coach.bodyplus.mvp.module.subject.entity.SendData;
import cc.coach.bodyplus.mvp.module.subject.entity.StudentData;
import cc.coach.bodyplus.mvp.module.subject.entity.TimeTableData;
import cc.coach.bodyplus.mvp.module.subject.entity.TrainData;

import io.reactivex.Observable;

import java.util.List;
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
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

public interface SubjectApiService {


    /**
     * The method name is the same as StudentApiService.getStudentListData, but the response here
     * converts to StudentData items.
     */
    @FormUrlEncoded
    @POST
    Observable<List<StudentData>> getStudentListData(@Url String url, @FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST
    Observable<TimeTableData> getCourseData(@Url String url, @FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST
    Observable<TrainData> getTrainData(@Url String url, @FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST
    Observable<SendData> sendSubject(@Url String url, @FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST
    Observable<SendData> closeSubject(@Url String url, @FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST
    Observable<Comment> comitConmment(@Url String url, @FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST
    Observable<ResponseBody> getReserveTimerList(@Url String url, @FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST
    Observable<ResponseBody> cancelCourse(@Url String url, @FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST
    Observable<PersonalPlanDataBean> toGoClassData(@Url String url, @FieldMap Map<String, String> map);


    @FormUrlEncoded
    @POST
    Observable<ResponseBody> deleteCourse(@Url String url, @FieldMap Map<String, String> map);

    /**
     * The query map goes onto the URL, and only the file goes in the multipart body. The raw
     * ResponseBody must be closed by the caller.
     */
    @Multipart
    @POST
    Observable<ResponseBody> uploadFile(@Url String url, @QueryMap Map<String, String> urlMap, @Part MultipartBody.Part file);

    @Multipart
    @POST
    Observable<TrainData> conmitTrainData(@Url String url, @QueryMap Map<String, String> urlMap, @Part MultipartBody.Part file);

    @FormUrlEncoded
    @POST
    Observable<CourseData> getTrainList(@Url String url, @FieldMap Map<String, String> map);

    /**
     * Each PartMap entry becomes its own part named by its key, so callers wrap text values in
     * RequestBody. The file part follows those entries in the body.
     */
    @Multipart
    @POST
    Observable<ResponseBody> toTrainOrderClassData(@Url String url,  @PartMap Map<String, RequestBody> args, @Part MultipartBody.Part file);

    @FormUrlEncoded
    @POST
    Observable<ResponseBody> setWorkTime(@Url String url, @FieldMap Map<String, String> map);

    /**
     * The part layout is the same as toTrainOrderClassData, but the reply converts into an
     * ImageBean.
     */
    @Multipart
    @POST
    Observable<ImageBean> toUpdateTrainImage(@Url String url,  @PartMap Map<String, RequestBody> args, @Part MultipartBody.Part file);

}
