/*
 * Small working replacement for percent-support-extends (zhy; not available), written from the app's
 * use of PercentLinearLayout and PercentRelativeLayout: children may give their size as a share of
 * the parent in the layout XML, app:layout_widthPercent / app:layout_heightPercent = "50%" (of the
 * same side), "50%w" (of the parent's width) or "50%h" (of the parent's height). The size is set
 * for each measure and the XML size put back after it.
 */
package com.zhy.android.percent.support;

import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

final class PercentLayoutHelper {

    interface PercentLayoutParams {
        PercentInfo getPercentInfo();
    }

    static final class PercentInfo {
        float width = -1;
        boolean widthOfHeight;
        float height = -1;
        boolean heightOfWidth;
        int xmlWidth;
        int xmlHeight;
    }

    static PercentInfo read(AttributeSet attrs) {
        PercentInfo info = new PercentInfo();
        if (attrs == null) {
            return info;
        }
        for (int i = 0; i < attrs.getAttributeCount(); i++) {
            String name = attrs.getAttributeName(i);
            String value = attrs.getAttributeValue(i);
            if ("layout_widthPercent".equals(name)) {
                info.width = fraction(value);
                info.widthOfHeight = value.trim().endsWith("%h");
            } else if ("layout_heightPercent".equals(name)) {
                info.height = fraction(value);
                info.heightOfWidth = value.trim().endsWith("%w");
            }
        }
        return info;
    }

    private static float fraction(String value) {
        String number = value.trim();
        number = number.substring(0, number.indexOf('%'));
        return Float.parseFloat(number) / 100f;
    }

    /** Sets the children's percent sizes from the space the parent is offered. */
    static void adjustChildren(ViewGroup parent, int widthMeasureSpec, int heightMeasureSpec) {
        int width = View.MeasureSpec.getSize(widthMeasureSpec) - parent.getPaddingLeft() - parent.getPaddingRight();
        int height = View.MeasureSpec.getSize(heightMeasureSpec) - parent.getPaddingTop() - parent.getPaddingBottom();
        for (int i = 0; i < parent.getChildCount(); i++) {
            ViewGroup.LayoutParams lp = parent.getChildAt(i).getLayoutParams();
            if (lp instanceof PercentLayoutParams) {
                PercentInfo info = ((PercentLayoutParams) lp).getPercentInfo();
                info.xmlWidth = lp.width;
                info.xmlHeight = lp.height;
                if (info.width >= 0) {
                    lp.width = (int) (info.width * (info.widthOfHeight ? height : width));
                }
                if (info.height >= 0) {
                    lp.height = (int) (info.height * (info.heightOfWidth ? width : height));
                }
            }
        }
    }

    static void restoreChildren(ViewGroup parent) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            ViewGroup.LayoutParams lp = parent.getChildAt(i).getLayoutParams();
            if (lp instanceof PercentLayoutParams) {
                PercentInfo info = ((PercentLayoutParams) lp).getPercentInfo();
                lp.width = info.xmlWidth;
                lp.height = info.xmlHeight;
            }
        }
    }
}
