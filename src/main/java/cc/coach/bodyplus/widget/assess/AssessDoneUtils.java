/*
 * Builds, fills and shows an AssessDoneDialog in one call. The body text is a fixed prefix
 * followed by the score string exactly as given, with no formatting.
 */
package cc.coach.bodyplus.widget.assess;

import cc.coach.bodyplus.mvp.view.base.BaseActivity;

public class AssessDoneUtils {

    public static void showAssessDoneDialog(BaseActivity activity,
            String title, String score, AssessDoneDialog.OnInputDialogClickListener listener) {
        AssessDoneDialog assessDoneDialog = new AssessDoneDialog(activity);
        assessDoneDialog.setTitleTxt(title);
        assessDoneDialog.setContentTxt("本次测试结果为：" + score);
        assessDoneDialog.setDialogClickListener(listener);
        assessDoneDialog.show();
    }
}
