/*
 * Shows a small popup, sized to its content, with a single delete label; tapping the label closes
 * the popup and then notifies the optional listener. The popup is focusable and touchable outside
 * its bounds, with a transparent background.
 */
package cc.coach.bodyplus.widget.popupWindow;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import cc.coach.bodyplus.R;

public class TagsDelPopupWindow extends PopupWindow {

    private OnTagDialogClickListener onTagDialogClickListener;

    public TagsDelPopupWindow(Context mContext) {
        super(mContext);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setOutsideTouchable(true);
        this.setFocusable(true);
        this.setBackgroundDrawable(new ColorDrawable(0x00000000));

        View content = LayoutInflater.from(mContext).inflate(R.layout.dialog_tags_popup,null,false);
        TextView text_del = (TextView) content.findViewById(R.id.text_del);
        text_del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Dismissal comes first and does not depend on the listener, so the popup closes
                // even when none is set.
                dismiss();
                if(onTagDialogClickListener!=null) onTagDialogClickListener.onConfirmBtnClick();
            }
        });
        // The content view is set only after the click handler is attached to its label.
        this.setContentView(content);
    }


    public void setOnTagDialogClickListener(OnTagDialogClickListener onTagDialogClickListener) {
        this.onTagDialogClickListener = onTagDialogClickListener;
    }

    public interface OnTagDialogClickListener {
        void onConfirmBtnClick();
    }

}
