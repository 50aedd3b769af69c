/*
 * Shows a one-button completion dialog and reports the confirm press to a single registered
 * listener. The constructor inflates the layout and looks up the views, so the title and body
 * setters work as soon as an instance exists.
 */
package cc.coach.bodyplus.widget.assess;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import cc.coach.bodyplus.R;
import cc.coach.bodyplus.widget.dialog.BaseDialog;

public class AssessDoneDialog extends BaseDialog implements View.OnClickListener {

    private TextView confirmBtn;
    private TextView titleTv;
    private TextView contentTv;
    private OnInputDialogClickListener mListener;

    public interface OnInputDialogClickListener {
        void onConfirmBtnClick();
    }

    public AssessDoneDialog(Context context) {
        super(context);
        setContentView(R.layout.layout_dialog_done);
        initView();
    }

    public void setTitleTxt(String title) {
        titleTv.setText(title);
    }

    public void setContentTxt(String content) {
        contentTv.setText(content);
    }

    public void setDialogClickListener(OnInputDialogClickListener listener) {
        mListener = listener;
    }

    /**
     * Runs after setContentView in the constructor, because the views can only be found once the
     * layout is inflated.
     */
    private void initView() {
        confirmBtn = (TextView) findViewById(R.id.dialog_confirm_btn);
        confirmBtn.setOnClickListener(this);
        titleTv = (TextView) findViewById(R.id.title);
        contentTv = (TextView) findViewById(R.id.content);
    }

    @Override
    public void onClick(View view) {
        // The dialog is dismissed first, so it is already closing when the listener runs.
        if (view == confirmBtn) {
            dismiss();
            mListener.onConfirmBtnClick();
        }
    }

}
