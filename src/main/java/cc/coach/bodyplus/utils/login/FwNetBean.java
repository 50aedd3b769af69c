/*
 * Serializable record of one firmware package from the server, read by DownloadFwHelper.
 */
package cc.coach.bodyplus.utils.login;

import java.io.Serializable;

public class FwNetBean implements Serializable{
    public String swVn;
    public String hwVn;
    public String isUpgrade;//是否强制升级
    public String isBeta;//是否测试版升级
    public String packageUrl;
    public String updateLog;

}
