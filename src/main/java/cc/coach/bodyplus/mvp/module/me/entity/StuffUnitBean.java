package cc.coach.bodyplus.mvp.module.me.entity;

import java.io.Serializable;

/**
 * 动作单位及数量
 */
public class StuffUnitBean implements Serializable {

    private String unitId;//数量单位(qtyUnit) 1:次 2:组 3:公里/时 4:坡度 5:分 6:秒 7:公斤 8:阻力；单位类型(fieldUnit) 1:负重x次数 2:负重x秒 3:公里/时x公斤x分钟 4:公里/时x阻力x分钟 5:公里/时x坡度x分钟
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
