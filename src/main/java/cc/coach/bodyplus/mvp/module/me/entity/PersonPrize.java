/*
 * Exposes one prize record as three public string fields with no accessors.
 */
package cc.coach.bodyplus.mvp.module.me.entity;

import java.io.Serializable;

@SuppressWarnings("unused")
public class PersonPrize implements Serializable {
    public String prizeId;
    public String prizeTime;
    public String prizeName;
}
