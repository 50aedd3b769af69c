package cc.coach.bodyplus.mvp.presenter.assess;

import cc.coach.bodyplus.net.service.AssessApiService;

import java.util.Map;

import okhttp3.RequestBody;

/**
 * Contract for the assessment uploads. Each call takes the API service from the caller instead of
 * holding one itself.
 */
public interface AssessPersenter {

    /**
     * 上传体态评估体态录制图像
     *
     * @param service    server
     * @param params     参数
     * @param picFilPath 图片地址
     */
    void uploadPosturePic(AssessApiService service, Map<String, RequestBody> params, String picFilPath);

    /**
     * 上传评估最近历史数据
     *
     * @param service
     * @param params
     */
    void uploadAssessData(AssessApiService service, Map<String, String> params);


    /**
     * 上传 基础评估数据
     * @param service
     * @param params
     */
    void uploadBodyFoundationData(AssessApiService service, Map<String, String> params);
}
