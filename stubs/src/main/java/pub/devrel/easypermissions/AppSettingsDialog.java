/*
 * Small working replacement for EasyPermissions 1.2's AppSettingsDialog (the support-library era
 * version is not available), written from the app's calls: a dialog with the rationale whose
 * positive button opens this app's page in the system settings, where permissions can be granted.
 */
package pub.devrel.easypermissions;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.support.v4.app.Fragment;

public class AppSettingsDialog {
    /** Request code of the settings screen, as the host sees it in onActivityResult. */
    public static final int DEFAULT_SETTINGS_REQ_CODE = 16061;

    private final Activity activity;
    private final Fragment fragment;
    private final String rationale;
    private final String positiveButton;
    private final String negativeButton;

    private AppSettingsDialog(Activity activity, Fragment fragment, String rationale,
                              String positiveButton, String negativeButton) {
        this.activity = activity;
        this.fragment = fragment;
        this.rationale = rationale;
        this.positiveButton = positiveButton;
        this.negativeButton = negativeButton;
    }

    /**
     * Builds the AlertDialog directly over the host, with no title. The library opens its own
     * holder activity instead, so the host gets onActivityResult with DEFAULT_SETTINGS_REQ_CODE
     * even after cancel; here cancel brings no result.
     */
    public void show() {
        final Context context = activity != null ? activity : fragment.getActivity();
        new AlertDialog.Builder(context)
                .setMessage(rationale)
                .setCancelable(false)
                .setPositiveButton(positiveButton, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                Uri.fromParts("package", context.getPackageName(), null));
                        if (activity != null) {
                            activity.startActivityForResult(intent, DEFAULT_SETTINGS_REQ_CODE);
                        } else {
                            fragment.startActivityForResult(intent, DEFAULT_SETTINGS_REQ_CODE);
                        }
                    }
                })
                .setNegativeButton(negativeButton, null)
                .show();
    }

    public static class Builder {
        private final Activity activity;
        private final Fragment fragment;
        private String rationale;
        private String positiveButton;
        private String negativeButton;

        public Builder(Activity activity) {
            this.activity = activity;
            this.fragment = null;
        }

        public Builder(Fragment fragment) {
            this.activity = null;
            this.fragment = fragment;
        }

        public Builder setRationale(String rationale) {
            this.rationale = rationale;
            return this;
        }

        public Builder setPositiveButton(String text) {
            this.positiveButton = text;
            return this;
        }

        public Builder setNegativeButton(String text) {
            this.negativeButton = text;
            return this;
        }

        /**
         * Unset texts are passed on as null, so the dialog has no message or button for them; the
         * library falls back to default strings.
         */
        public AppSettingsDialog build() {
            return new AppSettingsDialog(activity, fragment, rationale, positiveButton, negativeButton);
        }
    }
}
