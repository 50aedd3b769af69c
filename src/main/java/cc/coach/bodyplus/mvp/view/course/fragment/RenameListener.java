package cc.coach.bodyplus.mvp.view.course.fragment;

import cc.coach.bodyplus.utils.courseFile.FileDirBean;
import cc.coach.bodyplus.utils.courseFile.StuCourseFileDirFragmentControl;
import cc.coach.bodyplus.widget.dialog.EditTextBottomDialog;

/**
 * "Rename" dialog of a folder or template: sends the entered name for the bean.
 */
public class RenameListener implements EditTextBottomDialog.OnInputDialogClickListener {

    private FileDirBean bean;

    public RenameListener(FileDirBean bean) {
        this.bean = bean;
    }

    @Override
    public void onCancelBtnClick() {

    }

    @Override
    public void onConfirmBtnClick(String content) {
        StuCourseFileDirFragmentControl.getInstance().reNameFolderNet(content, bean);
    }
}
