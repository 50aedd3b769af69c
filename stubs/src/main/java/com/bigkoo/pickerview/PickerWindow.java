/*
 * Small working replacement for Android-PickerView 1.0.x (not available), written from the app's
 * calls: the window both pickers share, built in code. It slides up full width with a cancel and a
 * confirm button above a row of wheels (NumberPickers); confirm hands the choice over and closes it.
 */
package com.bigkoo.pickerview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.List;

abstract class PickerWindow extends PopupWindow {
    protected final Context context;
    private final LinearLayout wheelRow;
    private final int padding;

    PickerWindow(Context context) {
        super(context);
        this.context = context;
        padding = (int) (12 * context.getResources().getDisplayMetrics().density);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        LinearLayout bar = new LinearLayout(context);
        bar.setOrientation(LinearLayout.HORIZONTAL);
        TextView cancel = button("取消");
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        TextView submit = button("确定");
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onSubmit();
                dismiss();
            }
        });
        bar.addView(cancel);
        bar.addView(new View(context), new LinearLayout.LayoutParams(0, 1, 1f));
        bar.addView(submit);
        root.addView(bar);

        wheelRow = new LinearLayout(context);
        wheelRow.setOrientation(LinearLayout.HORIZONTAL);
        wheelRow.setGravity(Gravity.CENTER);
        root.addView(wheelRow);

        setContentView(root);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        setFocusable(true);
        setOutsideTouchable(true);
    }

    /** The confirm button was pressed. */
    protected abstract void onSubmit();

    private TextView button(String text) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setPadding(padding, padding, padding, padding);
        return view;
    }

    protected NumberPicker addWheel() {
        NumberPicker wheel = new NumberPicker(context);
        wheel.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        wheelRow.addView(wheel);
        return wheel;
    }

    protected TextView addLabel(String text) {
        TextView label = new TextView(context);
        label.setText(text);
        label.setPadding(0, 0, padding, 0);
        wheelRow.addView(label);
        return label;
    }

    /** Shows these texts on the wheel, keeping the selection where it still fits. */
    protected static void setTexts(NumberPicker wheel, List<String> texts, boolean cyclic) {
        int value = wheel.getValue();
        wheel.setDisplayedValues(null);
        wheel.setMinValue(0);
        wheel.setMaxValue(Math.max(0, texts.size() - 1));
        if (!texts.isEmpty()) {
            wheel.setDisplayedValues(texts.toArray(new String[0]));
        }
        wheel.setWrapSelectorWheel(cyclic);
        select(wheel, value);
    }

    /** Selects the value, or the nearest end of the wheel (a wrapping wheel would wrap it around). */
    protected static void select(NumberPicker wheel, int value) {
        wheel.setValue(Math.max(wheel.getMinValue(), Math.min(wheel.getMaxValue(), value)));
    }
}
