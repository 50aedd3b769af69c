/*
 * Declares the Retrofit endpoints that the coach app's profile, course, student, message and
 * action-library screens use to reach the server, with each call returning an RxJava Observable.
 * No method fixes its own path, because each takes the endpoint through @Url. Most methods send
 * their arguments as a form-encoded POST body built from a string map. A few upload a file as one
 * multipart part: fillBodyDataInfo sends its text fields as further body parts, while the
 * @QueryMap variants put their text fields into the URL query string. Typed results are decoded by
 * whatever converter the Retrofit instance registers, while methods returning ResponseBody hand
 * back the raw, unparsed response for the caller to read and close.
 */
package cc.coach.bodyplus.net.service;

import cc.coach.bodyplus.mvp.module.course.entity.ActionTagsBean;
import cc.coach.bodyplus.mvp.module.course.entity.AddActionGroupBean;
import cc.coach.bodyplus.mvp.module.course.entity.AddPersonalActionBean;
import cc.coach.bodyplus.mvp.module.course.entity.CMClubCourseDir;
import cc.coach.bodyplus.mvp.module.course.entity.CMClubCourseList;
import cc.coach.bodyplus.mvp.module.course.entity.CMVideoDir;
import cc.coach.bodyplus.mvp.module.course.entity.CMVideoList;
import cc.coach.bodyplus.mvp.module.course.entity.ClubByTplBean;
import cc.coach.bodyplus.mvp.module.course.entity.LogAllFreeBean;
import cc.coach.bodyplus.mvp.module.course.entity.LogOrderBean;
import cc.coach.bodyplus.mvp.module.course.entity.MuscleTagBean;
import cc.coach.bodyplus.mvp.module.course.entity.PersonalActionListBean;
import cc.coach.bodyplus.mvp.module.course.entity.PersonalBean;
import cc.coach.bodyplus.mvp.module.course.entity.PersonalDetailsBean;
import cc.coach.bodyplus.mvp.module.course.entity.PersonalNumberBean;
import cc.coach.bodyplus.mvp.module.course.entity.PersonalStudentBean;
import cc.coach.bodyplus.mvp.module.course.entity.QueryPersonalActionBean;
import cc.coach.bodyplus.mvp.module.course.entity.SpecialListBean;
import cc.coach.bodyplus.mvp.module.course.entity.TagsBean;
import cc.coach.bodyplus.mvp.module.course.entity.TeamTrainBean;
import cc.coach.bodyplus.mvp.module.course.entity.TrainTplData;
import cc.coach.bodyplus.mvp.module.find.entity.BannerBean;
import cc.coach.bodyplus.mvp.module.find.entity.FindVideoBean;
import cc.coach.bodyplus.mvp.module.find.entity.TopicBean;
import cc.coach.bodyplus.mvp.module.find.entity.TopicTemplateBean;
import cc.coach.bodyplus.mvp.module.login.entity.FillBodyDataBean;
import cc.coach.bodyplus.mvp.module.me.entity.AboutInfo;
import cc.coach.bodyplus.mvp.module.me.entity.ActionBean;
import cc.coach.bodyplus.mvp.module.me.entity.AddExperienceBean;
import cc.coach.bodyplus.mvp.module.me.entity.AddWinningBean;
import cc.coach.bodyplus.mvp.module.me.entity.CategoryTypeBean;
import cc.coach.bodyplus.mvp.module.me.entity.CourseCustomSuccess;
import cc.coach.bodyplus.mvp.module.me.entity.CourseDetailsBean;
import cc.coach.bodyplus.mvp.module.me.entity.EditorProfileInfo;
import cc.coach.bodyplus.mvp.module.me.entity.HisCourseNumBean;
import cc.coach.bodyplus.mvp.module.me.entity.MessageCommentBean;
import cc.coach.bodyplus.mvp.module.me.entity.MessageStudentBean;
import cc.coach.bodyplus.mvp.module.me.entity.MessageSystemBean;
import cc.coach.bodyplus.mvp.module.me.entity.OrderBean;
import cc.coach.bodyplus.mvp.module.me.entity.OrderSubBean;
import cc.coach.bodyplus.mvp.module.me.entity.PersonalActionClubListBean;
import cc.coach.bodyplus.mvp.module.me.entity.ResponseBean;
import cc.coach.bodyplus.mvp.module.me.entity.TeachingBean;
import cc.coach.bodyplus.mvp.module.me.entity.TrainBean;
import cc.coach.bodyplus.mvp.module.me.entity.UserHomePageBean;
import cc.coach.bodyplus.mvp.module.me.entity.UserPhotoBean;
import cc.coach.bodyplus.mvp.module.me.entity.UserUpdateBean;
import cc.coach.bodyplus.mvp.module.me.entity.VideoDetailsBean;
import cc.coach.bodyplus.mvp.module.me.entity.WeChatBindBean;
import cc.coach.bodyplus.mvp.module.me.entity.WorkExperienceBean;
import cc.coach.bodyplus.mvp.module.subject.entity.TrainData;
import cc.coach.bodyplus.utils.courseFile.netbean.CourseFileNetData;
import cc.coach.bodyplus.utils.greendao.ActionTypeBean;
import cc.coach.bodyplus.utils.greendao.PersonalActionBean;

import io.reactivex.Observable;

import java.util.ArrayList;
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

public interface MeApi {


    /**
     * 获取我的页面数据
     */
    @FormUrlEncoded
    @POST
    Observable<UserHomePageBean> toGetUserData(@Url String limitUrl, @FieldMap Map<String, String> params);


    /**
     * 补填身体数据
     */

    @FormUrlEncoded
    @POST
    Observable<FillBodyDataBean> fillBodyDataInfo2(@Url String limitUrl, @FieldMap Map<String, String> params);

    /**
     * 补填身体数据
     */

    @Multipart
    @POST
    Observable<FillBodyDataBean> fillBodyDataInfo(@Url String limitUrl, @PartMap Map<String, RequestBody> params, @Part MultipartBody.Part file);

    /**
     * 添加工作经历
     */

    @FormUrlEncoded
    @POST
    Observable<AddExperienceBean> toAddWorkData(@Url String limitUrl, @FieldMap Map<String, String> params);


    /**
     * 删除工作经历
     */

    @FormUrlEncoded
    @POST
    Observable<ResponseBody> toDelWorkData(@Url String limitUrl, @FieldMap Map<String, String> params);

    /**
     * 添加获奖数据
     */

    @FormUrlEncoded
    @POST
    Observable<AddWinningBean> toAddWinningData(@Url String limitUrl, @FieldMap Map<String, String> params);


    /**
     * 删除获奖数据
     */

    @FormUrlEncoded
    @POST
    Observable<ResponseBody> toDelWinningData(@Url String limitUrl, @FieldMap Map<String, String> params);

    /**
     * 删除用户相册
     */

    @FormUrlEncoded
    @POST
    Observable<ResponseBody> toDelUserPhotoData(@Url String limitUrl, @FieldMap Map<String, String> params);

    /**
     * 获取工作经历列表
     */

    @FormUrlEncoded
    @POST
    Observable<WorkExperienceBean> toGetExperienceData(@Url String limitUrl, @FieldMap Map<String, String> params);

    /**
     * 编辑用户信息
     */

    @FormUrlEncoded
    @POST
    Observable<UserUpdateBean> toUpdateUserData(@Url String limitUrl, @FieldMap Map<String, String> params);

    /**
     * 添加用户图片
     */

    @Multipart
    @POST
    Observable<UserPhotoBean> toAddUserPhotoData(@Url String limitUrl, @QueryMap Map<String, String> params, @Part MultipartBody.Part file);


    /**
     * 编辑个人教学照片、风格
     */

    @FormUrlEncoded
    @POST
    Observable<TeachingBean> toEditTeachingData(@Url String limitUrl, @FieldMap Map<String, String> params);

    /**
     * 课程
     */
    @FormUrlEncoded
    @POST
    Observable<ArrayList<ClubByTplBean>> toCourse(@Url String limitUrl, @FieldMap Map<String, String> params);

    /**
     * 课程分类
     */
    @FormUrlEncoded
    @POST
    Observable<CategoryTypeBean> toCategoryType(@Url String limitUrl, @FieldMap Map<String, String> params);

    /**
     * 删除课程分类
     */
    @FormUrlEncoded
    @POST
    Observable<ResponseBody> toDelCategoryType(@Url String limitUrl, @FieldMap Map<String, String> params);

    /**
     * 课程分类
     */
    @FormUrlEncoded
    @POST
    Observable<CategoryTypeBean> toFindCourseData(@Url String limitUrl, @FieldMap Map<String, String> params);

    /**
     * 收藏课程
     */
    @FormUrlEncoded
    @POST
    Observable<ResponseBody> toCourseCollection(@Url String limitUrl, @FieldMap Map<String, String> params);

    /**
     * 收藏的课程列表
     */
    @FormUrlEncoded
    @POST
    Observable<CategoryTypeBean> toCollectionCourse(@Url String limitUrl, @FieldMap Map<String, String> params);

    /**
     * 课程详情
     */
    @FormUrlEncoded
    @POST
    Observable<CourseDetailsBean> toCourseDetails(@Url String limitUrl, @FieldMap Map<String, String> params);


    /**
     * 视频详情
     */
    @FormUrlEncoded
    @POST
    Observable<VideoDetailsBean> toVideoDetailsData(@Url String limitUrl, @FieldMap Map<String, String> params);

    /**
     * 主题课程列表
     */
    @FormUrlEncoded
    @POST
    Observable<TopicBean> toTopicListData(@Url String limitUrl, @FieldMap Map<String, String> params);

    /**
     * 我的预约
     */
    @FormUrlEncoded
    @POST
    Observable<OrderSubBean> toOrderSubData(@Url String limitUrl, @FieldMap Map<String, String> params);

    /**
     * 课程定制列表
     */
    @FormUrlEncoded
    @POST
    Observable<OrderBean> toGetOrderListData(@Url String limitUrl, @FieldMap Map<String, String> params);

    /**
     * 定制页面动作库数据
     */
    @FormUrlEncoded
    @POST
    Observable<ArrayList<PersonalActionBean>> toPersonalAction(@Url String limitUrl, @FieldMap Map<String, String> params);

    /**
     * 定制页面自定义动作
     */
    @FormUrlEncoded
    @POST
    Observable<QueryPersonalActionBean> toQueryPersonal(@Url String limitUrl, @FieldMap Map<String, String> params);

    /**
     * 获取训练数据
     */
    @FormUrlEncoded
    @POST
    Observable<TrainData> toData(@Url String limitUrl, @FieldMap Map<String, String> params);

    /*----------------------->课表模版定制--------------------------------------- */

    /**
     * 主题分类的课程
     */
    @FormUrlEncoded
    @POST
    Observable<TopicBean> toTopicCourse(@Url String limitUrl, @FieldMap Map<String, String> params);


    /**
     * 课程的模板详情
     */
    @FormUrlEncoded
    @POST
    Observable<TopicTemplateBean> toTopicData(@Url String limitUrl, @FieldMap Map<String, String> params);

    /**
     * 添加动作类型
     */
    @FormUrlEncoded
    @POST
    Observable<ActionTypeBean> toAddPersonalType(@Url String limitUrl, @FieldMap Map<String, String> params);

    /**
     * 获取动作类型
     */
    @FormUrlEncoded
    @POST
    Observable<ArrayList<ActionTypeBean>> toPersonalType(@Url String limitUrl, @FieldMap Map<String, String> params);

    /**
     * 删除动作类型
     */
    @FormUrlEncoded
    @POST
    Observable<ResponseBody> toDelPersonalType(@Url String limitUrl, @FieldMap Map<String, String> params);

    /**
     * 修改动作类型
     */
    @FormUrlEncoded
    @POST
    Observable<AddPersonalActionBean> toUpdatePersonalType(@Url String limitUrl, @FieldMap Map<String, String> params);

    /**
     * 保存模板编辑参数
     */
    @FormUrlEncoded
    @POST
    Observable<ResponseBody> toParamData(@Url String limitUrl, @FieldMap Map<String, String> params);

    /**
     * 保存模板编辑历史状态
     */

    @FormUrlEncoded
    @POST
    Observable<ResponseBody> toHistoryData(@Url String limitUrl, @FieldMap Map<String, String> params);

    /**
     * 保存模板编辑动作
     */
    @FormUrlEncoded
    @POST
    Observable<ResponseBody> toTotemToolsData(@Url String limitUrl, @FieldMap Map<String, String> params);

    /*------------------------->课程安排--------------------------------------------- */

    /**
     * 课程安排课程列表
     */
    @FormUrlEncoded
    @POST
    Observable<ArrayList<LogOrderBean>> toLogOrderList(@Url String limitUrl, @FieldMap Map<String, String> params);

    /**
     * 客户更新训练日志
     */
    @FormUrlEncoded
    @POST
    Observable<ResponseBody> toLogUpdate(@Url String limitUrl, @FieldMap Map<String, String> params);

    /**
     * 客户更新训练总和
     */
    @FormUrlEncoded
    @POST
    Observable<LogAllFreeBean> toLogFreeList(@Url String limitUrl, @FieldMap Map<String, String> params);

    /**
     * 课程安排课程添加
     */
    @FormUrlEncoded
    @POST
    Observable<ArrayList<TrainBean>> addTrain(@Url String limitUrl, @FieldMap Map<String, String> params);


    /**
     * 模板添加视频
     */
    @FormUrlEncoded
    @POST
    Observable<ResponseBody> addVideoToTemplate(@Url String limitUrl, @FieldMap Map<String, String> params);


    /**
     * 获取训练模板数据
     */
    @FormUrlEncoded
    @POST
    Observable<ArrayList<TrainTplData>> getTrainTqlData(@Url String limitUrl, @FieldMap Map<String, String> params);


    /*-----------------------------教练认证-----------------------------------------*/


    /**
     * 提交定制课程
     */

    @FormUrlEncoded
    @POST
    Observable<CourseCustomSuccess> toCourseCustomData(@Url String limitUrl, @FieldMap Map<String, String> params);

    /**
     * 提交定制课程（带图片）
     */

    @Multipart
    @POST
    Observable<CourseCustomSuccess> toCourseCustomData(@Url String limitUrl, @QueryMap Map<String, String> params, @Part MultipartBody.Part file);



    /**
     * 编辑定制课程
     */

    @FormUrlEncoded
    @POST
    Observable<CourseCustomSuccess> toCourseCustomEditData(@Url String limitUrl, @FieldMap Map<String, String> params);

    /**
     * 编辑定制课程（带图片）
     */

    @Multipart
    @POST
    Observable<CourseCustomSuccess> toCourseCustomEditData(@Url String limitUrl, @QueryMap Map<String, String> params, @Part MultipartBody.Part file);

    /**
     * 关于彻客派
     */
    @FormUrlEncoded
    @POST
    Observable<AboutInfo> uploadApp(@Url String limitUrl, @FieldMap Map<String, String> params);

    /**
     * 编辑个人资料
     */
    @FormUrlEncoded
    @POST
    Observable<EditorProfileInfo> uploadUserInfo(@Url String limitUrl, @FieldMap Map<String, String> params);

    /**
     * 上传个人头像
     */
    @Multipart
    @POST
    Observable<EditorProfileInfo> uploadUserFileInfo(@Url String limitUrl, @QueryMap Map<String, String> params, @Part MultipartBody.Part file);

    /**
     * 修改登录密码
     */
    @FormUrlEncoded
    @POST
    Observable<ArrayList<ResponseBean>> modifyPassword(@Url String limitUrl, @FieldMap Map<String, String> params);

    /**
     * 获取他预约的订单数
     */
    @FormUrlEncoded
    @POST
    Observable<HisCourseNumBean> toGetHisNum(@Url String limitUrl, @FieldMap Map<String, String> params);

    /**
     * 获取标签列表
     */
    @FormUrlEncoded
    @POST
    Observable<ArrayList<TagsBean>> getPersonalTagsListData(@Url String limitUrl, @FieldMap Map<String, String> params);

    /**
     * 获取肌肉标签
     */
    @FormUrlEncoded
    @POST
    Observable<ArrayList<MuscleTagBean>> getPersonalMuscleTags(@Url String limitUrl, @FieldMap Map<String, String> params);

    /**
     * 获取器械标签
     */
    @FormUrlEncoded
    @POST
    Observable<ArrayList<ActionTagsBean>> getPersonalApplianceTags(@Url String limitUrl, @FieldMap Map<String, String> params);

    /**
     * 获取专项数据
     */
    @FormUrlEncoded
    @POST
    Observable<SpecialListBean> getPersonalSpecialData(@Url String limitUrl, @FieldMap Map<String, String> params);

    /**
     * 添加标签
     */
    @FormUrlEncoded
    @POST
    Observable<TagsBean> addPersonalTagsData(@Url String limitUrl, @FieldMap Map<String, String> params);

    /**
     * 删除标签
     */
    @FormUrlEncoded
    @POST
    Observable<ResponseBody> delPersonalTagsData(@Url String limitUrl, @FieldMap Map<String, String> params);
    /**
     * 预览课程
     */
    @FormUrlEncoded
    @POST
    Observable<CourseFileNetData> getStudentCoursesData(@Url String limitUrl, @FieldMap Map<String, String> params);

    /**
     * 获取主页的bannder的数据
     */
    @FormUrlEncoded
    @POST
    Observable<ArrayList<BannerBean>> getBannerData(@Url String limitUrl, @FieldMap Map<String, String> params);

    /**
     * 获取发现页面的channel的视频的数据
     */
    @FormUrlEncoded
    @POST
    Observable<FindVideoBean> toFindVideoData(@Url String limitUrl, @FieldMap Map<String, String> params);

    /**
     * 获取学员的被主教的课程列表
     */
    @FormUrlEncoded
    @POST
    Observable<ArrayList<PersonalStudentBean>> getStudentCourseListData(@Url String limitUrl, @FieldMap Map<String, String> params);
    /**
     * 分配课程
     */
    @FormUrlEncoded
    @POST
    Observable<ResponseBody> toStudentApplyData(@Url String limitUrl, @FieldMap Map<String, String> params);

    /**
     * 删除学员的课程
     */
    @FormUrlEncoded
    @POST
    Observable<ResponseBody> delStudentCourse(@Url String limitUrl, @FieldMap Map<String, String> params);

    /**
     * 获取上课数据
     */
    @FormUrlEncoded
    @POST
    Observable<PersonalNumberBean> toGoClassData(@Url String limitUrl, @FieldMap Map<String, String> params);

    /**
     * 获取已点评数量
     */
    @FormUrlEncoded
    @POST
    Observable<HisCourseNumBean> toGetCommentedNum(@Url String limitUrl, @FieldMap Map<String, String> params);

    /**
     * 查看是否有学生课程未评论
     */
    @FormUrlEncoded
    @POST
    Observable<MessageCommentBean> getStudentNoComment(@Url String limitUrl, @FieldMap Map<String, String> params);

    /**
     * 学员消息
     */
    @FormUrlEncoded
    @POST
    Observable<ArrayList<MessageStudentBean>> getMessageStudent(@Url String limitUrl, @FieldMap Map<String, String> params);

    /**
     * 评论消息
     */
    @FormUrlEncoded
    @POST
    Observable<MessageCommentBean> getMessageComment(@Url String limitUrl, @FieldMap Map<String, String> params);

    /**
     * 系统消息
     */
    @FormUrlEncoded
    @POST
    Observable<MessageSystemBean> getMessageSystem(@Url String limitUrl, @FieldMap Map<String, String> params);

    /**
     * 学员详情
     */
    @FormUrlEncoded
    @POST
    Observable<PersonalDetailsBean> toPersonalDetails(@Url String limitUrl, @FieldMap Map<String, String> params);

    /**
     * 删除课程
     */
    @FormUrlEncoded
    @POST
    Observable<ResponseBody> deleteCourse(@Url String limitUrl, @FieldMap Map<String, String> params);
    /**
     * 学员首页
     */
    @FormUrlEncoded
    @POST
    Observable<PersonalBean> toPersonalList(@Url String limitUrl, @FieldMap Map<String, String> params);

    /**
     * 检查是否绑定微信
     */
    @FormUrlEncoded
    @POST
    Observable<WeChatBindBean> getCoachWeChatBind(@Url String limitUrl, @FieldMap Map<String, String> params);
    /**
     * 视频目录
     */
    @FormUrlEncoded
    @POST
    Observable<CMVideoDir> getCMVideoDir(@Url String limitUrl, @FieldMap Map<String, String> params);

    /**
     * 视频列表
     */
    @FormUrlEncoded
    @POST
    Observable<CMVideoList> getCMVideoList(@Url String limitUrl, @FieldMap Map<String, String> params);

    /**
     * 取消收藏视频
     */
    @FormUrlEncoded
    @POST
    Observable<ResponseBody> getRemoveCollectionVideo(@Url String limitUrl, @FieldMap Map<String, String> params);

    /**
     * 俱乐部课程目录
     */
    @FormUrlEncoded
    @POST
    Observable<CMClubCourseDir> getCMClubCourseDir(@Url String limitUrl, @FieldMap Map<String, String> params);

    /**
     * 俱乐部课程列表
     */
    @FormUrlEncoded
    @POST
    Observable<CMClubCourseList> getCMClubCourseList(@Url String limitUrl, @FieldMap Map<String, String> params);

    /**
     * 收藏视频列表
     */
    @FormUrlEncoded
    @POST
    Observable<CMVideoList> getCMCollectionVideoList(@Url String limitUrl, @FieldMap Map<String, String> params);

    /*------------------>动作列表------------------------*/
    /**
     * 获取动作列表
     */
    @FormUrlEncoded
    @POST
    Observable<ActionBean> toActionList(@Url String limitUrl, @FieldMap Map<String, String> params);

    /**
     * 获取动作数据
     */
    @FormUrlEncoded
    @POST
    Observable<PersonalActionListBean> toActions(@Url String limitUrl, @FieldMap Map<String, String> params);

    /**
     * 获取动作的详情
     */
    @FormUrlEncoded
    @POST
    Observable<PersonalActionListBean> toActionDetails(@Url String limitUrl, @FieldMap Map<String, String> params);

    /**
     * AI动作列表更新动作
     */
    @FormUrlEncoded
    @POST
    Observable<PersonalActionListBean> updatePersonalAction(@Url String limitUrl, @FieldMap Map<String, String> params);
    /**
     * AI动作列表添加动作
     */
    @FormUrlEncoded
    @POST
    Observable<PersonalActionListBean> AddPersonalAction(@Url String limitUrl, @FieldMap Map<String, String> params);
    /**
     * AI动作列表删除动作
     */
    @FormUrlEncoded
    @POST
    Observable<ResponseBody> DelPersonalAction(@Url String limitUrl, @FieldMap Map<String, String> params);
    /**
     * 获取动作的分组
     */
    @FormUrlEncoded
    @POST
    Observable<ArrayList<AddActionGroupBean>> getTrainType(@Url String limitUrl, @FieldMap Map<String, String> params);
    /**
     * 添加动作分组
     */
    @FormUrlEncoded
    @POST
    Observable<AddActionGroupBean> addPersonalActionGroup(@Url String limitUrl, @FieldMap Map<String, String> params);

    /**
     * 修改动作分组
     */
    @FormUrlEncoded
    @POST
    Observable<ResponseBody> updatePersonalActionGroup(@Url String limitUrl, @FieldMap Map<String, String> params);

    /**
     * 删除动作分组
     */
    @FormUrlEncoded
    @POST
    Observable<ResponseBody> delPersonalActionGroup(@Url String limitUrl, @FieldMap Map<String, String> params);

    /**
     * 俱乐部列表
     */
    @FormUrlEncoded
    @POST
    Observable<ArrayList<PersonalActionClubListBean>> getCoachClub(@Url String limitUrl, @FieldMap Map<String, String> params);
    /**
     * 把课程模板异步到手机
     */
    @FormUrlEncoded
    @POST
    Observable<ResponseBody> asynTrainTpl(@Url String limitUrl, @FieldMap Map<String, String> params);

    /**
     * 查询团课数据
     */
    @FormUrlEncoded
    @POST
    Observable<TeamTrainBean> getTeamListData(@Url String limitUrl, @FieldMap Map<String, String> params);

    /**
     * 查询团课数据详情
     */
    @FormUrlEncoded
    @POST
    Observable<TeamTrainBean> getTeamDetailsData(@Url String limitUrl, @FieldMap Map<String, String> params);
}
