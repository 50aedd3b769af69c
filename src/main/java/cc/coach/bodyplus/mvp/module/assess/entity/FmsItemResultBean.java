/*
 * Holds one scored test item, sharing name, index, video and cover fields with FmsItemBean and
 * adding a String score.
 */
package cc.coach.bodyplus.mvp.module.assess.entity;

import java.io.Serializable;

public class FmsItemResultBean implements Serializable {

    /**
     * itemName : 深蹲
     * itemIndex : 1
     * score : 3
     */

    public String itemName;
    public String itemIndex;
    public String score;
    public String videoUrl;
    public String coverUrl;
}
