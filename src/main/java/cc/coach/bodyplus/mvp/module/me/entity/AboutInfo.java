package cc.coach.bodyplus.mvp.module.me.entity;

/**
 * Every field is a String; parse numbers and flags before use.
 */
@SuppressWarnings("unused")
public class AboutInfo {
    public String verName;//	APP版本名称	String
    public String verNumber;//	APP版本号	String
    public String packageUrl;//	安装包下载链接，可直接下载	String
    public String packageByte;//	安装包文件字节数	int
    public String isUpgrade;//	是否需要强制升级	boolean
    public String updateLog;//	更新日志）	String
}
