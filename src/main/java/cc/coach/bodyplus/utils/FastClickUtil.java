/*
 * Debounces clicks with one static timestamp shared by every caller: a call within 350 ms of the
 * last accepted click counts as fast.
 */
package cc.coach.bodyplus.utils;

public class FastClickUtil {

    //上一次点击的时间
    private static long lastClickTime = 0;
    //防止快速点击的延迟时间350ms
    private static final int MIN_CLICK_DELAY_TIME = 350;

    /**
     * 是否我快速点击
     * @return 返回true为快速点击
     */
    public static boolean isFastClick() {
        boolean flag = false;
        long curClickTime = System.currentTimeMillis();
        // Only an accepted click moves the timestamp, so a burst of taps is measured from the last
        // accepted one; exactly 350 ms apart still counts as fast.
        if ((curClickTime - lastClickTime) > MIN_CLICK_DELAY_TIME) {
            lastClickTime = curClickTime;
            flag = false;
        }else {
            flag = true;
        }
        return flag;
    }

}
