/*
 * Groups the actions of one plan stage: stage holds the stage code and items holds that stage's
 * TrainItemBean list, both null until set and passed through without copies.
 */
package cc.coach.bodyplus.mvp.module.subject.entity;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 计划中的一个阶段
 */
public class TrainItemTypeBean implements Serializable {

    private String stage;//阶段 1:热身 2:训练 3:放松
    private ArrayList<TrainItemBean> items;//动作

    public String getStage() {
        return stage;
    }

    public void setStage(String stage) {
        this.stage = stage;
    }

    public ArrayList<TrainItemBean> getItems() {
        return items;
    }

    public void setItems(ArrayList<TrainItemBean> items) {
        this.items = items;
    }
}
