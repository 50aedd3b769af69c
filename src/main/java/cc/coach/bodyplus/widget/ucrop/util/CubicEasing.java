/*
 * Cubic easing curves. Each returns start when time is zero and start plus end when time equals
 * duration, so end is the change added to start.
 */
package cc.coach.bodyplus.widget.ucrop.util;

/**
 * Cubic easing functions.
 */
public final class CubicEasing {

    public static float easeOut(float time, float start, float end, float duration) {
        return end * ((time = time / duration - 1) * time * time + 1) + start;
    }

    public static float easeIn(float time, float start, float end, float duration) {
        return end * (time /= duration) * time * time + start;
    }

    public static float easeInOut(float time, float start, float end, float duration) {
        // Time is rescaled to the range 0 to 2. Below 1 the ease-in half runs; otherwise it shifts
        // by 2 and runs the ease-out half.
        if ((time /= duration / 2) < 1) return end / 2 * time * time * time + start;
        return end / 2 * ((time -= 2) * time * time + 2) + start;
    }
}
