/*
 * Holds one contact's profile and activity totals as public string fields. Numbers such as kmTotal
 * and monthRate stay text and are not validated here.
 */
package cc.coach.bodyplus.mvp.module.login.entity;

public class ContactListInfo {

	public String userId;
	public String avatarUrl;
	public String nickname;
	public String doneTotal;
	public String kCalTotal;
	public String kmTotal;
	public String emUser;
	public String gender;
	public String height;
	public String weight;
	public String monthRate;
	public String birth;
	public String profile;
	public String province;
	public String city;
	public String group;
	public String friendType;

}
