package cc.coach.bodyplus.mvp.view.subject.view;

import cc.coach.bodyplus.mvp.module.student.DayReserveTimer;
import cc.coach.bodyplus.mvp.view.base.BaseView;

import java.util.List;

import okhttp3.ResponseBody;

/**
 * Weekly working-days setting: the booked days loaded, and the raw answer of saving the workdays.
 */
public interface TimeSettingView extends BaseView {
    void showReserveTimerList(List<DayReserveTimer> data);

    void setWorkTime(ResponseBody body);
}
