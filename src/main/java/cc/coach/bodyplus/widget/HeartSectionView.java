/*
 * A compound view that inflates the heart-rate report layout into itself and fills in the text
 * fields, five zone bars and a heart/breath chart. Callers choose one of two data paths:
 * setTrainData buckets raw heart samples into zones against an upper heart rate, while
 * setOutdoorData takes six precomputed zone durations and recomputes max and average from the
 * samples when they are zero. Both paths end in setHeartLineValue, which writes the max and
 * average text and feeds the chart. The report icon shows a dialog only after setMaxHeart has
 * created it.
 */
package cc.coach.bodyplus.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cc.coach.bodyplus.R;
import cc.coach.bodyplus.utils.subject.TrainUtil;
import cc.coach.bodyplus.widget.dialog.ReportDialog;

import java.util.List;

public class HeartSectionView extends LinearLayout {

    private Context mContext;
    private View mView;
    private TextView text_heart_1;
    private TextView text_heart_2;
    private TextView text_heart_3;
    private TextView text_heart_4;
    private TextView text_heart_5;
    private HeartChartView heart_chart_view;
    private TextView text_heart_avg;
    private TextView text_heart_max;
    private HorizontalBar progressbar_1;
    private HorizontalBar progressbar_2;
    private HorizontalBar progressbar_3;
    private HorizontalBar progressbar_4;
    private HorizontalBar progressbar_5;
    private LinearLayout linear_trimp;
    private TextView text_trimp;

    /**
     * Each constructor inflates the layout with this view as the attached root, so mView is this
     * view, and initView must run afterwards because it looks up the inflated children.
     */
    public HeartSectionView(Context context) {
        super(context);
        mContext = context;
        mView = LayoutInflater.from(context).inflate(R.layout.report_heart_view, this);
        initView();
    }

    public HeartSectionView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        mView = LayoutInflater.from(context).inflate(R.layout.report_heart_view, this);
        initView();
    }

    public HeartSectionView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        mView = LayoutInflater.from(context).inflate(R.layout.report_heart_view, this);
        initView();
    }


    /**
     * Looks up every child by id and then applies the font, so any later setter assumes these
     * lookups succeeded in the inflated layout.
     */
    private void initView() {
        text_heart_1 = (TextView) mView.findViewById(R.id.text_heart_1);
        text_heart_2 = (TextView) mView.findViewById(R.id.text_heart_2);
        text_heart_3 = (TextView) mView.findViewById(R.id.text_heart_3);
        text_heart_4 = (TextView) mView.findViewById(R.id.text_heart_4);
        text_heart_5 = (TextView) mView.findViewById(R.id.text_heart_5);
        progressbar_1 = (HorizontalBar) mView.findViewById(R.id.progressbar_1);
        progressbar_2 = (HorizontalBar) mView.findViewById(R.id.progressbar_2);
        progressbar_3 = (HorizontalBar) mView.findViewById(R.id.progressbar_3);
        progressbar_4 = (HorizontalBar) mView.findViewById(R.id.progressbar_4);
        progressbar_5 = (HorizontalBar) mView.findViewById(R.id.progressbar_5);
        linear_trimp = (LinearLayout) mView.findViewById(R.id.linear_trimp);
        text_trimp = (TextView) mView.findViewById(R.id.text_trimp);
        heart_chart_view = (HeartChartView) mView.findViewById(R.id.heart_chart_view);
        text_heart_avg = (TextView) mView.findViewById(R.id.text_heart_avg);
        text_heart_max = (TextView) mView.findViewById(R.id.text_heart_max);
        ic_report_problem = (TextView) mView.findViewById(R.id.ic_report_problem);


        // A click before setMaxHeart does nothing, because reportDialog is still null.
        ic_report_problem.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (reportDialog != null) {
                    reportDialog.show();
                }

            }
        });


        setFonts();
    }

    /**
     * Stays null until setMaxHeart runs; calling setMaxHeart again replaces the dialog with one
     * built for the new value.
     */
    private ReportDialog reportDialog;
    private TextView ic_report_problem;

    public void setMaxHeart(int maxHeart) {

        reportDialog = new ReportDialog(mContext, maxHeart);
    }


    /**
     * Makes the trimp row visible; neither data path calls this, so the caller decides whether the
     * row appears.
     */
    public void setTrimpView(int trimp) {
        linear_trimp.setVisibility(View.VISIBLE);
        text_trimp.setText(String.valueOf(trimp));
    }

    /**
     * heartList 心率数据集合\n
     * breathList 呼吸数据集合\n
     * AverageHeart 平均心率\n
     * maxHeart 最大心率\n
     * maxBreath 最大呼吸值\n
     * upperHr 心率上限\n
     */

    public void setTrainData(int upperHr, int maxHeart, int maxBreath, int AverageHeart, List<Integer> heartList, List<Integer> breathList) {

        // Returns without touching any view when the list is null or empty, so the previous
        // contents stay on screen.
        if (text_heart_1 == null || heartList == null || heartList.size() == 0) {
            return;
        }
        int upHr1 = upperHr;
        // An upper limit of 0 means none was given, so TrainUtil.getMaxHeart() supplies the zone
        // reference.
        if (upperHr == 0) {
            upHr1 = TrainUtil.getMaxHeart();
        }
        setHeartAreaValue(upHr1, heartList);


        /*  心率折线图  */
        setHeartLineValue(heartList, maxHeart, maxBreath, breathList, AverageHeart, 1);


    }


    /**
     * 户外运动时的心率数据展示
     */
    public void setOutdoorData(int upperHr, int trimp, int rHeart, int rBreath, int AverageHeart, List<Integer> heartList, List<Integer> breathList, List<Integer> timeAssay) {
        if (text_heart_1 == null || heartList == null || heartList.size() == 0) {
            return;
        }

        int upHr1 = upperHr;
        int AverageHeart1 = AverageHeart;
        if (upperHr == 0) {
            upHr1 = TrainUtil.getMaxHeart();
        }

        // The max and average are rebuilt from the samples only when either is 0; rHeart and
        // rBreath start from the passed values, so the loop can only raise them.
        if (rHeart == 0 || AverageHeart == 0) {
            //计算最大值与平均值
            int avgCount = 0;
            int avgValue = 0;
            int maxBreathAverage = 0;
            int maxBreathAverageCount = 0;
            for (int i = 0; i < heartList.size(); i++) {
                int maxHr = heartList.get(i);
                // Samples are clamped to the upper limit before use, e.g. with upHr1 180, a sample
                // of 200 counts as 180.
                if (maxHr > upHr1) maxHr = upHr1;
                avgValue += maxHr;
                if (maxHr > rHeart) rHeart = maxHr;
                // Only positive samples count toward the average, e.g. [100, 0, 200] with limit
                // 180 gives avgValue 280 and avgCount 2, so the average is 140 and rHeart becomes
                // 180.
                if (maxHr > 0) avgCount++;

                // The breath list may be null or shorter than the heart list; missing entries
                // count as 0.
                int breathAv = (breathList != null && i < breathList.size()) ? breathList.get(i) : 0;
                maxBreathAverage += breathAv;
                if (breathAv > rBreath) rBreath = breathAv;
                if (breathAv > 0) maxBreathAverageCount++;
            }
            // When no sample is positive, the passed average, which is 0 here, is kept rather than
            // dividing by zero.
            if (avgCount > 0) {
                AverageHeart1 = avgValue / avgCount;
            }
            if (maxBreathAverageCount > 0) maxBreathAverage = maxBreathAverage / maxBreathAverageCount;

        }


        // The zone rows come from the six durations, not from the samples, and the chart gets
        // interval 3 where setTrainData passes 1.
        setOutdoorHeartAreaValue(timeAssay);

        /*  心率折线图  */
        setHeartLineValue(heartList, rHeart, rBreath, breathList, AverageHeart1, 3);


    }


    /**
     * heartList 心率数据集合\n
     * breathList 呼吸数据集合\n
     * AverageHeart 平均心率\n
     * maxHeart 最大心率\n
     * maxBreath 最大呼吸值\n
     */
    private void setHeartLineValue(List<Integer> heartList, int maxHeart, int maxBreath, List<Integer> breathList,
                                   int AverageHeart, int interval) {
        // Sets the two text fields and hands both series and their maxima to the chart; interval
        // is passed through unchanged.
        text_heart_max.setText(String.valueOf(maxHeart));
        text_heart_avg.setText(String.valueOf(AverageHeart));
        heart_chart_view.setData(heartList, maxHeart, breathList, maxBreath, interval, true);
    }


    /**
     * 设置所有的心率区间的数值
     */
    private void setHeartAreaValue(int upperHr, List<Integer> heartList) {


        // Each counter counts samples; getTime later reads the count as seconds.
        float heart_0_50 = 0F;
        float heart_50_60 = 0F;
        float heart_0_60 = 0F;
        float heart_60_70 = 0F;
        float heart_70_80 = 0F;
        float heart_80_90 = 0F;
        float heart_90 = 0F;


        /* 心率区间计算 */
        for (int i = 0; i < heartList.size(); i++) {
            int heart_item = heartList.get(i);
            // Bands are tested top down with strict greater-than, e.g. with upperHr 200: 185 > 180
            // goes in the top band, 150 > 140 in the 70–80% band, and exactly 180 falls to the
            // 80–90% band.
            if (heart_item > (upperHr * 0.9f)) {
                heart_90 += 1;
            } else if (heart_item > (upperHr * 0.8f)) {
                heart_80_90 += 1;
            } else if (heart_item > (upperHr * 0.7f)) {
                heart_70_80 += 1;
            } else if (heart_item > (upperHr * 0.6f)) {
                heart_60_70 += 1;
            } else {
                // Samples of 0 or below land in no band, but still count in the divisor of the
                // progress fractions.
                if (heart_item > 0) {

                    if (heart_item > (upperHr * 0.5f)) {
                        heart_50_60 += 1;
                    } else {
                        heart_0_50 += 1;
                    }
                    heart_0_60 += 1;
                }
            }
        }
        //告诉UI 区间时间
        text_heart_1.setText(getTime(heart_90));
        text_heart_2.setText(getTime(heart_80_90));
        text_heart_3.setText(getTime(heart_70_80));
        text_heart_4.setText(getTime(heart_60_70));
        text_heart_5.setText(getTime(heart_50_60));
        // Each bar gets that band's share of all samples, from 0 to 1, so the five bars can sum to
        // less than 1 when low or zero samples exist.
        progressbar_1.setProgress(heart_90 / heartList.size());
        progressbar_2.setProgress(heart_80_90 / heartList.size());
        progressbar_3.setProgress(heart_70_80 / heartList.size());
        progressbar_4.setProgress(heart_60_70 / heartList.size());
        progressbar_5.setProgress(heart_50_60 / heartList.size());


    }


    /**
     * 户外运动 6区间计算
     *
     * @param timeArray 六个区间的时间
     */
    private void setOutdoorHeartAreaValue(List<Integer> timeArray) {
        // Anything other than exactly six durations is ignored, leaving the previous zone rows as
        // they were.
        if (timeArray == null || timeArray.size() != 6) {
            return;
        }

        int totalCount = 0;
        for (int i = 0; i < timeArray.size(); i++) {
            totalCount += timeArray.get(i);
        }
        // A zero or negative total would make the fractions meaningless, so the rows are left
        // unchanged.
        if (totalCount <= 0) {
            return;
        }

        //显示区间时间
        text_heart_1.setText(getTime(timeArray.get(0)));
        text_heart_2.setText(getTime(timeArray.get(1)));
        text_heart_3.setText(getTime(timeArray.get(2)));
        text_heart_4.setText(getTime(timeArray.get(3)));
        // The last two durations are merged into the fifth row, so the time and bar for that row
        // cover both, e.g. 30 + 45 shows as 01'15''.
        text_heart_5.setText(getTime(timeArray.get(4) + timeArray.get(5)));
            /*显示区间占比*/
        progressbar_1.setProgress(timeArray.get(0) * 1f / totalCount);
        progressbar_2.setProgress(timeArray.get(1) * 1f / totalCount);
        progressbar_3.setProgress(timeArray.get(2) * 1f / totalCount);
        progressbar_4.setProgress(timeArray.get(3) * 1f / totalCount);
        progressbar_5.setProgress((timeArray.get(4) + timeArray.get(5)) * 1f / totalCount);


        // The six raw durations are also handed to UIutils.getLoadData after the rows are drawn.
        UIutils.getLoadData(timeArray.get(0), timeArray.get(1), timeArray.get(2), timeArray.get(3),
                timeArray.get(4), timeArray.get(5));
    }


    /**
     * Formats seconds as minutes and seconds padded to two digits, e.g. 125 gives m = 2 and n = 5,
     * so "02'05''"; fractions are truncated and minutes above 99 simply print more digits.
     */
    private String getTime(float date) {

        {
            int m = (int) (date / 60f);
            int n = (int) (date % 60f);

            String m_temp = "";
            String n_temp = "";
            if (m < 10) m_temp = "0";
            if (n < 10) n_temp = "0";
            return m_temp + m + "'" + n_temp + n + "''";
        }

    }


    private void setFonts() {
        // Loads the typeface from the app assets each time a view is built and applies it to the
        // number fields only.
        Typeface TypeFaceYaHei = Typeface.createFromAsset(mContext.getAssets(), "fonts/2.TTF");
        text_heart_1.setTypeface(TypeFaceYaHei);
        text_heart_2.setTypeface(TypeFaceYaHei);
        text_heart_3.setTypeface(TypeFaceYaHei);
        text_heart_4.setTypeface(TypeFaceYaHei);
        text_heart_5.setTypeface(TypeFaceYaHei);


        text_heart_max.setTypeface(TypeFaceYaHei);
        text_heart_avg.setTypeface(TypeFaceYaHei);
        text_trimp.setTypeface(TypeFaceYaHei);
    }


}
