/*
 * Exposes one work or study record as public string fields with no validation, so nothing ensures
 * startTime precedes endTime.
 */
package cc.coach.bodyplus.mvp.module.me.entity;

import java.io.Serializable;

@SuppressWarnings("unused")
public class PersonExperinceInfo implements Serializable {
    public String workId;//                 记录Id
    public String gym;//                    健身房|学校名称
    public String startTime;//              开始时间
    public String endTime;//                结束时间
    public String education;//              教育程度	String
    public String prize;//                  所获荣誉	String
}
