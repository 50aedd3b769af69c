package cc.coach.bodyplus.mvp.presenter.student;

import cc.coach.bodyplus.mvp.presenter.base.StudentPrenterLife;
import cc.coach.bodyplus.net.service.StudentApiService;

import java.util.Map;

/**
 * Presenter contract for a student's body data. It covers body function, FMS results and posture
 * records, including deleting a posture record.
 */
public interface StudentBodyFunctionPresenter extends StudentPrenterLife<StudentApiService> {
    /**
     * 请求学员数据
     *
     * @param userId 教练ID
     */
    void getStudentBodyFunction(Map<String, String> userId);

    /**
     * 请求FMS科学数据
     *
     * @param user_id 教练ID
     */
    void getStudentFmsResultList(Map<String, String> user_id);

    /**
     * 获取体态数据
     *
     * @param queryMap 学员ID
     */
    void getStudentBodyPostureList(Map<String, String> queryMap);

    /**
     * 删除体态数据
     *
     * @param queryMap
     */
    void deletePosture(Map<String, String> queryMap);


}
