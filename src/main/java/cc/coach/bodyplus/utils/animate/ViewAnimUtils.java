package cc.coach.bodyplus.utils.animate;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.animation.Animation;

public class ViewAnimUtils {
    public static void startBreathAnimation(View... views){
        for (int i=0;i<views.length;i++){
            final View v=views[i];
            // These calls affect only legacy Animation objects. An AnimatorSet from an earlier
            // call keeps running alongside the new one.
            v.clearAnimation();
            Animation animation = v.getAnimation();
            if (animation != null) {
                animation.cancel();
            }
            ObjectAnimator animatorA = ObjectAnimator.ofFloat(v, "alpha", 0.4f, 1f);
            ObjectAnimator animatorWidth = ObjectAnimator.ofFloat(v, "scaleX",0.9f, 1.0f);
            ObjectAnimator animatorHeight = ObjectAnimator.ofFloat(v, "scaleY", 0.9f, 1.0f);
            animatorWidth.setRepeatCount(ValueAnimator.INFINITE);
            animatorHeight.setRepeatCount(ValueAnimator.INFINITE);
            animatorA.setRepeatCount(ValueAnimator.INFINITE);

            AnimatorSet set = new AnimatorSet();
            set.playTogether(animatorWidth, animatorHeight,animatorA);
            // Each 2800 ms cycle rises for about 933 ms and falls for about 1867 ms. The
            // interpolator starts and ends at 0, so restarting loops without a jump.
            set.setDuration(2800);
            set.setInterpolator(new BreatheInterpolator());
            set.start();

        }
    }

    public static void startVisiableAnim(boolean isVisiable,View... views){
        for (int i=0;i<views.length;i++){
            final View v=views[i];
            v.clearAnimation();
            Animation animation = v.getAnimation();
            if (animation != null) {
                animation.cancel();
            }

            // Acts only on a real GONE↔VISIBLE change. INVISIBLE views are left untouched either
            // way.
            if (isVisiable && v.getVisibility()==View.GONE) {
                ObjectAnimator animatorA = ObjectAnimator.ofFloat(v, "alpha",0.4f, 1f);
                animatorA.setDuration(300);
                animatorA.start();
                // A view becomes VISIBLE only after its 300 ms fade-in, so the fade itself is not
                // seen.
                v.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                       v.setVisibility(View.VISIBLE);
                    }
                },300);
            }else if(!isVisiable && v.getVisibility()==View.VISIBLE){
                ObjectAnimator animatorA = ObjectAnimator.ofFloat(v, "alpha", 1f,0.4f);
                animatorA.setDuration(300);
                animatorA.start();
                // The view stays at alpha 0.4 once GONE, so a later show fades in from 0.4.
                v.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        v.setVisibility(View.GONE);
                    }
                },300);

            }
        }
    }
}
