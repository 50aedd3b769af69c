/*
 * Serializable holder of one action group's id and name, with plain accessors. Both fields stay
 * null until set or filled from the response.
 */
package cc.coach.bodyplus.mvp.module.course.entity;

import java.io.Serializable;

/**
 * 动作分组（训练类型）
 */
public class AddActionGroupBean implements Serializable {

    private String categoryId;//分组ID
    private String categoryName;//分组名称

    public String getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }
}
