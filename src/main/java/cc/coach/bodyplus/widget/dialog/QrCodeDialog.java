/*
 * Full-screen dialog that shows a QR code image together with a name line. The one-argument
 * constructor sets type 0 and shows the coach's name and QR URL, both read from
 * UserPrefHelperUtils. The three-argument constructor sets type 1 and shows the given student name
 * and image URL, with text_sm hidden. Glide loads the image into image_qr_code, and the close icon
 * dismisses the dialog.
 */
package cc.coach.bodyplus.widget.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import cc.coach.bodyplus.R;
import cc.coach.bodyplus.spref.UserPrefHelperUtils;

import com.bumptech.glide.Glide;

public class QrCodeDialog extends BaseDialog implements View.OnClickListener,DialogInterface.OnDismissListener{
    private ImageView image_close,image_qr_code;
    private Context mContext;
    private TextView text_content,text_name,text_sm,text_content_text;
    //0 教练二维码, 1 学员二维码
    private int type=0;
    //拉学员二维码
    private String name="";
    private String imageUrl="";
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    break;
            }
        }
    };
    public QrCodeDialog(Context context) {
        super(context, R.style.data_tis_dialog);
        // Runs before setContentView; the fullscreen flag is applied only on API 19 and above.
        applyCompat();
        setContentView(R.layout.view_dialog_qrcode);
        mContext = context;
        type = 0;
        initView();

    }

    public QrCodeDialog(Context context, String studentName, String imageUrl) {
        super(context, R.style.data_tis_dialog);
        applyCompat();
        setContentView(R.layout.view_dialog_qrcode);
        mContext = context;
        // type, name and imageUrl must be set before initView, because initView branches on type
        // and reads them.
        type = 1;
        this.name = studentName;
        this.imageUrl = imageUrl;
        initView();
    }

    private void applyCompat() {
        int currentapiVersion = Build.VERSION.SDK_INT;
        if (currentapiVersion >= 19) {
            Window window = this.getWindow();
            window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    private void initView() {
        text_content = findViewById(R.id.text_content);
        text_name = findViewById(R.id.text_name);
        text_sm = findViewById(R.id.text_sm);
        text_content_text = findViewById(R.id.text_content_text);
        image_close = findViewById(R.id.image_close);
        image_qr_code = findViewById(R.id.image_qr_code);
        // Only types 0 and 1 are handled; any other value leaves the default texts and loads no
        // image.
        switch (type){
            case 0:
                text_name.setText("教练："+ UserPrefHelperUtils.Companion.getInstance().getUserName());
                text_sm.setVisibility(View.VISIBLE);
                Glide.with(mContext).load(UserPrefHelperUtils.Companion.getInstance().getUserQrCodeUrl()).centerCrop().into(image_qr_code);
                break;
            case 1:
                text_name.setText("请学员："+name);
                text_content_text.setText("实时接收教练排课、点评通知");
                text_sm.setVisibility(View.GONE);
                Glide.with(mContext).load(imageUrl).centerCrop().into(image_qr_code);
                break;
        }

        image_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // The dialog registers itself as its own dismiss listener, and its onDismiss does nothing.
        setOnDismissListener(this);

    }

    @Override
    public void setOnDismissListener(DialogInterface.OnDismissListener listener) {
        super.setOnDismissListener(listener);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {

    }

    @Override
    public void onClick(View v) {

    }
}
