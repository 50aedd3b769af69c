/*
 * Serializable entry for one training in a student's list: id, type, done date, name, completion
 * and comment flags, and calories.
 */
package cc.coach.bodyplus.mvp.module.student;

import java.io.Serializable;

/**
 * project: BodyPlus
 * <p>
 * description: 训练列表
 */
public class StudentMovement implements Serializable {

    /**
     * total : 3
     * list : [{"trainId":2,"trainType":"0","doneDate":"2016-12","name":"A战法","isComplete":"1","kcal":58,"isComment":"1"},
     * {"trainId":1,"trainType":"1","doneDate":"2016-12","name":"有氧训练","isComplete":"1","kcal":56785,"isComment":"1"},
     * {"trainId":3,"trainType":"0","doneDate":"2016-11","name":"自由训练","isComplete":"1","kcal":519,"isComment":"1"}]
     */

    public String trainId;
    public String trainType;
    public String doneDate;
    public String name;
    public String isComplete;
    /**
     * Calories are kept as text although the sample shows whole numbers, so they must be parsed
     * before any arithmetic.
     */
    public String kcal;
    public String isComment;
}
