package cc.coach.bodyplus.utils.train.proxy.generate;

import java.io.Serializable;

/**
 * One logged event. stamp is in seconds; generateBean fills it.
 */
public class OperationRecordBean implements Serializable {
    public int stamp;  //时间
    public int type; //大类型
    public String desc;   //描述
    public String offset; //偏移时间(（可为空）
    public int rssi; //手机信号强度（可为空） eg:-11
    public String extens; //扩充字段 json方式（可为空）
}
