package cc.coach.bodyplus.mvp.view.subject.view;

import cc.coach.bodyplus.mvp.view.base.BaseView;

/**
 * Assign / close / open lesson screens: one callback per successful request.
 */
public interface SendSubjectView extends BaseView {
    /** A course was assigned to a student. */
    void showCourse();

    /** A no-teaching period was set. */
    void showCloseCourse();

    /** A lesson slot was opened. */
    void showOpen();
}
