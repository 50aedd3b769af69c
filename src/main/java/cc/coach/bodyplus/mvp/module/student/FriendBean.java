package cc.coach.bodyplus.mvp.module.student;

import java.io.Serializable;

/**
 * project: BodyPlus
 * <p>
 * description: 搜索好友的bean
 */
public class FriendBean implements Serializable {
    /**
     * studentId : string
     * avatarUrl : string
     * nickname : string
     * isStudent : 0==非密友 1==密友
     */

    public String studentId;
    public String avatarUrl;
    public String nickname;
    /**
     * This is a string flag, so test it with "1".equals(isStudent), which also tolerates null.
     */
    public String isStudent;
    public String mobile;
}
