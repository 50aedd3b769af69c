/*
 * Serializable action category as the server sends it: id, name, count and an own-category flag,
 * all strings. It has the same fields as AddPersonalActionBean but is a separate class, so one
 * cannot be cast to the other.
 */
package cc.coach.bodyplus.mvp.module.course.entity;

import java.io.Serializable;

/**
 * 服务器返回的动作分类，存库前转成 ActionTypeBean
 */
public class PersonalActionTypeBean implements Serializable {

    private String categoryId;//分类ID
    private String categoryName;//分类名称
    /**
     * Kept as text, so a numeric count needs parsing, and that fails on null or non-digit input.
     */
    private String qty;//动作数量
    private String isMy;//是否自己创建 1:是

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

    public String getQty() {
        return qty;
    }

    public void setQty(String qty) {
        this.qty = qty;
    }

    public String getIsMy() {
        return isMy;
    }

    public void setIsMy(String isMy) {
        this.isMy = isMy;
    }
}
