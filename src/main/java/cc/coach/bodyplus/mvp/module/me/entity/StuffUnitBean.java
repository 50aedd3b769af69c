package cc.coach.bodyplus.mvp.module.me.entity;

import java.io.Serializable;

/**
 * 动作单位及数量
 */
public class StuffUnitBean implements Serializable {

    private String unitId;//单位 1:次 2:组 3:公里/时 4:坡度 5:分 6:秒 7:公斤 8:阻力
    private String unitName;//单位名称
    private String qty;//数量
    private int tagType;//客户端：3:选中 4:未选

    public String getUnitId() {
        return unitId;
    }

    public void setUnitId(String unitId) {
        this.unitId = unitId;
    }

    public String getUnitName() {
        return unitName;
    }

    public void setUnitName(String unitName) {
        this.unitName = unitName;
    }

    public String getQty() {
        return qty;
    }

    public void setQty(String qty) {
        this.qty = qty;
    }

    public int getTagType() {
        return tagType;
    }

    public void setTagType(int tagType) {
        this.tagType = tagType;
    }
}
