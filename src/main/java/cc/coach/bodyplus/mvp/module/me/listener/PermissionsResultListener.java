/*
 * Two-method listener told whether a permission request was granted or denied.
 */
package cc.coach.bodyplus.mvp.module.me.listener;

public interface PermissionsResultListener {
    void onPermissionGranted();

    void onPermissionDenied();
}
