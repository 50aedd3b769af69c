/*
 * Bottom sheet on the list layout whose rows are made by GlobalDialog.newItemRow, one per item,
 * with newDivider only between rows. The title view is left untouched. The caller must call
 * show(), and each row dismisses the sheet before reporting its index.
 */
package cc.coach.bodyplus.widget.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import cc.coach.bodyplus.R;

/**
 * Bottom sheet with the actions on a file or folder ("重命名", "删除" ...) and a cancel row. A
 * tap on an action closes the sheet and reports the action's position in items.
 */
public class MoreFileDialog extends BaseDialog {

    public interface MoveFileDialogListener {
        void onItemClick(int index);
    }

    public MoreFileDialog(Context context, String[] items, final MoveFileDialogListener listener) {
        super(context, R.style.Sheet_Dialog);
        setContentView(R.layout.dialog_list);
        LinearLayout container = findViewById(R.id.dlg_items);
        for (int i = 0; i < items.length; i++) {
            // The loop index is copied into a final local for the click handler; reporting the
            // position instead of the text keeps duplicate labels apart.
            final int index = i;
            TextView row = GlobalDialog.newItemRow(context, items[i]);
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                    if (listener != null) {
                        listener.onItemClick(index);
                    }
                }
            });
            // Dividers go only between rows: 3 items give 2 dividers.
            if (i > 0) {
                container.addView(GlobalDialog.newDivider(context));
            }
            container.addView(row);
        }
        // The cancel row closes the sheet without telling the listener.
        findViewById(R.id.dlg_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        Window window = getWindow();
        // Bottom gravity with full width anchors the sheet to the bottom edge.
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }
}
