package cc.coach.bodyplus.mvp.module.subject.entity;

import java.io.Serializable;

/**
 * 上传训练图片后返回
 */
public class ImageBean implements Serializable {
}
