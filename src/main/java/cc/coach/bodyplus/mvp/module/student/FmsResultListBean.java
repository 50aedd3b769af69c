/*
 * Serializable record holding three public strings: id, data and datetime.
 */
package cc.coach.bodyplus.mvp.module.student;

import java.io.Serializable;

/**
 * project: BodyPlus
 */
public class FmsResultListBean implements Serializable {

    public String id;
    public String data;
    public String datetime;
}
