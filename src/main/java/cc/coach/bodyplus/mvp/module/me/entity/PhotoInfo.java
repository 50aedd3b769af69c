/*
 * Pairs a photo id with its image URL as public fields.
 */
package cc.coach.bodyplus.mvp.module.me.entity;

import java.io.Serializable;

public class PhotoInfo implements Serializable {

    public String photoId;
    public String imageUrl;


}
