/*
 * A drop-down menu with two actions, built once in the constructor from the pop_window layout.
 * Each action closes the window and then calls the matching callback if a listener was registered
 * through setOnPopClickListener. showPopupWindow toggles the window. If the window is hidden, it
 * shows it below the anchor view, shifted left by a fraction of the screen width recorded at
 * construction. If the window is already showing, it dismisses it.
 */
package cc.coach.bodyplus.widget.subject;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import cc.coach.bodyplus.R;
import cc.coach.bodyplus.utils.PhoneUtil;

/**
 * 描述：弹出框
 */
public class MorePopWindow extends PopupWindow {

    private View conentView;
    private int width;
    private OnPopwindowClickeListener listener;

    public MorePopWindow(final Activity context) {
        super(context);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        conentView = inflater.inflate(R.layout.pop_window, null);
        // Display width in pixels, read once; showPopupWindow takes its horizontal offset from it.
        width = context.getWindowManager().getDefaultDisplay().getWidth();
        // 设置弹出窗体的View
        this.setContentView(conentView);
        // 设置弹出窗体的宽
        this.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        // 设置弹出窗体的高
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // 设置弹出窗体可点击
        this.setFocusable(true);
        this.setOutsideTouchable(true);
        this.update();
        // 实例化一个透明的ColorDrawable
        ColorDrawable dw = new ColorDrawable(0000000000);
        // 设置弹出窗体的背景
        this.setBackgroundDrawable(dw);

        TextView seleteCouse = (TextView) conentView.findViewById(R.id.tv_selecte_course);
        TextView deleteCouse = (TextView) conentView.findViewById(R.id.tv_delete_course);

        seleteCouse.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The window closes first, so a click with no listener registered only closes it.
                dismiss();
                if (listener != null) {
                    listener.selecteCourseClick(v);
                }
            }
        });

        deleteCouse.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dismiss();
                if (listener != null) {
                    listener.deleteCourseClick(v);
                }
            }
        });
    }

    /**
     * 显示popupWindow
     *
     * @param parent
     */
    public void showPopupWindow(View parent) {
        if (!this.isShowing()) {
            //三星手机弹出距离不同，适配
            int n = 4;
            if (PhoneUtil.checkIsSamsung()) {
                n = 5;
            }
            // A negative x moves the window left of the anchor's left edge: with a width of 1080,
            // n = 4 gives -270 and n = 5 gives -216.
            this.showAsDropDown(parent, -width / n, 0);
        } else {
            this.dismiss();
        }
    }

    //设置弹框点击监听
    public void setOnPopClickListener(OnPopwindowClickeListener listener) {
        // Passing null stops the callbacks; clicks then only close the window.
        this.listener = listener;
    }

    public interface OnPopwindowClickeListener {
        //删除当前课程
        void deleteCourseClick(View v);

        //查看当前课程
        void selecteCourseClick(View v);
    }
}
