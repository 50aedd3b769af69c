/*
 * Narrows OptionsStepDialog's four-position callback to three positions, for pickers that use
 * three columns.
 */
package cc.coach.bodyplus.widget.dialog;

import android.content.Context;

/**
 * Three-column value picker (sets × reps or minutes × kg) that reports three positions.
 */
public class OptionsDialog extends OptionsStepDialog {

    public interface OnOptionsSelectListener {
        void onOptionsSelect(int options1, int option2, int options3);
    }

    public OptionsDialog(Context context) {
        super(context);
    }

    public void setOnoptionsSelectListener(final OnOptionsSelectListener listener) {
        // The wrapper drops the fourth position, which is 0 whenever the fourth column is hidden.
        super.setOnoptionsSelectListener(new OptionsStepDialog.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, int options4) {
                listener.onOptionsSelect(options1, option2, options3);
            }
        });
    }
}
