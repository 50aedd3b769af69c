/*
 * Maps a HUD gravity to its enter or exit animation resource, with -1 for any gravity it does not
 * handle.
 */
package cc.coach.bodyplus.widget.svprogress;

import android.view.Gravity;

import cc.coach.bodyplus.R;

/**
 * 动画帮助类
 */

public class SVProgressHUDAnimateUtil {
    private static final int INVALID = -1;

    public static int getAnimationResource(int gravity, boolean in) {
        int anim;
        // The cases compare the whole value, so a combined gravity like Gravity.BOTTOM |
        // Gravity.CENTER_HORIZONTAL falls through to -1, which callers must check before use.
        switch (gravity) {
            case Gravity.CENTER:
                anim = in ? R.anim.svfade_in_center : R.anim.svfade_out_center;
                break;
            case Gravity.BOTTOM:
                anim = in ? R.anim.svslide_in_bottom : R.anim.svslide_out_bottom;
                break;
            case Gravity.TOP:
                anim = in ? R.anim.svslide_in_top : R.anim.svslide_out_top;
                break;
            default:
                anim = INVALID;
        }
        return anim;
    }
}
