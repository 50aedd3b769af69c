/*
 * Small working replacement for EasyPermissions 1.2 (the support-library era version is not
 * available), written from the app's calls: what to ask for, with the rationale shown first when the
 * system says one is due.
 */
package pub.devrel.easypermissions;

import android.app.Activity;
import android.support.annotation.StringRes;
import android.support.annotation.StyleRes;

public final class PermissionRequest {
    final Activity host;
    final int requestCode;
    final String[] perms;
    final int rationale;
    final int theme;

    private PermissionRequest(Activity host, int requestCode, String[] perms, int rationale, int theme) {
        this.host = host;
        this.requestCode = requestCode;
        this.perms = perms.clone();
        this.rationale = rationale;
        this.theme = theme;
    }

    public static final class Builder {
        private final Activity host;
        private final int requestCode;
        private final String[] perms;
        private int rationale;
        private int theme;

        public Builder(Activity host, int requestCode, String... perms) {
            this.host = host;
            this.requestCode = requestCode;
            this.perms = perms;
        }

        public Builder setRationale(@StringRes int resId) {
            this.rationale = resId;
            return this;
        }

        /** Theme of the rationale dialog. */
        public Builder setTheme(@StyleRes int theme) {
            this.theme = theme;
            return this;
        }

        public PermissionRequest build() {
            return new PermissionRequest(host, requestCode, perms, rationale, theme);
        }
    }
}
