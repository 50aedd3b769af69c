/*
 * Copies the extras into its own list and builds one ImageView page per entry, where a tap closes
 * the screen. A page listener keeps the counter in step with the swipes. An empty or missing list
 * gives no pages and a blank counter.
 */
package cc.coach.bodyplus.mvp.view.course.activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cc.coach.bodyplus.R;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

/**
 * Full-screen viewer of a session's photos: swipe between them, "n/total" on top, a tap closes.
 * Extras: "image" (ArrayList of addresses or local paths) and "position" (first photo shown).
 */
public class PlayImageActivity extends Activity {

    private ArrayList<String> imageList = new ArrayList<>();
    private TextView tvIndicator;

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_play_image);
        ArrayList<String> images = (ArrayList<String>) getIntent().getSerializableExtra("image");
        if (images != null) {
            // A missing extra leaves the list empty, so the pager has no pages.
            imageList.addAll(images);
        }
        int position = getIntent().getIntExtra("position", 0);

        ViewPager viewPager = (ViewPager) findViewById(R.id.view_pager);
        tvIndicator = (TextView) findViewById(R.id.tv_indicator);
        viewPager.setAdapter(new ImageAdapter());
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showIndicator(position);
            }
        });
        // An out-of-range position is ignored and the first photo shows.
        if (position >= 0 && position < imageList.size()) {
            viewPager.setCurrentItem(position, false);
        }
        // Called directly since a start at page 0 brings no page change; e.g. position 2 with
        // three photos shows "3/3".
        showIndicator(viewPager.getCurrentItem());
    }

    private void showIndicator(int position) {
        tvIndicator.setText(imageList.isEmpty() ? "" : (position + 1) + "/" + imageList.size());
    }

    class ImageAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return imageList.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the page view itself, so identity is the match.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // A fresh view for each page; destroyItem removes it when the pager drops that page.
            ImageView imageView = new ImageView(PlayImageActivity.this);
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            Glide.with(PlayImageActivity.this).load(imageList.get(position)).into(imageView);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
            container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
