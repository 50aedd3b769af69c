/*
 * Dialog whose showDialog applies a photo-view window animation and then shows the window; setView
 * only stores the given view in the public item field.
 */
package cc.coach.bodyplus.widget.dialog;

import android.content.Context;
import android.view.View;
import android.view.Window;

import cc.coach.bodyplus.R;

public class ShowBigImageDialog extends BaseDialog {
    public View item;
    private Window window = null;

    public ShowBigImageDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public void setView(View item) {
        this.item = item;
    }

    public void showDialog() {
        // The animation is set before show so that it takes effect on this showing.
        windowDeploy();
        show();
    }

    /**
     * 设置窗口显示
     */
    public void windowDeploy() {
        window = getWindow(); // 得到对话框窗口
        window.setWindowAnimations(R.style.showPhotoViewAnimation); // 设置窗口弹出动画
    }

}
