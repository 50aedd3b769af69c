/*
 * Small working replacement for Android-PickerView 1.0.x's OptionsPopupWindow (not available), written
 * from the app's calls: one wheel of texts, or two where the second depends on the first (province
 * and city), with an optional unit label; confirm reports the chosen indexes.
 */
package com.bigkoo.pickerview;

import android.content.Context;
import android.view.View;
import android.widget.NumberPicker;
import android.widget.TextView;

import java.util.ArrayList;

public class OptionsPopupWindow extends PickerWindow {

    public interface OnOptionsSelectListener {
        void onOptionsSelect(int options1, int option2, int options3);
    }

    private final NumberPicker wheel1;
    private final NumberPicker wheel2;
    private final TextView label;
    private ArrayList<ArrayList<String>> items2;
    private boolean cyclic = true;
    private OnOptionsSelectListener listener;

    public OptionsPopupWindow(Context context) {
        super(context);
        wheel1 = addWheel();
        wheel2 = addWheel();
        wheel2.setVisibility(View.GONE);
        label = addLabel("");
        label.setVisibility(View.GONE);
        wheel1.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                showSecondWheel();
            }
        });
    }

    public void setPicker(ArrayList<String> items) {
        setPicker(items, null, false);
    }

    /** linkage: the second wheel shows l2's list for the first wheel's choice. */
    public void setPicker(ArrayList<String> l1, ArrayList<ArrayList<String>> l2, boolean linkage) {
        items2 = linkage ? l2 : null;
        setTexts(wheel1, l1, cyclic);
        wheel2.setVisibility(items2 == null ? View.GONE : View.VISIBLE);
        showSecondWheel();
    }

    private void showSecondWheel() {
        if (items2 != null && wheel1.getValue() < items2.size()) {
            setTexts(wheel2, items2.get(wheel1.getValue()), cyclic);
        }
    }

    public void setSelectOptions(int option1) {
        select(wheel1, option1);
        showSecondWheel();
    }

    public void setLabels(String text) {
        label.setText(text);
        label.setVisibility(View.VISIBLE);
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
        wheel1.setWrapSelectorWheel(cyclic);
        wheel2.setWrapSelectorWheel(cyclic);
    }

    public void setOnoptionsSelectListener(OnOptionsSelectListener l) {
        this.listener = l;
    }

    @Override
    protected void onSubmit() {
        if (listener != null) {
            listener.onOptionsSelect(wheel1.getValue(), items2 == null ? 0 : wheel2.getValue(), 0);
        }
    }
}
