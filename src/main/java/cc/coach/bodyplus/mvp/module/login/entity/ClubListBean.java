/*
 * Serializable holder for one club entry: id, name, address, venue image, plus two flags. Every
 * field is a string with a plain getter and setter and no checks, so fields missing from the data
 * stay null.
 */
package cc.coach.bodyplus.mvp.module.login.entity;

import java.io.Serializable;

/**
 * 俱乐部
 */
public class ClubListBean implements Serializable {

    private String clubId;//俱乐部ID
    private String clubName;//俱乐部名称
    private String address;//地址
    private String venue;//场馆图片
    /**
     * Status and the default flag are text codes, so comparisons have to use strings such as "1",
     * not numbers.
     */
    private String status;//0:未加入 1:已提交
    private String isDefault;//是否默认俱乐部 0:否

    public String getClubId() {
        return clubId;
    }

    public void setClubId(String clubId) {
        this.clubId = clubId;
    }

    public String getClubName() {
        return clubName;
    }

    public void setClubName(String clubName) {
        this.clubName = clubName;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getVenue() {
        return venue;
    }

    public void setVenue(String venue) {
        this.venue = venue;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getIsDefault() {
        return isDefault;
    }

    public void setIsDefault(String isDefault) {
        this.isDefault = isDefault;
    }
}
