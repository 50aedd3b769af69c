/*
 * Orders strings in descending natural order by swapping the arguments of compareTo.
 */
package cc.coach.bodyplus.utils;

import java.util.Comparator;

class MapKeyComparator implements Comparator<String>{

    @Override
    public int compare(String str1, String str2) {

        return  str2.compareTo(str1);
    }
}
