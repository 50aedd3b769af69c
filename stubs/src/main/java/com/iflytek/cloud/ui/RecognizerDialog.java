/*
 * Stand-in for the iFlytek MSC speech SDK's dictation dialog (not available), written from the app's
 * calls. The cloud speech engine cannot be reached from here, so showing the dialog tells the user
 * that dictation is unavailable and answers the listener's onError; a tap outside closes it.
 */
package com.iflytek.cloud.ui;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.SpeechError;

public class RecognizerDialog extends Dialog {
    /** No network connection to the speech engine. */
    private static final int ERROR_NO_NETWORK = 20001;
    private static final String MESSAGE = "语音识别服务不可用";

    private RecognizerDialogListener listener;

    public RecognizerDialog(Context context, InitListener initListener) {
        super(context);
        TextView message = new TextView(context);
        int pad = (int) (24 * context.getResources().getDisplayMetrics().density);
        message.setPadding(pad, pad, pad, pad);
        message.setText(MESSAGE);
        setContentView(message);
        setCanceledOnTouchOutside(true);
        if (initListener != null) {
            initListener.onInit(0);
        }
    }

    public void setListener(RecognizerDialogListener l) {
        this.listener = l;
    }

    @Override
    public void show() {
        super.show();
        if (listener != null) {
            listener.onError(new SpeechError(ERROR_NO_NETWORK, MESSAGE));
        }
    }
}
