package cc.coach.bodyplus.mvp.module.student;

import java.io.Serializable;

/**
 * project: BodyPlus
 * <p>
 * description: 教练学员未评论瓷砖数量
 */
public class StudentNoComment implements Serializable {

    /**
     * unCommentNum : string
     * userId : string
     */

    public String unCommentNum;
    /**
     * Pairs with unCommentNum above. Both are strings, so parse the count before arithmetic.
     */
    public String userId;
}
