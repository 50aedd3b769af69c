package cc.coach.bodyplus.mvp.view.subject.view;

import cc.coach.bodyplus.mvp.module.course.entity.PersonalNumberBean;
import cc.coach.bodyplus.mvp.module.subject.entity.ImageBean;
import cc.coach.bodyplus.mvp.module.subject.entity.TrainData;
import cc.coach.bodyplus.mvp.view.base.BaseView;

/**
 * Live session / report screens: the session details, the uploaded session's summary and the
 * result of attaching a picture to the session.
 */
public interface TrainClassView extends BaseView {
    void toClassData(PersonalNumberBean extraData);

    void toTrainOrderClass(TrainData data);

    void toUpdateTrainImage(ImageBean data);
}
