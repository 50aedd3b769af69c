/*
 * Edits a nickname and returns it to the calling screen. initView sets up the title bar with a
 * back button and a confirm view, then initData pre-fills et_name from the "nick" extra. A tap on
 * the confirm view, bound through @OnClick, runs commit. commit returns the trimmed name under
 * "nick" with RESULT_OK when it differs from the original; otherwise it shows a toast and keeps
 * the screen open.
 */
package cc.coach.bodyplus.mvp.view.me.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cc.coach.bodyplus.R;
import cc.coach.bodyplus.mvp.view.base.BaseActivity;
import cc.coach.bodyplus.utils.ScreenUtils;
import cc.coach.bodyplus.widget.dialog.ToastUtil;

public class ModifyNickActivity extends BaseActivity {


    @BindView(R.id.et_name)
    EditText et_name;

    /**
     * Holds the value received in the "nick" extra; commit compares the edited text against it.
     */
    private String oldName;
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
        setTitle(R.string.login_nick);
        titleRightTextView = getTitleRightTextView();
        titleRightTextView.setText(R.string.confirm_qd);
        titleRightTextView.setVisibility(View.VISIBLE);
        getTitleLeftImageButton().setVisibility(View.VISIBLE);
        initData();

    }

    public void initData() {
        oldName = getIntent().getStringExtra("nick");
        // The text is written without moving the cursor, unlike the course-name and introduction
        // screens.
        et_name.setText(oldName);
    }

    @OnClick({R.id.tv_multi_title_right})
    @Override
    public void onClickView(View v) {
        switch (v.getId()) {
            case R.id.tv_multi_title_right:
                commit();
                break;
        }
    }

    private void commit() {
        String newName = et_name.getText().toString().trim();
        // The original is compared with the trimmed edit. "Anna " against an untouched "Anna "
        // edit trims to "Anna", so it counts as changed and is returned.
        if (oldName.equals(newName)) {
            ToastUtil.show("备注未更改");
        } else {
            newName = null == newName ? "" : newName;
            Intent intent = new Intent();
            // The result key matches the extra read in initData, so the caller uses one name for
            // both directions.
            intent.putExtra("nick", newName);
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    @Override
    protected void receiveMessage(Message msg) {

    }
}
