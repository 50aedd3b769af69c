/*
 * Serializable group inside a record: a group id, a record type string and a list of StuffUnitBean
 * entries, with only getters and setters.
 */
package cc.coach.bodyplus.mvp.module.subject.entity;

import cc.coach.bodyplus.mvp.module.me.entity.StuffUnitBean;

import java.io.Serializable;
import java.util.ArrayList;

public class RecordsListBean implements Serializable
{
    private String groupId;
    private ArrayList<StuffUnitBean> fieldUnit;
    private String recordType;

    public String getGroupId()
    {
        return groupId;
    }

    public void setGroupId(String groupId)
    {
        this.groupId = groupId;
    }

    public ArrayList<StuffUnitBean> getFieldUnit()
    {
        return fieldUnit;
    }

    /**
     * Copies the given list, so the caller's later edits do not reach this bean; passing null
     * throws NullPointerException.
     */
    public void setFieldUnit(ArrayList<StuffUnitBean> fieldUnit)
    {
        this.fieldUnit = new ArrayList<>(fieldUnit);
    }

    public String getRecordType()
    {
        return recordType;
    }

    public void setRecordType(String recordType)
    {
        this.recordType = recordType;
    }
}
