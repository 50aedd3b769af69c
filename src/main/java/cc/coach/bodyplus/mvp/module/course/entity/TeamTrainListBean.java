package cc.coach.bodyplus.mvp.module.course.entity;

/**
 * 团队大厅-》会员训练记录
 */
public class TeamTrainListBean {
}
