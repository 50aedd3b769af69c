/*
 * Holds one advert entry (id, description, image and link url) behind plain getters and setters.
 * Nothing is checked, so each getter returns null until its setter has run.
 */
package cc.coach.bodyplus.mvp.module.login.entity;

public class MediaBean {


	private String advertId;
	private String describe;
	private String image;
	private String url;

	public void setImage(String image)
	{
		this.image = image;
	}

	public void setDescribe(String describe)
	{
		this.describe = describe;
	}

	public void setAdvertId(String advertId)
	{
		this.advertId = advertId;
	}

	public void setUrl(String url)
	{
		this.url = url;
	}

	public String getAdvertId()
	{
		return advertId;
	}

	public String getDescribe()
	{
		return describe;
	}

	public String getImage()
	{
		return image;
	}

	public String getUrl()
	{
		return url;
	}
}
