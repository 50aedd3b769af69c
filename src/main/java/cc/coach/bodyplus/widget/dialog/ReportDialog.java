/*
 * Dialog that lists five heart-rate bands derived from a maximum heart rate. That maximum is
 * either passed in directly or computed by TrainUtil.getMaxHeart from a birth string. initView
 * sets a font from assets on the five labels and fills them with bands from 50% to 100% of the
 * maximum. After layout, the window height is set to the root view's height, and the delete icon
 * dismisses the dialog.
 */
package cc.coach.bodyplus.widget.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cc.coach.bodyplus.App;
import cc.coach.bodyplus.R;
import cc.coach.bodyplus.utils.subject.TrainUtil;

public class ReportDialog extends Dialog implements View.OnClickListener {
    private OnUpdateDialogClickListener mListener;
    private Context mContext;
    ImageView imageDel;
    TextView text_0_60,text_60_70,text_70_80,text_80_90,text_90;
    private int maxHeart;
    private LinearLayout ll_root;

    /**
     * The two constructors differ in dialog style and in where maxHeart comes from; both then
     * inflate the same layout.
     */
    public ReportDialog(Context context,String birth) {
        super(context, R.style.customDialog_anim);
        this.mContext = context;
        maxHeart = TrainUtil.getMaxHeart(birth);
        setContentView(R.layout.view_dialog_report);
        initView();

    }
    public ReportDialog(Context context,int maxHeart) {
        super(context, R.style.Sheet_Dialog);
        this.mContext = context;
        this.maxHeart = maxHeart;
        setContentView(R.layout.view_dialog_report);
        initView();

    }

    @SuppressLint("SetTextI18n")
    private void initView() {
        imageDel = findViewById(R.id.image_del);
        imageDel.setOnClickListener(this);
        text_0_60 = findViewById(R.id.text_0_60);
        text_60_70 = findViewById(R.id.text_60_70);
        text_70_80 = findViewById(R.id.text_70_80);
        text_80_90 = findViewById(R.id.text_80_90);
        text_90 = findViewById(R.id.text_90);
        ll_root = findViewById(R.id.ll_root);

        // Posting defers the read until after layout, so getHeight reflects the measured root. If
        // it is still 0, App.PHONE_HEIGHT is used instead.
        ll_root.post(new Runnable() {
            @Override
            public void run() {
                if(ll_root != null){
                    int  height =  ll_root.getHeight();
                    if(height == 0){
                        height = App.PHONE_HEIGHT;
                    }
                    changeHeight(height);
                }

            }
        });

        Typeface TypeFaceYaHei = Typeface.createFromAsset(mContext.getAssets(), "fonts/2.TTF");
        text_0_60.setTypeface(TypeFaceYaHei);
        text_60_70.setTypeface(TypeFaceYaHei);
        text_70_80.setTypeface(TypeFaceYaHei);
        text_80_90.setTypeface(TypeFaceYaHei);
        text_90.setTypeface(TypeFaceYaHei);

        // Each boundary is rounded up, and neighbouring labels share endpoints. For example,
        // maxHeart 185 gives 93, 111, 130, 148, 167 and 185, so text_0_60 shows "93-111" and
        // text_90 shows "167-185".
        int heart_50 = (int) Math.ceil(maxHeart*5/10.0);
        int heart_60 = (int) Math.ceil(maxHeart*6/10.0);
        int heart_60_70 = (int) Math.ceil(maxHeart*7/10.0);
        int heart_70_80 = (int) Math.ceil(maxHeart*8/10.0);
        int heart_80_90 = (int) Math.ceil(maxHeart*9/10.0);
        int heart_90 = (int) Math.ceil(1*maxHeart);

        text_0_60.setText(heart_50+"-"+heart_60);
        text_60_70.setText(heart_60+"-"+heart_60_70);
        text_70_80.setText(heart_60_70+"-"+heart_70_80);
        text_80_90.setText(heart_70_80+"-"+heart_80_90);
        text_90.setText(heart_80_90+"-"+heart_90);
    }

    /**
     * Only the height is replaced; the other window attributes are written back unchanged.
     */
    private void changeHeight(int height) {
        Window mWindow = getWindow();
        WindowManager.LayoutParams lp = mWindow.getAttributes();
        lp.height = height;
        mWindow.setAttributes(lp);
    }

    @Override
    public void setOnDismissListener(DialogInterface.OnDismissListener listener) {
        super.setOnDismissListener(listener);
    }

    public void setDialogClickListener(OnUpdateDialogClickListener mListener) {
        this.mListener = mListener;
    }

    @Override
    public void onClick(View v) {
        // Only the image_del view is wired to this listener, so any other id falls through and
        // does nothing.
        switch (v.getId()) {
            case R.id.image_del:
                dismiss();
                break;
            default:
        }

    }

    public interface OnUpdateDialogClickListener {

        void onCancelBtnClick();
    }
}
