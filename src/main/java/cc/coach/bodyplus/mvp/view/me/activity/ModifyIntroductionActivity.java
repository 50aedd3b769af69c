/*
 * Edits a personal introduction and returns it to the caller. It reuses the shared
 * nick-and-introduction layout: initView shows the introduction block and hides the name field,
 * then calls initData. initData pre-fills the text from the "introduction" extra and attaches a
 * TextWatcher that keeps a remaining-characters counter at 50 minus the trimmed length. The
 * confirm view in the title bar is bound through @OnClick and leads to commit, which returns the
 * trimmed text with RESULT_OK only when it differs from the original.
 */
package cc.coach.bodyplus.mvp.view.me.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cc.coach.bodyplus.R;
import cc.coach.bodyplus.mvp.view.base.BaseActivity;
import cc.coach.bodyplus.utils.ScreenUtils;
import cc.coach.bodyplus.widget.dialog.ProgressDialog;
import cc.coach.bodyplus.widget.dialog.ToastUtil;

public class ModifyIntroductionActivity extends BaseActivity{

    @BindView(R.id.et_introduction)
    EditText etIntroduction;
    @BindView(R.id.tv_introduction_length)
    TextView tvLength;
    @BindView(R.id.rl_introduction)
    RelativeLayout rlIntroduction;
    @BindView(R.id.et_name)
    EditText et_name;
    private ProgressDialog progressDialog;
    /**
     * Holds the text received from the caller; commit compares the edited text against it to
     * decide whether there is anything to return.
     */
    private String oldIntroduction;
    private TextView titleRightTextView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getContentView() {
        return R.layout.act_modify_nick_and_introduction;
    }

    @Override
    protected void initComponent() {
    }

    @Override
    public void initView() {
        ScreenUtils.setAllowFullScreen(getTitleTextView(), this, true);
        getTitleLeftImageButton().setVisibility(View.VISIBLE);
        setTitle("个人简介");
        titleRightTextView = getTitleRightTextView();
        titleRightTextView.setText("确定");
        titleRightTextView.setVisibility(View.VISIBLE);
        rlIntroduction.setVisibility(View.VISIBLE);
        et_name.setVisibility(View.GONE);
        initData();
    }

    public void initData(){
        oldIntroduction = getIntent().getStringExtra("introduction");
        etIntroduction.setText(oldIntroduction);
        int etLength = etIntroduction.getText().toString().trim().length();
        // The counter uses the trimmed length: "hello " trims to 5 characters, so the counter
        // shows 45.
        int tvLengthTxt = 50 - etLength;
        // Concatenating with "" selects setText(CharSequence); passing the bare int would choose
        // the overload that treats it as a string resource id.
        tvLength.setText(""+tvLengthTxt);
        // The cursor goes to the trimmed length, so with text "ab  " it lands at 2, before the
        // trailing spaces.
        etIntroduction.setSelection(etLength);

        etIntroduction.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // The counter is recomputed on every edit and goes negative past 50 trimmed
                // characters; for example, 53 characters show -3.
                int tvLengthTxt = 50 - (s.toString().trim().length());
                tvLength.setText(""+tvLengthTxt);
            }

            @Override
            public void afterTextChanged(Editable s) {
                // This check uses the untrimmed length, so the toast appears once the text reaches
                // 50 characters including spaces and repeats on each further edit.
                int length = s.length();
                if (length > 49){
                    ToastUtil.show("亲,只能输入50个字哦 ~~ ");
                }
            }
        });
    }

    @Override
    @OnClick({R.id.tv_multi_title_right})
    public void onClickView(View v) {
        switch (v.getId()){
            case R.id.tv_multi_title_right:
                commit();
                break;
        }
    }

    private void commit(){
        String newIntroduction = etIntroduction.getText().toString().trim();
        // The original text is compared with the trimmed edit as it stands. For example, an
        // original "  hi" against the edit "hi" counts as changed and is returned.
        if (oldIntroduction.equals(newIntroduction)){
            ToastUtil.show("亲 简介未更改哦~");
        }else {
            newIntroduction = null == newIntroduction ? "" : newIntroduction;
            Intent intent = new Intent();
            // The result key matches the extra read in initData, so the caller reads and writes
            // the same name.
            intent.putExtra("introduction",newIntroduction);
            setResult(RESULT_OK,intent);
            finish();
        }
    }

    @Override
    protected void receiveMessage(Message msg) {

    }
}
