/*
 * Turns the confirm button of an OrderDialog into a delete request for the FileDirBean given at
 * construction, passed to the shared StuCourseFileDirFragmentControl instance; cancel does
 * nothing.
 */
package cc.coach.bodyplus.mvp.view.course.fragment;

import cc.coach.bodyplus.utils.courseFile.FileDirBean;
import cc.coach.bodyplus.utils.courseFile.StuCourseFileDirFragmentControl;
import cc.coach.bodyplus.widget.dialog.OrderDialog;

/**
 * "Delete this lesson plan / topic?" confirmation: deletes the folder or template on confirm.
 */
public class DeleteListener implements OrderDialog.OnInputDialogClickListener {

    private FileDirBean bean;

    public DeleteListener(FileDirBean bean) {
        this.bean = bean;
    }

    @Override
    public void onCancelBtnClick() {

    }

    @Override
    public void onConfirmBtnClick() {
        // The bean is sent as given; which item is deleted depends only on the fields set by
        // whoever built this listener.
        StuCourseFileDirFragmentControl.getInstance().deleteFolderToNet(bean);
    }
}
