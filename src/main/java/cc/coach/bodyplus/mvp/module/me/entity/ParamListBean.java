/*
 * Serializable id-and-name pair for one filter option, both strings.
 */
package cc.coach.bodyplus.mvp.module.me.entity;

import java.io.Serializable;

/**
 * 动作筛选参数
 */
public class ParamListBean implements Serializable {

    /**
     * The id is text, so the no-limit value is the string "0"; compare it with equals, not ==.
     */
    private String categoryId;//参数ID，0:不限
    private String categoryName;//参数名称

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
