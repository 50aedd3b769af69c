/*
 * Copies a string-keyed map into a TreeMap ordered by MapKeyComparator, so entries iterate with
 * keys in descending order; main fills four month keys and prints the sorted result.
 */
package cc.coach.bodyplus.utils;

import java.util.Map;
import java.util.TreeMap;

public class MapSort {

    public static void main(){
        Map<String, Object> map = new TreeMap<String, Object>();

        map.put("2018-08", "kfc");
        map.put("2018-06", "wnba");
        map.put("2018-07", "nba");
        map.put("2018-05", "cba");

        Map<String, Object> resultMap=sortMapByKey(map);    //按Key进行排序

        for (Map.Entry<String, Object> entry : resultMap.entrySet()) {
            System.out.println(entry.getKey()+" "+entry.getValue());
        }
    }


    /**
     * 对Map 的key排序
     */
    public static Map<String, Object> sortMapByKey(Map<String, Object> map) {
        // Null or empty input gives null rather than an empty map, so callers must check.
        if (map == null || map.isEmpty()) {
            return null;
        }
        // For keys in yyyy-MM form, descending string order is also newest month first, which is
        // the order main prints.
        Map<String, Object> sortMap = new TreeMap<String, Object>(
                new MapKeyComparator());
        sortMap.putAll(map);
        return sortMap;
    }


}
