package cc.coach.bodyplus.mvp.module.me.entity;

import java.io.Serializable;

/**
 * 派课结果
 */
public class OrderSubBean implements Serializable {
}
