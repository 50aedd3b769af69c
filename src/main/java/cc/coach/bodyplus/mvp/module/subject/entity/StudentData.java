/*
 * Serializable holder of twenty-two public String fields with no methods; every value is kept as
 * text, starts null and is neither parsed nor checked here.
 */
package cc.coach.bodyplus.mvp.module.subject.entity;

import java.io.Serializable;

/**
 * 课程管理内部类学员
 */

public class StudentData implements Serializable
{
    public String emUser;
    public String walk;
    public String nickname;
    public String doneTotal;
    public String courseNum;
    public String userId;
    public String profile;
    public String city;
    public String climb;
    public String train;
    public String province;
    public String birth;
    public String run;
    public String bicyc;
    public String gender;
    public String avatarUrl;
    public String friendType;
    public String weight;
    public String height;
    public String remark;
    public String group;
    public String  mobile;
}
