/*
 * Runs two kinds of view animation: an endless breathing pulse of alpha and scale, and a short
 * fade that switches visibility after 300 ms. Both keep per-view state in view tags,
 * R.id.breath_animation for the running AnimatorSet and R.id.pending_visibility for the delayed
 * visibility change, so a repeat call on the same view first cancels or completes what the earlier
 * call left.
 */
package cc.coach.bodyplus.utils.animate;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.animation.Animation;

import cc.coach.bodyplus.R;

public class ViewAnimUtils {
    public static void startBreathAnimation(View... views){
        for (int i=0;i<views.length;i++){
            final View v=views[i];
            // These calls affect only legacy Animation objects; an AnimatorSet from an earlier
            // call is kept in the view's tag and cancelled here.
            v.clearAnimation();
            Animation animation = v.getAnimation();
            if (animation != null) {
                animation.cancel();
            }
            Object earlier = v.getTag(R.id.breath_animation);
            if (earlier instanceof AnimatorSet) {
                ((AnimatorSet) earlier).cancel();
            }
            // Alpha 0.4 to 1 and scale 0.9 to 1 move together; with BreatheInterpolator each pass
            // rises to full and returns to the start values, so the restart at each repeat shows
            // no jump.
            ObjectAnimator animatorA = ObjectAnimator.ofFloat(v, "alpha", 0.4f, 1f);
            ObjectAnimator animatorWidth = ObjectAnimator.ofFloat(v, "scaleX",0.9f, 1.0f);
            ObjectAnimator animatorHeight = ObjectAnimator.ofFloat(v, "scaleY", 0.9f, 1.0f);
            // The repeat counts sit on the child animators, so the set never reaches an end and
            // runs until cancelled.
            animatorWidth.setRepeatCount(ValueAnimator.INFINITE);
            animatorHeight.setRepeatCount(ValueAnimator.INFINITE);
            animatorA.setRepeatCount(ValueAnimator.INFINITE);

            final AnimatorSet set = new AnimatorSet();
            set.playTogether(animatorWidth, animatorHeight,animatorA);
            // The duration set on the AnimatorSet applies to each child, so one pass of each lasts
            // 2800 ms.
            set.setDuration(2800);
            set.setInterpolator(new BreatheInterpolator());
            // Storing the set before start lets the next call cancel it and lets the listeners
            // below tell whether it is still current.
            v.setTag(R.id.breath_animation, set);
            set.start();
            // The breath stops when the view leaves the window, so a closed screen is not held by
            // the endless animators, and starts again if the view comes back.
            v.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View view) {
                    if (view.getTag(R.id.breath_animation) == set && !set.isStarted()) {
                        set.start();
                    }
                }

                @Override
                public void onViewDetachedFromWindow(View view) {
                    // Cancels only this listener's set; for a superseded set this repeats an
                    // earlier cancel.
                    set.cancel();
                }
            });

        }
    }

    /**
     * isVisiable picks the direction; a view already in the target state, or one that is
     * INVISIBLE, gets no animation and no change.
     */
    public static void startVisiableAnim(boolean isVisiable,View... views){
        for (int i=0;i<views.length;i++){
            final View v=views[i];
            v.clearAnimation();
            Animation animation = v.getAnimation();
            if (animation != null) {
                animation.cancel();
            }
            // A change still waiting out its 300 ms is finished at once, so the check below sees
            // the visibility that change was heading for.
            Object pending = v.getTag(R.id.pending_visibility);
            if (pending instanceof Runnable) {
                v.removeCallbacks((Runnable) pending);
                ((Runnable) pending).run();
            }

            // Alpha goes from 0.4 toward 1 while the view is still GONE; VISIBLE is set only when
            // the posted runnable fires 300 ms later.
            if (isVisiable && v.getVisibility()==View.GONE) {
                ObjectAnimator animatorA = ObjectAnimator.ofFloat(v, "alpha",0.4f, 1f);
                animatorA.setDuration(300);
                animatorA.start();
                Runnable show = new Runnable() {
                    @Override
                    public void run() {
                       // Clearing the tag first means a later call finds nothing pending.
                       v.setTag(R.id.pending_visibility, null);
                       v.setVisibility(View.VISIBLE);
                    }
                };
                // Kept in the tag so a call made within the 300 ms can remove the post and apply
                // it at once.
                v.setTag(R.id.pending_visibility, show);
                v.postDelayed(show,300);
            }else if(!isVisiable && v.getVisibility()==View.VISIBLE){
                // Alpha stays at 0.4 after the view goes GONE; a later show starts its own fade
                // from 0.4 again.
                ObjectAnimator animatorA = ObjectAnimator.ofFloat(v, "alpha", 1f,0.4f);
                animatorA.setDuration(300);
                animatorA.start();
                Runnable hide = new Runnable() {
                    @Override
                    public void run() {
                        v.setTag(R.id.pending_visibility, null);
                        v.setVisibility(View.GONE);
                    }
                };
                // Same pending-change handoff as the show branch, for the hide.
                v.setTag(R.id.pending_visibility, hide);
                v.postDelayed(hide,300);

            }
        }
    }
}
