package cc.coach.bodyplus.mvp.module.course.entity;

import java.io.Serializable;

/**
 * 修改过的日志记录
 */
public class RecordBean implements Serializable {
}
