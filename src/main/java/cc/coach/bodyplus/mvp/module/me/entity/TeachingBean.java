package cc.coach.bodyplus.mvp.module.me.entity;

import java.io.Serializable;

/**
 * 修改教学经历后返回
 */
public class TeachingBean implements Serializable {
}
