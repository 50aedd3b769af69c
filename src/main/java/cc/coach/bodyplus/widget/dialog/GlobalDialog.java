/*
 * Builds, wires and shows the shared dialogs in one call each. Yes/no and one-button dialogs both
 * go through showConfirm on the confirm layout, which hides the cancel button and its divider when
 * only one button is wanted. The two list dialogs share buildList on the list layout and differ
 * only in theme, window size and position, and whether a cancel row is shown. Every path ends in
 * show(), which applies one cancelable flag to Back and to outside touches. newItemRow and
 * newDivider are package-visible so that MoreFileDialog draws the same rows.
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
import android.widget.TextView;

import cc.coach.bodyplus.R;
import cc.coach.bodyplus.widget.UIutils;

/**
 * Ready-made dialogs shown with one call: a yes/no question, a message with a single button and
 * a pick from a list of texts. Every choice closes the dialog before the listener is called;
 * cancelable decides whether Back and touches outside close it without a callback.
 */
public class GlobalDialog {

    /**
     * confirm and cancel run only from the two buttons; closing by Back or an outside touch calls
     * neither.
     */
    public interface DialogClickListener {
        void confirm();

        void cancel();
    }

    public interface DialogItemClickListener {
        /**
         * result is the text of the picked item.
         */
        void confirm(String result);
    }

    /**
     * Question with cancel / confirm under the "提示" title.
     */
    public static BaseDialog showSelectDialog(Context context, String message, boolean cancelable,
                                              final DialogClickListener listener) {
        // The title comes from the dialog_hint_title string, and withCancel is true, so both
        // buttons are shown.
        return showConfirm(context, context.getString(R.string.dialog_hint_title), message, cancelable, true, listener);
    }

    /**
     * Title and message with the confirm button only.
     */
    public static BaseDialog showRadioDialog(Context context, String title, String message, boolean cancelable,
                                             final DialogClickListener listener) {
        // withCancel is false, so listener.cancel is never called from this dialog.
        return showConfirm(context, title, message, cancelable, false, listener);
    }

    /**
     * Centered list of items under title.
     */
    public static BaseDialog showListDialog(Context context, String title, String[] items, boolean cancelable,
                                            DialogItemClickListener listener) {
        // The width is fixed at 280dp, converted to pixels by UIutils.dip2px; no cancel row is
        // added.
        BaseDialog dialog = buildList(context, R.style.MyDialog, title, items, false, listener);
        dialog.getWindow().setLayout(UIutils.dip2px(280), ViewGroup.LayoutParams.WRAP_CONTENT);
        return show(dialog, cancelable);
    }

    /**
     * Sheet at the bottom of the screen with title, the items and a cancel row.
     */
    public static BaseDialog showBlankListDialog(Context context, String title, String[] items, boolean cancelable,
                                                 DialogItemClickListener listener) {
        // The cancel row is kept, and it closes the sheet without any callback.
        BaseDialog dialog = buildList(context, R.style.Sheet_Dialog, title, items, true, listener);
        Window window = dialog.getWindow();
        // Bottom gravity plus full width makes the dialog sit as a sheet along the bottom edge.
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        return show(dialog, cancelable);
    }

    private static BaseDialog showConfirm(Context context, String title, String message, boolean cancelable,
                                          boolean withCancel, final DialogClickListener listener) {
        final BaseDialog dialog = new BaseDialog(context, R.style.MyDialog);
        dialog.setContentView(R.layout.dialog_confirm);
        ((TextView) dialog.findViewById(R.id.dlg_title)).setText(title);
        TextView tvContent = dialog.findViewById(R.id.dlg_content);
        // A null or empty message leaves the content view at the visibility the layout gives it.
        if (!TextUtils.isEmpty(message)) {
            tvContent.setText(message);
            tvContent.setVisibility(View.VISIBLE);
        }
        View cancel = dialog.findViewById(R.id.dlg_cancel);
        if (withCancel) {
            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The dialog is dismissed before the listener runs, so it closes even if the
                    // listener throws.
                    dialog.dismiss();
                    // With no listener, the button only closes the dialog.
                    if (listener != null) {
                        listener.cancel();
                    }
                }
            });
        } else {
            cancel.setVisibility(View.GONE);
            // The divider goes with the cancel button, so confirm stands alone without a stray
            // separator.
            dialog.findViewById(R.id.dlg_button_divider).setVisibility(View.GONE);
        }
        dialog.findViewById(R.id.dlg_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (listener != null) {
                    listener.confirm();
                }
            }
        });
        return show(dialog, cancelable);
    }

    /**
     * Returns the dialog unshown, so callers can size and place its window before show().
     */
    private static BaseDialog buildList(Context context, int theme, String title, String[] items,
                                        boolean withCancel, final DialogItemClickListener listener) {
        final BaseDialog dialog = new BaseDialog(context, theme);
        dialog.setContentView(R.layout.dialog_list);
        TextView tvTitle = dialog.findViewById(R.id.dlg_title);
        // The title is optional; null or empty keeps the layout's default visibility.
        if (!TextUtils.isEmpty(title)) {
            tvTitle.setText(title);
            tvTitle.setVisibility(View.VISIBLE);
        }
        LinearLayout container = dialog.findViewById(R.id.dlg_items);
        // items must not be null, because the for-each loop throws on null; an empty array gives a
        // dialog with no rows.
        for (final String item : items) {
            TextView row = newItemRow(context, item);
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    if (listener != null) {
                        // The item's text is passed, not its index, so two rows with the same text
                        // report the same result.
                        listener.confirm(item);
                    }
                }
            });
            // A divider is added before every row, the first one included: 3 items give 6
            // children, divider then row each time.
            container.addView(newDivider(context));
            container.addView(row);
        }
        if (withCancel) {
            dialog.findViewById(R.id.dlg_cancel).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
        } else {
            // The gap and the cancel row are both hidden, so the list ends at its last item.
            dialog.findViewById(R.id.dlg_cancel_gap).setVisibility(View.GONE);
            dialog.findViewById(R.id.dlg_cancel).setVisibility(View.GONE);
        }
        return dialog;
    }

    /**
     * One tappable text row of the list dialogs, also used by MoreFileDialog.
     */
    static TextView newItemRow(Context context, String text) {
        TextView row = new TextView(context);
        row.setText(text);
        row.setGravity(Gravity.CENTER);
        row.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        row.setTextColor(context.getResources().getColor(R.color.dialog_text_title));
        // Each row is 50dp high and fills the container's width.
        row.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIutils.dip2px(50)));
        return row;
    }

    static View newDivider(Context context) {
        View divider = new View(context);
        divider.setBackgroundColor(context.getResources().getColor(R.color.dialog_divider));
        // The divider is 1 raw pixel high, not 1dp.
        divider.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
        return divider;
    }

    private static BaseDialog show(BaseDialog dialog, boolean cancelable) {
        // The same flag controls Back and outside touches, so the two cannot be set apart here.
        dialog.setCancelable(cancelable);
        dialog.setCanceledOnTouchOutside(cancelable);
        dialog.show();
        return dialog;
    }
}
