/*
 * Plays video in a VideoView that takes whatever size its parent offers when measured, so the
 * picture is stretched to the view's bounds.
 */
package cc.coach.bodyplus.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.VideoView

class SplashVideoView : VideoView {
    constructor(context: Context) : super(context)

    constructor(context: Context, attributes: AttributeSet) : super(context, attributes)

    constructor(context: Context, attributeSet: AttributeSet, defStyleAttr: Int) : super(context, attributeSet, defStyleAttr)

    // Fill the whole available space, ignoring the video's aspect ratio
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // With a default of 0, getDefaultSize returns the spec's size for AT_MOST and EXACTLY, and
        // 0 only for UNSPECIFIED.
        val width = View.getDefaultSize(0, widthMeasureSpec)
        val height = View.getDefaultSize(0, heightMeasureSpec)
        setMeasuredDimension(width, height)
    }
}
