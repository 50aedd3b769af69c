/*
 * Bottom sheet offering two choices, each on its own row. Tapping a row dismisses the sheet and
 * then calls either sendPersonClass or sendVideoClass on the listener. If the listener is null,
 * taps do nothing and the sheet stays open.
 */
package cc.coach.bodyplus.widget.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import cc.coach.bodyplus.R;

/**
 * 发布课程的 选择
 */

public class SendClassDialog extends BaseDialog  {
    private Context mContext;
    private SendClassListener sendClassListener;

    public SendClassDialog(Context context, SendClassListener listener) {
        super(context, R.style.MyDialog);
        setContentView(R.layout.view_dialog_send_class);
        // The window attributes are set after setContentView, which gives a full-width sheet with
        // content height, anchored at the bottom.
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
        mContext = context;
        this.sendClassListener = listener;
        initView();
    }

    private void initView() {
        LinearLayout ll_send_person = findViewById(R.id.ll_send_person);
        ll_send_person.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The null check guards both the dismiss and the callback, so the sheet closes
                // only when a listener is there to receive the choice.
                if(sendClassListener != null){
                    dismiss();
                    sendClassListener.sendPersonClass();
                }
            }
        });
        LinearLayout ll_send_video = findViewById(R.id.ll_send_video);
        ll_send_video.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(sendClassListener != null){
                    dismiss();
                    sendClassListener.sendVideoClass();
                }

            }
        });

    }
    public interface SendClassListener{
        void sendPersonClass();
        void sendVideoClass();
    }
}
