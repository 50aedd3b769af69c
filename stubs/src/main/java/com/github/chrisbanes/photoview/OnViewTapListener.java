/*
 * Small working replacement for PhotoView's OnViewTapListener (the library is not served), written
 * from the app's call: a tap anywhere on the view, with its position.
 */
package com.github.chrisbanes.photoview;

import android.view.View;

public interface OnViewTapListener {
    void onViewTap(View view, float x, float y);
}
