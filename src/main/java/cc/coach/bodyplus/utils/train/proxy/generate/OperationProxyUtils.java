/*
 * Static helpers for operation logging: build a timestamped OperationRecordBean, format a second
 * count as mm:ss, and test a heart-rate sample list for a high share of zero readings.
 */
package cc.coach.bodyplus.utils.train.proxy.generate;

import java.util.ArrayList;

public class OperationProxyUtils {

    public static OperationRecordBean generateBean(int type, String desc, String extens) {
        OperationRecordBean bean = new OperationRecordBean();
        // Epoch seconds cast to int; offset and rssi keep their defaults, null and 0.
        bean.stamp = (int) (System.currentTimeMillis() / 1000);
        bean.type = type;
        bean.desc = desc;
        bean.extens = extens;
        return bean;
    }


    /**
     * Minutes are not capped at 59, so 125 gives "02:05" and 3700 gives "61:40".
     */
    public static String seconds2Hour(int time) {
        int min = time / 60;
        int s = time % 60;
        String mins;
        if (min > 9) {
            mins = min + "";
        } else {
            mins = "0" + min;
        }
        return mins + ":" + (s > 9 ? s + "" : "0" + s);
    }

    public static boolean verificationData(ArrayList<Integer> hrDatas) {
        if (hrDatas == null || hrDatas.size() < 120) {
            return false;
        }
        int invalidCounter = 0;
        for (Integer data : hrDatas) {
            if (data == 0) {
                invalidCounter += 1;
            }
        }

        // Returns true when at least a fifth of the samples are zero, using integer division: 120
        // samples need 24 zeros, and fewer than 120 samples always give false.
        return invalidCounter >= hrDatas.size() / 5;
    }

}
