/*
 * Smooths a live heart-rate stream and appends it to a caller-owned list so that the list keeps
 * one entry per reported second. Each reading passes through filterPos, which keeps one running
 * baseline (weight1) and, after a jump of more than 9 bpm, a second candidate baseline (weight2).
 * Readings are held back until their baseline has enough points, then released in a batch. A zero
 * reading ends the current run: the list is padded with the last value and the filter state is
 * cleared.
 */
package cc.coach.bodyplus.utils.train.proxy;

import cc.coach.bodyplus.utils.LogUtil;

import java.util.ArrayList;
import java.util.List;

public class BPHeartRateTraceHelper {
    private int weight1;
    private int weight2;
    /**
     * Largest gap, in bpm, between a reading and the current baseline for the reading to count as
     * close to it.
     */
    private int SPORT_MAX_HEART = 9;
    /**
     * Only increases, and clearFilter leaves it alone, so the seeding branch in filterPos runs
     * once per instance.
     */
    private int isFirst = 0;
    private List<Integer> w1TempList = new ArrayList<>();
    private List<Integer> w2TempList = new ArrayList<>();
    /**
     * Set to zero only in the constructor, so once it passes 3, each later close reading is
     * released on its own call.
     */
    private int w1Count;
    private ArrayList<Integer> HrList;
    /**
     * Number of readings expected in HrList so far; starts at the list's size and grows by one per
     * call.
     */
    private int index;

    public BPHeartRateTraceHelper(ArrayList<Integer> hrList) {
        w1Count = 0;
        this.HrList = hrList;
        if (hrList != null) index = hrList.size();
    }

    public void onTimeHeartRate(int curHr) {
        if (HrList == null) return;
        // The list may fall behind index while filterPos holds readings back; the padding below
        // fills that gap later.
        index++;

        int temp;
        if (curHr==0) {
            if (index > HrList.size()) {
                LogUtil.wshLog().d("filterString -- 当前心率为0，补充数：" + (index - HrList.size()));
                // Nothing to repeat yet, so the gap is filled with zeros.
                if (HrList.isEmpty()) temp = 0;
                else temp = HrList.get(HrList.size() - 1);
                // pad up to the current index with the last known value
                int fillCount = index - HrList.size();
                for (int i = 0; i < fillCount; i++) {
                    HrList.add(temp);
                }
            } else LogUtil.wshLog().d("filterString -- 当前心率为0，补充数：0");
            clearFilter();
        } else {
            List<Integer> heartList = filterPos(curHr);
            if (heartList == null || heartList.isEmpty()) return;
            int size = heartList.size();
            int allSize = size + HrList.size();
            // Example: index 10, HrList holding 4 and 3 readings released gives allSize 7, so 3
            // copies of the last stored value go in before the batch.
            if (index > allSize) {
                if (HrList.isEmpty()) temp = heartList.get(0);
                else temp = HrList.get(HrList.size() - 1);
                for (int i = 0; i < index - allSize; i++) {
                    HrList.add(temp);
                }
            }
            HrList.addAll(heartList);
        }

    }

    private void clearFilter() {
        weight1 = 0;
        weight2 = 0;
        w1TempList.clear();
        w2TempList.clear();
    }

    /**
     * Returns null or empty when the reading is held back, otherwise the readings to store in
     * order; the finally block logs the built trace on every path.
     */
    private List<Integer> filterPos(int heart) {
        String filterString = "filterString";
        List<Integer> returnList = null;
        try {
            if (isFirst < 1) {
                isFirst++;
                weight1 = heart;
                filterString = filterString + "第1个点" + " : " + heart;
                w1TempList.add(heart);
                w1Count++;
                return returnList;
            } else filterString = filterString + "-- 非第一次" + ": " + heart;
            if (weight2 == 0) {
                float distance = Math.abs(weight1 - heart);
                filterString = filterString + " -- weight2=0" + " -- distance： " + distance;
                // A jump opens a candidate baseline instead of joining the current one.
                if (distance > SPORT_MAX_HEART) {
                    filterString = filterString + " -- " + ">9 当前点 距离大: 设置w2位新的点，并添加到w2TempList";
                    weight2 = heart;
                    w2TempList.add(weight2);
                    return returnList;
                } else {
                    filterString = filterString + " -- " + "当前点" + " 距离小 : 添加到w1TempList";
                    w1TempList.add(heart);
                    w1Count++;
                    // Blends 20% old and 80% new; e.g. weight1 100 and heart 105 give 20 + 84 =
                    // 104.
                    weight1 = (int) (weight1 * 0.2 + heart * 0.8);
                    if (w1Count > 3) {
                        filterString = filterString + " : 更新";
                        returnList = new ArrayList<>(w1TempList);
                        w1TempList.clear();
                    } else {
                        filterString = filterString + " w1Count<3: 不更新";
                    }
                    return returnList;
                }
            }else {
                filterString = filterString + " -- weight2="+weight2+" ";
                float distance = Math.abs(weight2 - heart);
                // A candidate that moves again is dropped and restarted from this reading.
                if (distance > SPORT_MAX_HEART) {
                    filterString = filterString + " -- " + "当前点" + " 距离大: weight2 更新";
                    w2TempList.clear();
                    weight2 = heart;
                    w2TempList.add(weight2);
                    return returnList;
                }else {
                    filterString = filterString + "-- " + "当前点" + " 距离小: 添加到w2TempList"+" -- ";
                    w2TempList.add(heart);
                    weight2 = (int) (weight2 * 0.2 + heart * 0.8);
                    // The fifth close reading confirms the candidate: held weight1 readings go out
                    // first only if w1Count is over 4, then the candidate readings, and the
                    // candidate becomes the new baseline.
                    if (w2TempList.size()>4){
                        returnList = new ArrayList<>();
                        if (w1Count>4){
                            filterString = filterString +"w1Count > 4计算增加W1";
                            returnList.addAll(w1TempList);
                        }else{
                            filterString = filterString +"w1Count < 4计算丢弃W1";
                            w1TempList.clear();
                        }
                        filterString = filterString +" -- "+"w2TempList.size() > 4"+" : 更新到偏移点";
                        returnList.addAll(w2TempList);
                        w2TempList.clear();
                        weight1 = weight2;
                        weight2 = 0;
                    }else {
                        filterString = filterString +" -- "+"w2TempList.size() < 4";
                    }
                    return returnList;
                }
            }
        } finally {
            LogUtil.wshLog().d(filterString);
        }
    }
}
