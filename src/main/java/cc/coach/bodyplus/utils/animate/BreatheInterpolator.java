/*
 * Maps progress to a breath curve: a half sine rising over the first third, then a squared sine
 * falling over the remaining two thirds.
 */
package cc.coach.bodyplus.utils.animate;

import android.animation.TimeInterpolator;

public class BreatheInterpolator implements TimeInterpolator {
    @Override
    public float getInterpolation(float t) {
        int n = 1;
        float k = 1f/3f;
        float PI = 3.1416f;
        t *= 6;// scale input to [0, 6)
        float interpolatedTime = 0;
        // With n = 1 and k = 1/3 the split is at t = 2: t = 0 gives 0, t = 1 gives 0.5, t = 2
        // gives 1; then t = 4 gives 0.25, and t = 6 falls through both branches to 0, so each pass
        // starts and ends at 0.
        if (t >= 0 && t < (n - (1 - k)) * 6) {
            interpolatedTime = (float) (Math.sin(PI / (n * 6 * k) * (t - n * 6 * k / 2f - (n - 1) * 6 * k)) * 0.5f + 0.5f);
        } else if (t >= (n - (1 - k)) * 6 && t < 6) {
            interpolatedTime = (float) Math.pow((Math.sin(PI / (6 * (1 - k)) * (t - (3 - k) * 6 / 2f - (n - 1) * 6 * (1 - k)))) * 0.5f + 0.5f, 2);
        }
        return interpolatedTime;
    }
}
