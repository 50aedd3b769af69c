/*
 * Turns the confirm input of an EditTextCenterDialog into a create-folder request: a new
 * FileDirBean with the stored parent folder and the typed name goes to the shared
 * StuCourseFileDirFragmentControl.
 */
package cc.coach.bodyplus.mvp.view.course.fragment;

import cc.coach.bodyplus.utils.courseFile.FileDirBean;
import cc.coach.bodyplus.utils.courseFile.StuCourseFileDirFragmentControl;
import cc.coach.bodyplus.widget.dialog.EditTextCenterDialog;

/**
 * "Create topic folder" dialog: the entered name becomes a new folder inside parentFolder.
 */
public class FolderNameListener implements EditTextCenterDialog.OnInputDialogClickListener {

    private String parentFolder;

    public FolderNameListener(String parentFolder) {
        this.parentFolder = parentFolder;
    }

    @Override
    public void onCancelBtnClick() {

    }

    @Override
    public void onConfirmBtnClick(String input) {
        // A new bean is built on each confirm, so repeated confirms send separate requests; the
        // input is used as entered, empty text included, with no check here.
        FileDirBean bean = new FileDirBean();
        bean.parentFolder = parentFolder;
        bean.folderName = input;
        StuCourseFileDirFragmentControl.getInstance().createFolderToNet(bean);
    }
}
