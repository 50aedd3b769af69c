/*
 * Holds one equipment tag entry (a map id, equipment id and name, and a star tag) and gives its
 * sort letters to an Indexable list as the key for grouping. Being Serializable lets the whole
 * object be passed between components.
 */
package cc.coach.bodyplus.mvp.module.course.entity;

import cc.coach.bodyplus.widget.studentListView.widget.Indexable;

import java.io.Serializable;

public class ActionTagsBean implements Indexable,Serializable {
    private Integer mapid;
    /**
     * Starts as an empty string rather than null, as does equipName, so reading either before any
     * set still yields a string.
     */
    private String equipId = "";
    private String equipName="";
    private String sortLetters;
    String starTag = "";

    public Integer getMapid() {
        return mapid;
    }

    public void setMapid(Integer mapid) {
        this.mapid = mapid;
    }

    public String getStarTag() {
        return starTag;
    }

    public void setStarTag(String starTag) {
        this.starTag = starTag;
    }

    public String getSortLetters() {
        return sortLetters;
    }

    public void setSortLetters(String sortLetters) {
        this.sortLetters = sortLetters;
    }

    public String getEquipId() {
        return equipId;
    }

    public void setEquipId(String equipId) {
        this.equipId = equipId;
    }

    public String getEquipName() {
        return equipName;
    }

    public void setEquipName(String equipName) {
        this.equipName = equipName;
    }

    /**
     * The index key is sortLetters itself, so it is null until setSortLetters is called.
     */
    @Override
    public String getIndex() {
        return sortLetters;
    }
}
