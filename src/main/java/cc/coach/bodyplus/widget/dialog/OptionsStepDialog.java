/*
 * Creates all four picker and label pairs once, hidden, and afterwards only fills, shows or hides
 * them. setPickers fills the first columns from the given lists and hides the rest. setLabels
 * shows a label only next to a visible picker, so it must come after setPickers, and
 * setSelectOptions should too, because clamping uses the current ranges. On confirm, selected()
 * reads each column's position, with 0 for a hidden column.
 */
package cc.coach.bodyplus.widget.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import cc.coach.bodyplus.R;

import java.util.List;

/**
 * Bottom sheet with two to four scrolling columns of values, each followed by its unit label
 * (for example kg × reps × sets). Confirm closes the sheet and reports the selected position of
 * every column, 0 for a column that is not shown.
 */
public class OptionsStepDialog extends BaseDialog implements View.OnClickListener {
    /**
     * Sets the size of both arrays and the limit of every loop, so at most four columns are ever
     * built or read.
     */
    private static final int MAX_COLUMNS = 4;

    private final TextView tvTitle;
    private final NumberPicker[] pickers = new NumberPicker[MAX_COLUMNS];
    private final TextView[] labels = new TextView[MAX_COLUMNS];
    private OnOptionsSelectListener mListener;

    public interface OnOptionsSelectListener {
        void onOptionsSelect(int options1, int option2, int options3, int options4);
    }

    public OptionsStepDialog(Context context) {
        super(context, R.style.Sheet_Dialog);
        setContentView(R.layout.dialog_options);
        tvTitle = findViewById(R.id.dlg_title);
        LinearLayout container = findViewById(R.id.dlg_pickers);
        for (int i = 0; i < MAX_COLUMNS; i++) {
            NumberPicker picker = new NumberPicker(context);
            // Blocking descendants keeps the wheel's inner text field from taking focus, so values
            // are only scrolled, never typed.
            picker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
            // Without wrapping, scrolling stops at the first and last value.
            picker.setWrapSelectorWheel(false);
            picker.setVisibility(View.GONE);
            TextView label = new TextView(context);
            label.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            label.setTextColor(context.getResources().getColor(R.color.dialog_text_content));
            label.setGravity(Gravity.CENTER_VERTICAL);
            // The right padding is 12 raw pixels, not dp.
            label.setPadding(0, 0, 12, 0);
            label.setVisibility(View.GONE);
            // Zero width with weight 1 makes the visible pickers share the leftover width equally;
            // each label takes only its text's width.
            container.addView(picker, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            container.addView(label, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
            pickers[i] = picker;
            labels[i] = label;
        }
        findViewById(R.id.dlg_cancel).setOnClickListener(this);
        findViewById(R.id.dlg_confirm).setOnClickListener(this);
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * Two columns. linkage is accepted for the picker API's sake; the columns are independent.
     */
    public void setPickers(List<String> items1, List<String> items2, boolean linkage) {
        // linkage is ignored; passing two lists hides columns three and four.
        setColumns(items1, items2);
    }

    public void setPickers(List<String> items1, List<String> items2, List<String> items3, boolean linkage) {
        setColumns(items1, items2, items3);
    }

    public void setPickers(List<String> items1, List<String> items2, List<String> items3, List<String> items4,
                           boolean linkage) {
        setColumns(items1, items2, items3, items4);
    }

    /**
     * Initial positions; a position outside a column's range is clamped.
     */
    public void setSelectOptions(int option1, int option2, int option3) {
        select(option1, option2, option3);
    }

    public void setSelectOptions(int option1, int option2, int option3, int option4) {
        select(option1, option2, option3, option4);
    }

    public void setLabels(String label1, String label2) {
        showLabels(label1, label2);
    }

    public void setLabels(String label1, String label2, String label3) {
        showLabels(label1, label2, label3);
    }

    public void setLabels(String label1, String label2, String label3, String label4) {
        showLabels(label1, label2, label3, label4);
    }

    @Override
    public void setTitle(CharSequence title) {
        tvTitle.setText(title);
    }

    public void setOnoptionsSelectListener(OnOptionsSelectListener listener) {
        mListener = listener;
    }

    @SafeVarargs
    private final void setColumns(List<String>... columns) {
        for (int i = 0; i < MAX_COLUMNS; i++) {
            NumberPicker picker = pickers[i];
            // A null or empty list hides that column and its label; for example, after four
            // columns, setPickers(a, b, false) hides columns 3 and 4.
            if (i < columns.length && columns[i] != null && !columns[i].isEmpty()) {
                // The displayed values must be replaced only when they fit the range, so the
                // range is reset first.
                picker.setDisplayedValues(null);
                picker.setMinValue(0);
                // A list of 5 values gives the range 0..4, so positions equal list indices.
                picker.setMaxValue(columns[i].size() - 1);
                picker.setDisplayedValues(columns[i].toArray(new String[0]));
                // Showing the label is left to showLabels, which needs the picker to be visible
                // first.
                picker.setVisibility(View.VISIBLE);
            } else {
                picker.setVisibility(View.GONE);
                labels[i].setVisibility(View.GONE);
            }
        }
    }

    private void select(int... options) {
        // Options beyond the fourth are ignored, and columns without an option keep their current
        // value.
        for (int i = 0; i < options.length && i < MAX_COLUMNS; i++) {
            NumberPicker picker = pickers[i];
            // Clamped into the current range: with values 0..4, option 12 becomes 4 and option -1
            // becomes 0.
            picker.setValue(Math.max(picker.getMinValue(), Math.min(options[i], picker.getMaxValue())));
        }
    }

    private void showLabels(String... texts) {
        for (int i = 0; i < texts.length && i < MAX_COLUMNS; i++) {
            labels[i].setText(texts[i]);
            // A label is shown only when its text is non-empty and its picker is visible;
            // otherwise it is hidden.
            labels[i].setVisibility(pickers[i].getVisibility() == View.VISIBLE && !TextUtils.isEmpty(texts[i])
                    ? View.VISIBLE : View.GONE);
        }
    }

    private int selected(int column) {
        // A hidden column reports 0 whatever value it still holds.
        return pickers[column].getVisibility() == View.VISIBLE ? pickers[column].getValue() : 0;
    }

    @Override
    public void onClick(View v) {
        dismiss();
        // Cancel, and confirm with no listener, only close the sheet.
        if (v.getId() == R.id.dlg_confirm && mListener != null) {
            mListener.onOptionsSelect(selected(0), selected(1), selected(2), selected(3));
        }
    }
}
