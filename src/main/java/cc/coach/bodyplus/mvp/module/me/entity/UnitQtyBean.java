/*
 * Holds one unit quantity entry as a group string, a data string and an int type.
 */
package cc.coach.bodyplus.mvp.module.me.entity;

public class UnitQtyBean {

    private String unitGroup;
    private String unitData;
    /**
     * Defaults to 0 when never set, since it is a primitive int.
     */
    private int type;

    public String getUnitData() {
        return unitData;
    }

    public void setUnitData(String unitData) {
        this.unitData = unitData;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getUnitGroup() {
        return unitGroup;
    }

    public void setUnitGroup(String unitGroup) {
        this.unitGroup = unitGroup;
    }
}
