/*
 * Serializable holder for one carousel entry; each field is a plain string with a getter and
 * setter, no validation, and any field left out stays null.
 */
package cc.coach.bodyplus.mvp.module.find.entity;

import java.io.Serializable;

/**
 * 发现页轮播图
 */
public class BannerBean implements Serializable {

    private String name;//名称
    private String img;//图片
    private String url;//网页地址
    /**
     * The code is held as text, such as "2", not as a number; the setter accepts any string,
     * including codes outside the listed ones.
     */
    private String jumpType;//跳转类型 1:网页 2:课程 5:短视频 6:话题
    private String jumpValue;//跳转目标ID

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getJumpType() {
        return jumpType;
    }

    public void setJumpType(String jumpType) {
        this.jumpType = jumpType;
    }

    public String getJumpValue() {
        return jumpValue;
    }

    public void setJumpValue(String jumpValue) {
        this.jumpValue = jumpValue;
    }
}
