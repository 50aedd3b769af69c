/*
 * Declares the single operation for sending one FMS assessment, given as an FmsUploadDataBean,
 * through AssessApiService.
 */
package cc.coach.bodyplus.mvp.presenter.assess;

import cc.coach.bodyplus.mvp.module.assess.entity.FmsUploadDataBean;
import cc.coach.bodyplus.net.service.AssessApiService;

public interface FmsPersenter {

    /**
     * 上传fms评估数据信息
     *
     * @param service
     * @param bean
     */
    void uploadAssessData(AssessApiService service, FmsUploadDataBean bean);
}
