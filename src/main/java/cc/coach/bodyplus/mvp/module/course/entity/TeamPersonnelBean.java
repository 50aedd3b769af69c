package cc.coach.bodyplus.mvp.module.course.entity;

/**
 * 团队大厅-》会员列表
 */
public class TeamPersonnelBean {
}
