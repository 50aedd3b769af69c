/*
 * Shows a refresh icon in an ImageView and spins it, then hides it again.
 */
package cc.coach.bodyplus.utils.subject;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;

import cc.coach.bodyplus.R;

public class BindUtil {
    //启动刷新动画
    public static void startRefreshAnimation(ImageView imageView) {
        imageView.setVisibility(View.VISIBLE);
        imageView.setImageResource(R.drawable.equipment_research);
        // Type 1 is Animation.RELATIVE_TO_SELF, so 0.5f pivots on the image centre. With a 1000 ms
        // duration, a linear interpolator and infinite repeat, the icon turns one full circle per
        // second until stopRefreshAnimation.
        RotateAnimation animation = new RotateAnimation(0, 360,
                1, 0.5f, 1, 0.5f);
        animation.setDuration(1000);//设置动画持续时间

        LinearInterpolator lin = new LinearInterpolator();
        animation.setInterpolator(lin);
        animation.setRepeatCount(Animation.INFINITE);//设置重复次数
        imageView.startAnimation(animation);
    }

    public static void stopRefreshAnimation(ImageView imageView) {
        imageView.setVisibility(View.GONE);
        imageView.clearAnimation();
    }
}
