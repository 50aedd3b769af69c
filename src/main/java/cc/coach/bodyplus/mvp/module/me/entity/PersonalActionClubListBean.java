/*
 * Serializable holder with a single club name string, null until set and returned unchanged by its
 * getter.
 */
package cc.coach.bodyplus.mvp.module.me.entity;

import java.io.Serializable;

/**
 * 教练所在俱乐部
 */
public class PersonalActionClubListBean implements Serializable {

    private String clubName;//俱乐部名称

    public String getClubName() {
        return clubName;
    }

    public void setClubName(String clubName) {
        this.clubName = clubName;
    }
}
