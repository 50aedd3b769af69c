/*
 * Reports whether Build.BRAND, lowercased, equals one fixed lowercase brand name.
 */
package cc.coach.bodyplus.utils;

import android.os.Build;

public class PhoneUtil {
    public static boolean checkIsSamsung(){
        String brand = Build.BRAND; //手机品牌
        if(brand.toLowerCase().equals("samsung")){//三星
            return true;
        }else{
            return false ;
        }
    }
}
