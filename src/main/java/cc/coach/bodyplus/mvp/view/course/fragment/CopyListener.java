package cc.coach.bodyplus.mvp.view.course.fragment;

import cc.coach.bodyplus.utils.courseFile.FileDirBean;
import cc.coach.bodyplus.utils.courseFile.StuCourseFileDirFragmentControl;
import cc.coach.bodyplus.widget.dialog.EditTextBottomDialog;

/**
 * "Create a copy of the lesson plan" dialog: copies the template under the entered name into the
 * same folder.
 */
public class CopyListener implements EditTextBottomDialog.OnInputDialogClickListener {

    private FileDirBean bean;

    public CopyListener(FileDirBean bean) {
        this.bean = bean;
    }

    @Override
    public void onCancelBtnClick() {

    }

    @Override
    public void onConfirmBtnClick(String content) {
        StuCourseFileDirFragmentControl.getInstance().copyFileToNet(content, bean);
    }
}
