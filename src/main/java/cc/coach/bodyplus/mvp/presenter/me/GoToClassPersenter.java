/*
 * Presenter contract on the subject service for a class session: loading class data, saving a
 * finished session and uploading a training image. saveTrainData takes the course id, times,
 * duration, remark and score as single values, plus achievement and completion-rate integer lists,
 * the recorded items and the operation records. updateTrainImage takes okhttp RequestBody parts
 * together with the image file.
 */
package cc.coach.bodyplus.mvp.presenter.me;

import cc.coach.bodyplus.mvp.module.subject.entity.RecordItemBean;
import cc.coach.bodyplus.mvp.presenter.base.SubjectPrenterLife;
import cc.coach.bodyplus.net.service.SubjectApiService;
import cc.coach.bodyplus.utils.train.proxy.generate.OperationRecordBean;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

public interface GoToClassPersenter extends SubjectPrenterLife<SubjectApiService> {
    //获取上课资料
    void toClassData(Map<String, String> map);

    //上课
    void saveTrainData(String course_id, String start_time, String end_time, String duration
            , String sign_remark, int score, ArrayList<Integer> achievement
            , ArrayList<Integer> completionRate, List<RecordItemBean> dropItemBean
            , ArrayList<OperationRecordBean> mOperationRecordBeans);

    //上传训练图片
    void updateTrainImage(Map<String, RequestBody> map, File file);
}
