/*
 * Wraps the single experience string in the server's answer; it is null until set.
 */
package cc.coach.bodyplus.mvp.module.me.entity;

import java.io.Serializable;

/**
 * 修改个人资料后返回
 */
public class UserUpdateBean implements Serializable {

    private String experience;//经历

    public String getExperience() {
        return experience;
    }

    public void setExperience(String experience) {
        this.experience = experience;
    }
}
