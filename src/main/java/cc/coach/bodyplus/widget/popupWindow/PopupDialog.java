/*
 * Shows a popup with two tappable rows, up and down, each with an icon and a label, and reports
 * taps to an optional OnPopClickListener. The constructor inflates one of two layouts, makes the
 * window background transparent, looks up the row views and wires their clicks. It also adds a
 * touch handler on the root view that closes the popup when a release lands outside the band
 * between two child views. After construction, callers fill the rows with their setters, recolor
 * the labels or change pop_layout's background. They attach the listener separately, and a row tap
 * has no effect until one is set.
 */
package cc.coach.bodyplus.widget.popupWindow;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.annotation.DrawableRes;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cc.coach.bodyplus.R;

public class PopupDialog extends XPopupWindow {

    private TextView tv_up;
    private TextView tv_down;

    private View pop_layout;

    private LinearLayout linear_up;
    private LinearLayout linear_down;

    private View mMenuView;
    private OnPopClickListener mListener;

    private ImageView iv_up;
    private ImageView iv_down;

    public PopupDialog(Context context, int type) {
        super(context);
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Type 2 uses the second layout sized to its content; any other value uses the first
        // layout stretched to the parent's full width, and both are focusable.
        if (type == 2) {
            mMenuView = inflater.inflate(R.layout.view_dialog_pop_dialog2, null);
            // 设置弹出窗体的View
            this.setContentView(mMenuView);
            // 设置弹出窗体的宽

            this.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
            // 设置弹出窗体的高

            this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            // 设置弹出窗体可点击
            this.setFocusable(true);
        } else {
            mMenuView = inflater.inflate(R.layout.view_dialog_pop_dialog, null);
            // 设置弹出窗体的View
            this.setContentView(mMenuView);
            // 设置弹出窗体的宽

            this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            // 设置弹出窗体的高

            this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            // 设置弹出窗体可点击
            this.setFocusable(true);
        }


        // Color 0 is fully transparent, so only the inflated layout's own backgrounds are visible.
        ColorDrawable dw = new ColorDrawable(0);
        // 设置弹出窗体的透明背景
        this.setBackgroundDrawable(dw);

        iv_up = (ImageView) mMenuView.findViewById(R.id.iv_up);
        iv_down = (ImageView) mMenuView.findViewById(R.id.iv_down);


        tv_up = (TextView) mMenuView.findViewById(R.id.tv_up);
        tv_down = (TextView) mMenuView.findViewById(R.id.tv_down);

        pop_layout = mMenuView.findViewById(R.id.pop_layout);
        // linear_up and linear_down must exist in whichever layout was inflated, or attaching
        // their click listeners below throws.
        linear_up = (LinearLayout) mMenuView.findViewById(R.id.linear_up);
        linear_down = (LinearLayout) mMenuView.findViewById(R.id.linear_down);


        linear_up.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // With no listener set, a tap does nothing, not even dismissing; with one set, the
                // popup is dismissed before the callback runs.
                if (mListener != null) {
                    PopupDialog.this.dismiss();
                    mListener.onUpClick();
                }
            }
        });

        linear_down.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    PopupDialog.this.dismiss();
                    mListener.onDownClick();
                }
            }
        });

        // mMenuView添加OnTouchListener监听判断获取触屏位置如果在选择框外面则销毁弹出框
        mMenuView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                // Positions are in the root view's coordinates: a release above pop_layout's top
                // or below the top of the child with id view closes the popup, e.g. with tops 200
                // and 600, y 150 or 650 dismisses while 400 does not.
                int height = mMenuView.findViewById(R.id.pop_layout).getTop();
                int height1 = mMenuView.findViewById(R.id.view).getTop();
                int y = (int) event.getY();
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (y < height) {

                        dismiss();
                    } else if (y > height1) {
                        dismiss();
                    }
                }
                // Returning true consumes every touch on the root, including down and move events,
                // not just the release.
                return true;
            }
        });

    }

    public void setOnPopClickListener(OnPopClickListener itemsOnClick) {
        this.mListener = itemsOnClick;
    }

    /**
     * The string goes through Color.parseColor, such as "#FF0000", so an unparseable value throws
     * IllegalArgumentException; both labels get the same color.
     */
    public void setTextColor(String color) {
        tv_up.setTextColor(Color.parseColor(color));
        tv_down.setTextColor(Color.parseColor(color));
    }

    public interface OnPopClickListener {
        public void onUpClick();

        public void onDownClick();
    }

    public void setUpImageViewAndText(@DrawableRes int IgRes, String str) {
        iv_up.setImageResource(IgRes);
        tv_up.setText(str);
    }

    public void setDownImageViewAndText(@DrawableRes int IgRes, String str) {
        iv_down.setImageResource(IgRes);
        tv_down.setText(str);
    }

    /**
     * This changes pop_layout's background, not the transparent window background set in the
     * constructor.
     */
    public void setBackgroundResource(int res) {
        pop_layout.setBackgroundResource(res);
    }

}
