/*
 * Small working replacement for Android-PickerView 1.0.x's TimePopupWindow (not available), written
 * from the app's calls: year, month and day wheels within a year range (by default 1990 to 2100);
 * confirm reports the chosen day (at midnight).
 */
package com.bigkoo.pickerview;

import android.content.Context;
import android.view.View;
import android.widget.NumberPicker;

import java.util.Calendar;
import java.util.Date;

public class TimePopupWindow extends PickerWindow {

    public enum Type {
        YEAR_MONTH_DAY
    }

    public interface OnTimeSelectListener {
        void onTimeSelect(Date date);
    }

    private final NumberPicker yearWheel;
    private final NumberPicker monthWheel;
    private final NumberPicker dayWheel;
    private OnTimeSelectListener listener;

    /**
     * The type is ignored here and the wheels are always year, month and day; the library chooses
     * its wheels by the type.
     */
    public TimePopupWindow(Context context, Type type) {
        super(context);
        yearWheel = addWheel();
        addLabel("年");
        monthWheel = addWheel();
        addLabel("月");
        dayWheel = addWheel();
        addLabel("日");
        yearWheel.setMinValue(1990);
        yearWheel.setMaxValue(2100);
        yearWheel.setWrapSelectorWheel(false);
        monthWheel.setMinValue(1);
        monthWheel.setMaxValue(12);
        dayWheel.setMinValue(1);
        NumberPicker.OnValueChangeListener updateDays = new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                updateDays();
            }
        };
        yearWheel.setOnValueChangedListener(updateDays);
        monthWheel.setOnValueChangedListener(updateDays);
        setTime(null);
    }

    public void setRange(int startYear, int endYear) {
        yearWheel.setMinValue(startYear);
        yearWheel.setMaxValue(endYear);
        updateDays();
    }

    /** Selects this day (today when null), kept within the year range. */
    public void setTime(Date date) {
        Calendar calendar = Calendar.getInstance();
        if (date != null) {
            calendar.setTime(date);
        }
        select(yearWheel, calendar.get(Calendar.YEAR));
        select(monthWheel, calendar.get(Calendar.MONTH) + 1);
        updateDays();
        select(dayWheel, calendar.get(Calendar.DAY_OF_MONTH));
    }

    public void setOnTimeSelectListener(OnTimeSelectListener l) {
        this.listener = l;
    }

    public void showAtLocation(View parent, int gravity, int x, int y, Date date) {
        setTime(date);
        showAtLocation(parent, gravity, x, y);
    }

    private Calendar selectedMonth() {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(yearWheel.getValue(), monthWheel.getValue() - 1, 1);
        return calendar;
    }

    private void updateDays() {
        dayWheel.setMaxValue(selectedMonth().getActualMaximum(Calendar.DAY_OF_MONTH));
    }

    @Override
    protected void onSubmit() {
        if (listener != null) {
            Calendar calendar = selectedMonth();
            calendar.set(Calendar.DAY_OF_MONTH, dayWheel.getValue());
            listener.onTimeSelect(calendar.getTime());
        }
    }
}
