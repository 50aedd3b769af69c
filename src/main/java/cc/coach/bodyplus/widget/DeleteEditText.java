/*
 * Keeps a clear button as the right compound drawable. The button shows only while the field is
 * focused and not empty. A text watcher and onFocusChanged both call setClearDrawableVisible to
 * add or remove it. onTouchEvent empties the field when a tap is released over the button's area.
 */
package cc.coach.bodyplus.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

/**
 * EditText with a clear button at its right end: shown while the field has focus and text,
 * a tap on it empties the field. The button is the layout's drawableRight when one is given,
 * otherwise the framework's clear icon.
 */
public class DeleteEditText extends EditText {

    /**
     * Kept here so the button can be put back after setClearDrawableVisible(false) has removed it
     * from the compound drawables.
     */
    private Drawable clearDrawable;
    /**
     * Mirrors focus, so text set while the field is unfocused does not reveal the button.
     */
    private boolean hasFocus;

    public DeleteEditText(Context context) {
        this(context, null);
    }

    public DeleteEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public DeleteEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // Index 2 is the right drawable.
        clearDrawable = getCompoundDrawables()[2];
        if (clearDrawable == null) {
            clearDrawable = getResources().getDrawable(android.R.drawable.ic_menu_close_clear_cancel);
            // Without bounds, setCompoundDrawables would draw nothing. A 40px text size gives a
            // 48px square.
            int size = (int) (getTextSize() * 1.2f);
            clearDrawable.setBounds(0, 0, size, size);
        } else if (clearDrawable.getBounds().isEmpty()) {
            // A layout drawable with empty bounds gets its intrinsic size for the same reason.
            clearDrawable.setBounds(0, 0, clearDrawable.getIntrinsicWidth(), clearDrawable.getIntrinsicHeight());
        }
        setClearDrawableVisible(false);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (hasFocus) {
                    // Hides the button as soon as the text becomes empty, including after a tap on
                    // it clears the field.
                    setClearDrawableVisible(s.length() > 0);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, android.graphics.Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        hasFocus = focused;
        setClearDrawableVisible(focused && getText().length() > 0);
    }

    /**
     * Shows or hides the clear button; the other compound drawables stay.
     */
    public void setClearDrawableVisible(boolean visible) {
        Drawable[] drawables = getCompoundDrawables();
        // Uses the drawables' existing bounds, which is why init must set them first.
        setCompoundDrawables(drawables[0], drawables[1], visible ? clearDrawable : null, drawables[3]);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Tests only while the button is shown; index 2 is null when it is hidden.
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null) {
            // 点击在清除图标的区域内
            boolean touchable = event.getX() > (getWidth() - getTotalPaddingRight())
                    && event.getX() < (getWidth() - getPaddingRight());
            if (touchable) {
                setText("");
            }
        }
        // The event still reaches EditText, so focus and cursor handling go on.
        return super.onTouchEvent(event);
    }
}
