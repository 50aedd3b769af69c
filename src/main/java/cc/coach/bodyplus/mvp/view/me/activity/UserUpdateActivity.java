/*
 * Edit screen for one profile text, picked by the "type" extra: "1" gives one title and any other
 * value gives the other. initView binds the injected presenter to this view, fills the EditText
 * from the "content" extra and shows how many of 200 characters are left. Saving sends the type
 * and the trimmed text through presenter.toUpdateUserData. When the presenter calls back
 * toUpdateUserView, the returned experience goes back with RESULT_OK and the activity finishes.
 */
package cc.coach.bodyplus.mvp.view.me.activity;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import cc.coach.bodyplus.R;
import cc.coach.bodyplus.mvp.module.me.entity.UserHomePageBean;
import cc.coach.bodyplus.mvp.module.me.entity.UserPhotoBean;
import cc.coach.bodyplus.mvp.module.me.entity.UserUpdateBean;
import cc.coach.bodyplus.mvp.presenter.me.impl.UserPhotoPresenterImpl;
import cc.coach.bodyplus.mvp.view.base.MeBaseActivity;
import cc.coach.bodyplus.mvp.view.me.view.UserPhotoView;
import cc.coach.bodyplus.utils.ScreenUtils;
import cc.coach.bodyplus.widget.dialog.ToastUtil;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

import okhttp3.ResponseBody;

public class UserUpdateActivity extends MeBaseActivity implements View.OnClickListener,UserPhotoView {

    private EditText et_content ;
    private TextView tvLength ;
    /**
     * Starts as "1" but initView replaces it with the extra, which has to be present because
     * equalsIgnoreCase is called on it.
     */
    private String type = "1" ;
    private String content ="";

    /**
     * Assigned by UserUpdateActivity_MembersInjector when meComponent.inject runs; it is
     * package-private so that injector can write it.
     */
    @Inject
    UserPhotoPresenterImpl presenter ;

    @Override
    public int getContentView() {
        return R.layout.activity_teach_style;
    }

    @Override
    protected void initInject() {
        meComponent.inject(this);
    }

    @Override
    protected void setPresenter() {
        setMPresenter(presenter);
    }

    @Override
    public void initView() {


        presenter.onBindView(this);
        ScreenUtils.setAllowFullScreen(getTitleTextView(), this, true);
        getTitleLeftImageButton().setVisibility(View.VISIBLE);
        getTitleRightTextView().setVisibility(View.VISIBLE);
        getTitleRightTextView().setText(getString(R.string.confirm_save));

        type = getIntent().getStringExtra("type");
        if(type.equalsIgnoreCase("1")){
            setTitle("个人经历");
        }else {
            setTitle("专业资质");
        }
        content = getIntent().getStringExtra("content");

        et_content = (EditText) findViewById(R.id.et_content);
        tvLength = (TextView) findViewById(R.id.tv_nick_length);
        if(content!=null){
            et_content.setText(content);
            // The cursor goes to the end of the text but never past index 200; with 250 characters
            // of content it lands at 200.
            if(content.length()>200){
                et_content.setSelection(200);
            }else {
                et_content.setSelection(content.length());
            }
        }
        // The counter starts at 200 minus the prefilled length: 150 characters leave 50, and 230
        // leave -30, since nothing clamps it.
        int etLength = content == null ? 0 : content.length() ;
        int tvLengthTxt = 200 - etLength ;
        tvLength.setText(""+tvLengthTxt);
        et_content.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                int etLength = s.length() ;
                int tvLengthTxt = 200 - etLength ;
                tvLength.setText(""+tvLengthTxt);
            }

            @Override
            public void afterTextChanged(Editable s) {
                // This only warns about text over 200 characters; it does not shorten the text.
                if(s.length()>200){
                    ToastUtil.show("最多只能输入200个字哦 ~~");
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Compared by identity with the title's right TextView, so any other view passed in is
        // ignored.
        if(v==getTitleRightTextView()){
            comitData();

        }
    }

    private void comitData(){

        // This local shadows the content field. Input made only of whitespace trims to empty and
        // is rejected before any request.
        String content = et_content.getText().toString().trim() ;
        if(TextUtils.isEmpty(content)){
            ToastUtil.showToast("不能为空！");
            return ;
        }


        Map<String,String> params = new HashMap<>();
        params.put("type",type);
        params.put("content",content);
        presenter.toUpdateUserData(params);


    }


    @Override
    public void showProgress(boolean pullToRefresh) {

    }

    @Override
    public void hideProgress() {

    }

    @Override
    public void showErrorMsg(String errorMsg) {

    }

    @Override
    public void loadData(boolean pullToRefresh) {

    }

    @Override
    public void toUserUploadPhotoView(UserPhotoBean bean) {

    }

    @Override
    public void toUpdateUserView(UserUpdateBean bean) {
       // The result carries only the experience value from the response, under the key
       // "experience", whatever the type was.
       Intent intent = new Intent() ;
        intent.putExtra("experience",bean.getExperience());
        setResult(RESULT_OK,intent);
        finish();
    }

    @Override
    public void toUserDelPhotoView(ResponseBody bean) {

    }

    @Override
    public void toUserGetView(UserHomePageBean bean) {

    }

}
