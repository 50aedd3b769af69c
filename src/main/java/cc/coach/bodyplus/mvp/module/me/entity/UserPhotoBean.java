/*
 * Pairs a photo id with its image URL behind getters and setters; both stay null until set.
 */
package cc.coach.bodyplus.mvp.module.me.entity;

/**
 * 用户照片
 */

public class UserPhotoBean {

    private String photoId;
    private String imageUrl;

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getPhotoId() {
        return photoId;
    }

    public void setPhotoId(String photoId) {
        this.photoId = photoId;
    }

}
