/*
 * Switches one of three views to VISIBLE and the other two to GONE, giving content, loading and
 * empty states over the same views; every argument must be non-null.
 */
package cc.coach.bodyplus.utils;

import android.view.View;

public class ViewUtil {
    public static void showContent(View content, View loadingView, View emptyView) {
        content.setVisibility(View.VISIBLE);
        loadingView.setVisibility(View.GONE);
        emptyView.setVisibility(View.GONE);
    }

    /**
     * The error state reuses emptyView, so error and empty look the same.
     */
    public static void showError(View content, View loadingView, View emptyView) {
        content.setVisibility(View.GONE);
        loadingView.setVisibility(View.GONE);
        emptyView.setVisibility(View.VISIBLE);
    }

    public static void showLoading(View content, View loadingView, View emptyView) {
        content.setVisibility(View.GONE);
        loadingView.setVisibility(View.VISIBLE);
        emptyView.setVisibility(View.GONE);
    }
}
