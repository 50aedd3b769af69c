package cc.coach.bodyplus.mvp.module.assess.entity;

import java.io.Serializable;

/**
 * All fields are Strings; callers parse numbers and the interval text, e.g. "[155,195]".
 */
public class BodyFoundationItemBean implements Serializable {

    /**
     * name : 身高
     * unit : cm
     * default_value : 175
     * select_value : 175
     * value_grain : 2
     * interval : [155,195]
     * key : height
     */

    public String name;
    public String unit;
    public String default_value;
    public String select_value;
    public String value_grain;
    public String interval;
    public String key;
}
