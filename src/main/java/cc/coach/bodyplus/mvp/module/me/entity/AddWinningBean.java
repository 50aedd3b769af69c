/*
 * Carries only the new record's id as a string; it stays null if the response lacks it.
 */
package cc.coach.bodyplus.mvp.module.me.entity;

import java.io.Serializable;

/**
 * 添加获奖经历后返回
 */
public class AddWinningBean implements Serializable {

    private String prizeId;//记录Id

    public String getPrizeId() {
        return prizeId;
    }

    public void setPrizeId(String prizeId) {
        this.prizeId = prizeId;
    }
}
