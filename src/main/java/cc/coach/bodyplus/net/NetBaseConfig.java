/*
 * Constants for server addresses: three base URLs, three mode codes, the selected mode NET_TYPE
 * (set to the official code), and a relative token-refresh path.
 */
package cc.coach.bodyplus.net;

/**
 * 完成本地或者服务器地址的切换
 */
public interface NetBaseConfig {
    /**
     * 服务器版本号，测试接口所用，正式环境勿改动！
     */
    public static final String SERVER_VERSION = "c9";

    /**
     * 网络请求配置
     */
    int NET_TYPE_OFFICIAL = 1; //正式
    int NET_TYPE_TEST = 2; //开发
    int NET_TYPE_DEV = 3; //本地

    /**
     * 官方正式接口
     */
    String ALI_OFFICIAL = "http://api.fitcoach.example/";

    /**
     * 正式与测试的开发切换(正式接口)
     */
    int NET_TYPE = NET_TYPE_OFFICIAL;

    String ALI_TEST = "http://test.api.fitcoach.example/";
    /**
     * The dev address names port 8087 explicitly; the other base URLs use the HTTP default port.
     */
    String DEV_TEST = "http://dev.fitcoach.example:8087/";

    /**
     * 公约
     */
    String AGREEMENT_URL = "http://m.fitcoach.example/agreement/v2";


    /**
     * 刷新Token
     */
    String AUTHORI_REFRESH = "system?do=refToken";

}
