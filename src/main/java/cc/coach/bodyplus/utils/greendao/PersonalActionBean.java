/*
 * Holds one category row: its own id, its parent's id, its name, count and flag as text, and its
 * list of actions. ActionConverter turns that list into JSON text and back with Gson, so the whole
 * list is stored and read as one value.
 */
package cc.coach.bodyplus.utils.greendao;

import cc.coach.bodyplus.mvp.module.course.entity.PersonalActionListBean;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.util.ArrayList;

import org.greenrobot.greendao.converter.PropertyConverter;

/**
 * A second-level action category with its actions, as the server sends it; kept in
 * PERSONAL_ACTION_BEAN under its parent (dBParentId), the actions as one JSON column.
 */
public class PersonalActionBean implements Serializable {

    /**
     * Fixed, so Java serialization does not derive the id from the class shape and reject older
     * streams after compatible changes.
     */
    private static final long serialVersionUID = 1L;

    private Long id;
    private String categoryId;
    private Long dBParentId;
    private String categoryName;
    private String qty;
    private String isMy;
    /**
     * Serializing this bean also serializes these elements, so PersonalActionListBean must be
     * Serializable as well; this list is what ActionConverter stores.
     */
    private ArrayList<PersonalActionListBean> dataList;

    public PersonalActionBean(Long id, String categoryId, Long dBParentId, String categoryName, String qty,
            String isMy, ArrayList<PersonalActionListBean> dataList) {
        this.id = id;
        this.categoryId = categoryId;
        this.dBParentId = dBParentId;
        this.categoryName = categoryName;
        this.qty = qty;
        this.isMy = isMy;
        this.dataList = dataList;
    }

    public PersonalActionBean() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getCategoryId() {
        return this.categoryId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public Long getDBParentId() {
        return this.dBParentId;
    }

    public void setDBParentId(Long dBParentId) {
        this.dBParentId = dBParentId;
    }

    public String getCategoryName() {
        return this.categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public String getQty() {
        return this.qty;
    }

    public void setQty(String qty) {
        this.qty = qty;
    }

    public String getIsMy() {
        return this.isMy;
    }

    public void setIsMy(String isMy) {
        this.isMy = isMy;
    }

    public ArrayList<PersonalActionListBean> getDataList() {
        return this.dataList;
    }

    public void setDataList(ArrayList<PersonalActionListBean> dataList) {
        this.dataList = dataList;
    }

    /** Stores the action list as one JSON TEXT column. */
    public static class ActionConverter implements PropertyConverter<ArrayList<PersonalActionListBean>, String> {

        @Override
        public ArrayList<PersonalActionListBean> convertToEntityProperty(String databaseValue) {
            // The TypeToken keeps the element type that erasure would lose, so Gson builds
            // PersonalActionListBean objects rather than generic maps; a null column gives a null
            // list.
            return databaseValue == null ? null : new Gson().<ArrayList<PersonalActionListBean>>fromJson(databaseValue,
                    new TypeToken<ArrayList<PersonalActionListBean>>() {}.getType());
        }

        @Override
        public String convertToDatabaseValue(ArrayList<PersonalActionListBean> entityProperty) {
            // An empty list becomes "[]" and reads back as an empty list, distinct from null.
            return entityProperty == null ? null : new Gson().toJson(entityProperty);
        }
    }
}
