/*
 * Builds a bottom-anchored dialog for naming an action, choosing one of two radio types and
 * picking a category from a grid that slides into view. The category list passed to the
 * constructor supplies the grid labels in order. A grid tap copies that entry's name into text_dw
 * and its id into text_dw's tag, which confirm reads later. Tapping the unit text or its row
 * slides the top section up and shows the grid; picking an item slides it back and hides the grid.
 * isOpen stops the open path from running twice. Confirm checks the name, the tag and a radio
 * choice before it dismisses and passes the name, a type code and the category id to the listener.
 */
package cc.coach.bodyplus.widget.dialog;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.animation.OvershootInterpolator;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cc.coach.bodyplus.R;
import cc.coach.bodyplus.mvp.module.course.entity.AddActionGroupBean;
import cc.coach.bodyplus.mvp.module.me.entity.StuffUnitBean;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

public class PersonalActionDialog extends BaseDialog implements android.view.View.OnClickListener {
    private ImageButton cancel, confirm;
    private TextView titleTv;
    private View mainView;
    private EditText edit_name;
    private ImageView image_down;
    private RadioButton rb_min, rb_num;
    /**
     * Type code sent on confirm: "5" when rb_min is checked, "1" when rb_num is checked.
     */
    private String rb_class;
    private GridView train_grid;
    private ArrayAdapter<String> adapter;
    private TextView text_dw;
    private RelativeLayout relative_type, relative_bottom_bg;
    private LinearLayout linear_top;
    private OnInputDialogClickListener mListener;
    /**
     * True while the grid is open; only a grid item tap sets it back to false.
     */
    private boolean isOpen = false;
    /**
     * Cached upward offset for showGridView; -1 means it has not been measured yet.
     */
    int height = -1;
    /**
     * Index-aligned with the grid labels, so a tapped grid position also indexes this list; its
     * order and size must not change after construction.
     */
    private ArrayList<AddActionGroupBean> trainType;
    private Context mContext;

    public interface OnInputDialogClickListener {

        void onCancelBtnClick();

        void onConfirmBtnClick(String name, String unit, String unitId);
    }

    public PersonalActionDialog(Context context, ArrayList<AddActionGroupBean> trainType) {
        super(context, R.style.MyDialog);
        setContentView(R.layout.view_dialog_personal_action);
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        android.view.WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = android.view.WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = android.view.WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        mContext = context;
        this.trainType = trainType;
        initView();
    }

    public void setTitleTxt(String title) {
        titleTv.setText(title);
    }

    /**
     * Moves the cursor to the end when the name is non-empty; null or empty text skips the
     * selection.
     */
    public void setNameTxt(String name) {
        edit_name.setText(name);
        if (name != null && !name.equalsIgnoreCase("")) {
            if (name.length() > 0) {
                edit_name.setSelection(name.length());
            }
        }
    }

    /**
     * Presets the category the same way a grid tap does, storing the id in the tag that confirm
     * requires, and shows the bottom background.
     */
    public void setTrainUnit(String name, String id) {
        text_dw.setText(name);
        text_dw.setTag(id);
        relative_bottom_bg.setVisibility(View.VISIBLE);
    }

    /**
     * Checks the radio for the first unit whose id is 1 or 5 and then stops. For example, ids [3,
     * 5, 1] check rb_min and set rb_class to 5. With neither id present, nothing changes.
     */
    public void setTrainType(ArrayList<StuffUnitBean> fieldUnit) {

        for (int i = 0; i < fieldUnit.size(); i++) {
            if (fieldUnit.get(i).getUnitId().equalsIgnoreCase("1")) {
                rb_num.setChecked(true);
                rb_class = "1";
                break;
            } else if (fieldUnit.get(i).getUnitId().equalsIgnoreCase("5")) {
                rb_min.setChecked(true);
                rb_class = "5";
                break;
            }
        }
    }

    public void setDialogClickListener(OnInputDialogClickListener listener) {
        mListener = listener;
    }

    private void initView() {
        mainView = findViewById(R.id.main);
        relative_bottom_bg = findViewById(R.id.relative_bottom_bg);

        linear_top = findViewById(R.id.linear_top);
        relative_type = findViewById(R.id.relative_type);
        relative_type.setOnClickListener(this);
        cancel = findViewById(R.id.cancel);
        cancel.setOnClickListener(this);

        confirm = findViewById(R.id.confirm);
        confirm.setOnClickListener(this);

        titleTv = findViewById(R.id.input_title);
        image_down = findViewById(R.id.image_down);
        text_dw = findViewById(R.id.text_dw);
        text_dw.setOnClickListener(this);
        edit_name = findViewById(R.id.edit_name);
        rb_min = findViewById(R.id.rb_min);
        rb_num = findViewById(R.id.rb_num);

        train_grid = findViewById(R.id.train_grid);
        // The grid is a ListView-style widget, so it lists the category names through an
        // ArrayAdapter on the tag item layout.
        ArrayList<String> names = new ArrayList<>();
        // Labels are added in list order, which keeps each grid position equal to its index in
        // trainType.
        for (AddActionGroupBean group : trainType) {
            names.add(group.getCategoryName());
        }
        adapter = new ArrayAdapter<>(mContext, R.layout.item_train_type, R.id.tv_tag, names);
        train_grid.setAdapter(adapter);
        train_grid
                .setOnItemClickListener(new AdapterView.OnItemClickListener() {

                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // Clears the flag that the open paths test, rotates the arrow back from
                        // 180 to 0 degrees and slides the top section down.
                        isOpen = false;
                        relative_bottom_bg.setVisibility(View.VISIBLE);
                        text_dw.setText(trainType.get(position).getCategoryName());
                        text_dw.setTag(trainType.get(position).getCategoryId());
                        ObjectAnimator.ofFloat(image_down, "rotation", 180, 0).setDuration(200)
                                .start();

                        hideGridView();
                    }

                });
        // After 100 ms the task cancels its timer and toggles the keyboard from the timer's
        // thread.
        final Timer timer = new Timer();
        timer.schedule(new TimerTask() {

            public void run() {
                timer.cancel();
                InputMethodManager inputManager = (InputMethodManager) mContext
                        .getSystemService(Context.INPUT_METHOD_SERVICE);

                inputManager.toggleSoftInput(0,
                        InputMethodManager.HIDE_NOT_ALWAYS);

            }

        }, 100);
    }

    @Override
    public void onClick(View v) {
        if (v == cancel) {
            // Cancel dismisses before it notifies the listener and runs no checks.
            dismiss();
            mListener.onCancelBtnClick();
        } else if (v == confirm) {
            // Requires a category tag, set by a grid tap or setTrainUnit, and a non-empty name.
            // The name is not trimmed, so a name of only spaces passes.
            if (text_dw.getTag() == null || text_dw.getTag().toString()
                    .equalsIgnoreCase("") || edit_name.getText().toString().equalsIgnoreCase("")) {
                ToastUtil.show("请填写动作参数");
            } else if (rb_min.isChecked() || rb_num.isChecked()) {
                dismiss();
                // rb_min gives 5 and rb_num gives 1, which overwrites any value that setTrainType
                // stored.
                if (rb_min.isChecked()) {
                    rb_class = "5";
                } else if (rb_num.isChecked()) {
                    rb_class = "1";
                } else {
                    rb_class = "1";
                }
                // The second argument is the radio type code and the third is the category id read
                // from the tag.
                mListener.onConfirmBtnClick(edit_name.getText().toString(), rb_class,
                        text_dw.getTag().toString());
            } else {
                ToastUtil.show("请选着动作类型");
            }
        } else if (v == text_dw) {
            // The unit text and its row both open the grid, and this guard ignores taps while the
            // grid is already open.
            if (isOpen == false) {
                isOpen = true;
                showGridView();
                ObjectAnimator.ofFloat(image_down, "rotation", 0, 180).setDuration(200).start();
                hintKeyboard();
            }
        } else if (v == relative_type) {
            if (isOpen == false) {
                isOpen = true;
                showGridView();
                ObjectAnimator.ofFloat(image_down, "rotation", 0, 180).setDuration(200).start();
                hintKeyboard();
            }
        }
    }

    private void showGridView() {
        // Starts from the current offset, so a tap during a running slide continues from where the
        // section is.
        float curTranslationY = linear_top.getTranslationY();
        // slide the top part up by the grid's height, measured once
        if (height == -1) {
            // Example: a grid measured at 320 px gives -320, and every later open reuses that
            // value even if the grid's size changes.
            height = -train_grid.getMeasuredHeight();
        }
        Animator animator = ObjectAnimator.ofFloat(linear_top, "translationY", curTranslationY,
                height);
        animator.setInterpolator(new OvershootInterpolator());
        animator.setDuration(200).start();
        // The grid is shown as the slide starts; hideGridView hides it only when its own slide
        // ends.
        train_grid.setVisibility(View.VISIBLE);
    }

    private void hideGridView() {
        float curTranslationY = linear_top.getTranslationY();
        // Returns the top section to its resting offset of 0, without the overshoot used when
        // opening.
        Animator animator = ObjectAnimator.ofFloat(linear_top, "translationY", curTranslationY,
                0);
        animator.setDuration(200).start();
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Hiding waits for the end of the slide, so the grid stays visible while the
                // section moves back over it.
                train_grid.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
    }

    /**
     * Hides the keyboard only if the input method is active and this dialog's focused view has a
     * window token.
     */
    private void hintKeyboard() {
        // 拿到InputMethodManager
        InputMethodManager imm = (InputMethodManager) mContext.getSystemService(
                Context.INPUT_METHOD_SERVICE);
        // 如果window上view获取焦点 && view不为空
        if (imm.isActive() && getCurrentFocus() != null) {
            // 拿到view的token 不为空
            if (getCurrentFocus().getWindowToken() != null) {
                // 表示软键盘窗口总是隐藏，除非开始时以SHOW_FORCED显示。
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }
}
