/*
 * Receives taps on a list row's title text or whole item view, along with the data object passed
 * for that row.
 */
package cc.coach.bodyplus.widget.recylerview.listener;

import android.view.View;
import android.widget.TextView;

public interface OnXRecylerviewTouchListener {

    /**
     * 标题点击
     * */
    public void onTextViewClick(TextView titleTv,Object object);


    /**
     * 条目点击
     */
    public void onItemViewClick(View itemView,Object object);

}
