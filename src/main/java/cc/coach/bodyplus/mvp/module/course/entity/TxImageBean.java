/*
 * Serializable pair of an uploaded image's server address and its local file path. Both strings
 * are null until set.
 */
package cc.coach.bodyplus.mvp.module.course.entity;

import java.io.Serializable;

/**
 * 上传的图片
 */
public class TxImageBean implements Serializable {

    private String image;//服务器地址
    private String localPath;//本地路径

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getLocalPath() {
        return localPath;
    }

    public void setLocalPath(String localPath) {
        this.localPath = localPath;
    }
}
