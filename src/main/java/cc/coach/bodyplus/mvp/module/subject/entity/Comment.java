package cc.coach.bodyplus.mvp.module.subject.entity;

/**
 * project: BodyPlus
 */
public class Comment {


    /**
     * comment : {"content":"没钱","stars":1}
     */

    public String comment;
}
