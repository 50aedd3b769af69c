package cc.coach.bodyplus.mvp.module.course.entity;

import java.io.Serializable;

/**
 * 私教课程详情
 */
public class PersonalDetailsBean implements Serializable {
}
