/*
 * Declares the HTTP calls the coach app makes for student data: movement and history, training
 * data and subjects, comments, course reservation and cancellation, notes and stars, friends, body
 * function and posture, FMS results, student lists, timetables, course assignment and uploads.
 * Every method is a POST whose endpoint the caller supplies through @Url, so an absolute URL
 * replaces Retrofit's base URL. Form methods send their map as a url-encoded body, while the two
 * multipart methods put the map in the query string and send one file part. Each result arrives as
 * an RxJava Observable that makes the request only once it is subscribed.
 */
package cc.coach.bodyplus.net.service;

import cc.coach.bodyplus.mvp.module.me.entity.MessageCommentBean;
import cc.coach.bodyplus.mvp.module.student.CoachStudentAnalysisBean;
import cc.coach.bodyplus.mvp.module.student.FmsResultListBean;
import cc.coach.bodyplus.mvp.module.student.FriendBean;
import cc.coach.bodyplus.mvp.module.student.ReserveCourseInfo;
import cc.coach.bodyplus.mvp.module.student.StudentBodyFunctionBean;
import cc.coach.bodyplus.mvp.module.student.StudentBodyPostureBean;
import cc.coach.bodyplus.mvp.module.student.StudentInfoBean;
import cc.coach.bodyplus.mvp.module.subject.entity.Comment;
import cc.coach.bodyplus.mvp.module.subject.entity.CourseData;
import cc.coach.bodyplus.mvp.module.subject.entity.SendData;
import cc.coach.bodyplus.mvp.module.subject.entity.TimeTableData;
import cc.coach.bodyplus.mvp.module.subject.entity.TrainData;
import cc.coach.bodyplus.utils.bpstudent.BPStudentDayCourseBean;
import cc.coach.bodyplus.utils.bpstudent.BPStudentModelBean;
import cc.coach.bodyplus.utils.login.FwNetBean;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.ResponseBody;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

/**
 * Retrofit.create implements this at runtime. The Retrofit instance needs an RxJava2 call adapter,
 * and it needs a body converter for every return type other than ResponseBody.
 */
public interface StudentApiService {

    /**
     * Retrofit builds the form body from the map entries and throws IllegalArgumentException if
     * the map, or any key or value in it, is null.
     */
    @FormUrlEncoded
    @POST
    Observable<StudentInfoBean> getStudentMovement(@Url String url, @FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST
    Observable<List<FwNetBean>> getFwNetZip(@Url String url, @FieldMap Map<String, String> map);

    /**
     * The raw ResponseBody comes back unparsed, so the subscriber must read it and close it to
     * release the connection.
     */
    @FormUrlEncoded
    @POST
    Observable<ResponseBody> getStudnetHistoryData(@Url String url, @FieldMap Map<String, String> map);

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
    Observable<ReserveCourseInfo> getReserveCourseType(@Url String url, @FieldMap Map<String, String> map);

    /**
     * The reservation result is left as a raw body, so the caller parses it and closes it.
     */
    @FormUrlEncoded
    @POST
    Observable<ResponseBody> requestReserveCourse(@Url String url, @FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST
    Observable<ResponseBody> cancelCourse(@Url String url, @FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST
    Observable<CoachStudentAnalysisBean> requestAnalysisTotal(@Url String url, @FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST
    Observable<MessageCommentBean> getStudentNoComment(@Url String url, @FieldMap Map<String, String> map);


    @FormUrlEncoded
    @POST
    Observable<ResponseBody> modifyNoteName(@Url String url, @FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST
    Observable<ResponseBody> requestModifyStar(@Url String url, @FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST
    Observable<List<FriendBean>> getFriendList(@Url String url, @FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST
    Observable<ResponseBody> requestAddFriend(@Url String url, @FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST
    Observable<StudentBodyFunctionBean> getStudentBodyFunction(@Url String url, @FieldMap Map<String, String> map);


    @FormUrlEncoded
    @POST
    Observable<List<StudentBodyPostureBean>> getStudentBodyPostureList(@Url String url, @FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST
    Observable<ResponseBody> deletePosture(@Url String url, @FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST
    Observable<List<FmsResultListBean>> getStudentFmsResultList(@Url String url, @FieldMap Map<String, String> map);

    /**
     * The method name is the same as SubjectApiService.getStudentListData, but the response here
     * converts to BPStudentModelBean items, not StudentData.
     */
    @FormUrlEncoded
    @POST
    Observable<List<BPStudentModelBean>> getStudentListData(@Url String url, @FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST
    Observable<ResponseBody> deleteStudent(@Url String url, @FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST
    Observable<TimeTableData> getCourseData(@Url String url, @FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST
    Observable<ResponseBody> getReserveTimerList(@Url String url, @FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST
    Observable<List<BPStudentDayCourseBean>> getDayCourse(@Url String url, @FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST
    Observable<CourseData> getTrainList(@Url String url, @FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST
    Observable<ResponseBody> requestAssignCourse(@Url String url, @FieldMap Map<String, String> map);

    @Multipart
    @POST
    Observable<TrainData> conmitTrainData(@Url String url, @QueryMap Map<String, String> urlMap, @Part MultipartBody.Part file);

    /**
     * The part layout is the same as conmitTrainData, but the reply is left as a raw body that the
     * caller must close.
     */
    @Multipart
    @POST
    Observable<ResponseBody> uploadFile(@Url String url, @QueryMap Map<String, String> urlMap, @Part MultipartBody.Part file);

    @FormUrlEncoded
    @POST
    Observable<ResponseBody> setWorkTime(@Url String url, @FieldMap Map<String, String> map);

}
