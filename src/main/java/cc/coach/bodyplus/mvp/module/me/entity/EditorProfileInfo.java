package cc.coach.bodyplus.mvp.module.me.entity;

import java.io.Serializable;

/**
 * All fields are public Strings, including height, weight and gender; parse before doing
 * arithmetic.
 */
@SuppressWarnings("unused")
public class EditorProfileInfo implements Serializable {
    public String emUser;//	环信的用户名	String
    public String nickname;//	昵称	String
    public String avatarUrl;//	头像地址	String
    public String isBeta;//	是否是Beta用户	String
    public String hasCoach;//	是否拥有教练资格	String
    /**
     * Text form, so compare against "0", "1" and "2" rather than ints.
     */
    public String gender;//	性别	Integer	0:未知 1：男 2：女
    public String birth;
    public String height;//	身高，单位cm	Integer
    public String weight;//	体重，单位kg	Double
    public String mobile;//	手机号	String
    public String weChat;//	微信用户名	String
    public String qrCodeUrl;//	优课二维码地址	String
    public String province;//	省份	String
    public String city;//	城市	String
    public String profile;
    public String isPerfect;
    public String clubNum;//	健身房号(透传)
    public String loginType;
    public String adjustNum;
    public String maxHeartRate;

    public String userId;



}
