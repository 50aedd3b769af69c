/*
 * Lets the user edit a course name and hand it back to the calling screen as an activity result.
 * initView sets up the title bar with cancel and confirm actions and pre-fills the edit field from
 * the "courseName" extra. It also schedules the soft keyboard to open 250 ms later on a Timer
 * thread. onClickView first hides that keyboard if it was opened. Cancel then finishes without a
 * result, while confirm returns a non-blank trimmed name under the same "courseName" key with
 * RESULT_OK.
 */
package cc.coach.bodyplus.mvp.view.me.activity;

import android.content.Intent;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import cc.coach.bodyplus.R;
import cc.coach.bodyplus.mvp.view.base.MeBaseActivity;
import cc.coach.bodyplus.utils.ScreenUtils;
import cc.coach.bodyplus.widget.DeleteEditText;
import cc.coach.bodyplus.widget.dialog.ToastUtil;

import java.util.Timer;
import java.util.TimerTask;

public class CourseNameActivity extends MeBaseActivity {
    private DeleteEditText editText;
    /**
     * Assigned only when the delayed keyboard task runs, so it stays null if the user taps a
     * title-bar action within the first 250 ms.
     */
    private InputMethodManager inputManager;

    @Override
    protected int getContentView() {
        return R.layout.activity_course_name;
    }

    @Override
    protected void initInject() {

    }

    @Override
    protected void initView() {
        ScreenUtils.setAllowFullScreen(getTitleTextView(), this, true);
        setTitle(getString(R.string.train_course_name));
        getTitleLeftTextView().setVisibility(View.VISIBLE);
        getTitleLeftTextView().setText(getString(R.string.cancel));
        getTitleRightTextView().setVisibility(View.VISIBLE);
        getTitleRightTextView().setText(getString(R.string.confirm_qd));

        editText = (DeleteEditText) findViewById(R.id.et_course_name);
        String courName = getIntent().getStringExtra("courseName");
        if (!TextUtils.isEmpty(courName)) {
            editText.setText(courName);
            // The cursor goes to the end of the text but never past index 10: a 14-character name
            // puts it at 10, and a 6-character name puts it at 6.
            if (courName.length() >= 10) {
                editText.setSelection(10);
            } else {
                editText.setSelection(courName.length());
            }
        }
        // Both title-bar views report to onClickView through this activity as their listener,
        // where they are told apart by identity.
        getTitleLeftTextView().setOnClickListener(this);
        getTitleRightTextView().setOnClickListener(this);


        // Show the soft keyboard shortly after the view is laid out
        final Timer timer = new Timer();
        TimerTask task = new TimerTask() {
            @Override
            public void run() {
                // Cancelling inside the single run ends the Timer's background thread once the
                // keyboard request is made.
                timer.cancel();
                inputManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                inputManager.showSoftInput(editText, 0);
            }
        };
        // The 250 ms delay gives the edit field time to be attached to the window before the
        // keyboard is requested for it.
        timer.schedule(task, 250);
    }

    @Override
    protected void setPresenter() {

    }

    @Override
    protected void receiveMessage(Message msg) {

    }

    @Override
    protected void onClickView(View v) {
        // The null check covers clicks that arrive before the timer task has fetched the input
        // manager.
        if (inputManager != null) {
            inputManager.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        }
        if (v == getTitleLeftTextView()) {
            finish();
        } else if (v == getTitleRightTextView()) {
            String courseName = editText.getText().toString().trim();
            // Whitespace-only input trims to an empty string, so it shows the warning toast and
            // keeps the screen open instead of returning a result.
            if (TextUtils.isEmpty(courseName)) {
                ToastUtil.show(getString(R.string.train_null_input));
            } else {
                Intent intent = new Intent();
                intent.putExtra("courseName", courseName);
                setResult(RESULT_OK, intent);
                finish();
            }
        }
    }
}
