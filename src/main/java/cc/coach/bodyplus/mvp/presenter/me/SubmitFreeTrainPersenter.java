/*
 * Presenter contract for saving a free training session on the subject service. Its one call takes
 * the course name, start and end times, score, save path, cover paths and rest value. It also
 * takes integer lists of angle point counts and counts, the free-training log, video image data
 * and the operation records.
 */
package cc.coach.bodyplus.mvp.presenter.me;

import cc.coach.bodyplus.mvp.module.course.entity.LogFreeBean;
import cc.coach.bodyplus.mvp.module.course.entity.RecordVideoImageBean;
import cc.coach.bodyplus.mvp.presenter.base.SubjectPrenterLife;
import cc.coach.bodyplus.net.service.SubjectApiService;
import cc.coach.bodyplus.utils.train.proxy.generate.OperationRecordBean;

import java.util.ArrayList;
import java.util.List;

public interface SubmitFreeTrainPersenter extends SubjectPrenterLife<SubjectApiService> {
    //自由训练
    void saveTrainData(String courseName, String start_time, String end_time, String resp_score, String save_path,
                       String cover, String coverLocal, int rest, ArrayList<Integer> angle_point_count, ArrayList<Integer> count,
                       List<LogFreeBean> log, RecordVideoImageBean videoImg, ArrayList<OperationRecordBean> mOperationRecordBeans);
}
