/*
 * Carries a user's basic and body profile as public string fields. Because it implements
 * Serializable, any field added later must also be serializable.
 */
package cc.coach.bodyplus.mvp.module.login.entity;

import java.io.Serializable;

public class FillBodyDataBean implements Serializable {

	public String userId;
	public String emUser;
	public String avatarUrl;
	public String gender;
	public String height;
	public String weight;
	public String birth;
	public String profile;
	public String province;
	public String city;
	public String nickname;
	public String mobile;
	public String isBeta;
}
