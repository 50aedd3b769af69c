/*
 * Drives a collapsing-header effect as the inner MyScrollView scrolls. The header moves at a
 * slower rate, a time label slides to the middle of the title bar, and an input section is pinned
 * under the title bar once the header has scrolled past. initView posts a Runnable that finds the
 * views by child index and works out the distances, and onScroll depends on that Runnable having
 * run.
 */
package cc.coach.bodyplus.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cc.coach.bodyplus.utils.ScreenUtils;

public class CourseView extends RelativeLayout implements MyScrollView.OnScrollListener {
    private ViewGroup viewInput;
    private ViewGroup topView;
    private TextView timeView;
    private RelativeLayout.LayoutParams fatherParams;
    private RelativeLayout.LayoutParams inputParams1;
    private RelativeLayout.LayoutParams inputParams2;
    private ViewGroup contentView;
    private float topHeight;
    private float xWidth;
    private ViewGroup inputContent;
    private int topViewHeight;
    private int verticalHeight;
    private float size;
    private TextView centerTitle;

    public CourseView(Context context) {
        super(context);
        initView(context);
    }

    public CourseView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public CourseView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public CourseView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context);
    }

    private void initView(final Context context) {


        // Posted so that the children are already measured and laid out. This relies on a fixed
        // tree: the title bar sits inside child 0, and child 1 is the MyScrollView whose content
        // holds the header and the input container.
        post(new Runnable() {
            @Override
            public void run() {
                ViewGroup titleView1 = (ViewGroup) CourseView.this.getChildAt(0);
                ViewGroup titleView = (ViewGroup) titleView1.getChildAt(0);
                int titleViewHeight = titleView.getMeasuredHeight();
                MyScrollView scrollView = (MyScrollView) CourseView.this.getChildAt(1);
                scrollView.setOnScrollListener(CourseView.this);
                contentView = (ViewGroup) scrollView.getChildAt(0);
                topView = (ViewGroup) contentView.getChildAt(0);

                inputContent = (ViewGroup) contentView.getChildAt(1);
                viewInput = (ViewGroup) inputContent.getChildAt(1);

                topViewHeight = topView.getMeasuredHeight();
                timeView = (TextView) topView.getChildAt(2);
                int stattusBarHeight = 0;
                verticalHeight = timeView.getTop()+titleViewHeight+stattusBarHeight;
                int textHeight = timeView.getMeasuredHeight();
                // For example, a label top of 200, a title bar 100 high and a label 40 high give a
                // verticalHeight of 300 and a topHeight of 300 - 30 = 270, at which point the
                // label is vertically centred in the title bar.
                topHeight = (verticalHeight-stattusBarHeight - (titleViewHeight - textHeight)/2);


                int timeWith = timeView.getMeasuredWidth();
                // With a 1080 px screen, a 200 px wide label and a left of 40, xWidth is 540 - 100
                // - 40 = 400, the shift that centres the label horizontally. size is then 400 /
                // 270, about 1.48 px of X per px of scroll.
                xWidth = ScreenUtils.getScreenWidth(context) / 2 - timeWith / 2 - timeView.getLeft();

                size = xWidth / topHeight;
                fatherParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                fatherParams.setMargins(timeView.getLeft(), verticalHeight, 0, 0);
                inputParams1 = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
                inputParams1.setMargins(0, titleViewHeight + stattusBarHeight, 0, 0);
                inputParams2 = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
                inputParams2.setMargins(0, 0, 0, 0);

            }
        });
    }

    @Override
    public void onScroll(final int scrollY, int oldScrollY) {

        // Moving the header down by three quarters of the scroll leaves it drifting up at a
        // quarter of the scroll speed.
        topView.setTranslationY(scrollY * 0.75f);

        int tempScroll = scrollY - oldScrollY;
        // 上滑添加布局
        if (tempScroll > 0 && timeView.getParent() == topView) {
            topView.removeView(timeView);
            timeView.setLayoutParams(fatherParams);
            addView(timeView);
        }
        // Both branches apply the same translation, so the effective test is scrollY <= topHeight.
        // Past that the label is clamped at the title bar position.
        if(tempScroll>=0&&scrollY <= topHeight){
                timeView.setTranslationY(-scrollY);
                timeView.setTranslationX(scrollY * size);

        }else if(tempScroll<=0 && scrollY <= topHeight){
            timeView.setTranslationY(-scrollY);
            timeView.setTranslationX(scrollY * size);
        }
        else{
            timeView.setTranslationY(-topHeight);
            timeView.setTranslationX(xWidth);
        }

        // Reparenting is posted, so it runs after this scroll callback returns. At or beyond
        // topViewHeight the input view moves under the title bar, and below that it returns to its
        // container.
        post(new Runnable() {
            @Override
            public void run() {
                if (scrollY >= topViewHeight && viewInput.getParent() == inputContent) {
                    inputContent.removeView(viewInput);
                    viewInput.setLayoutParams(inputParams1);
                    addView(viewInput);
                }else if (scrollY<topViewHeight&&viewInput.getParent() == CourseView.this){
                    CourseView.this.removeView(viewInput);
                    viewInput.setLayoutParams(inputParams2);
                    inputContent.addView(viewInput);
                }
                else if(scrollY>topViewHeight&&viewInput.getParent()!=CourseView.this){
                    inputContent.removeView(viewInput);
                    viewInput.setLayoutParams(inputParams1);
                    addView(viewInput);
                }else if(scrollY<topViewHeight&&viewInput.getParent()!=inputContent) {
                    CourseView.this.removeView(viewInput);
                    viewInput.setLayoutParams(inputParams2);
                    inputContent.addView(viewInput);
                }
            }
        });
    }
}
