/*
 * Serializable holder of thirteen public String fields with no behaviour; every field starts null
 * and nothing here parses or checks them.
 */
package cc.coach.bodyplus.mvp.module.subject.entity;

import java.io.Serializable;

/**
 * 训练实体类
 */

public class TrainData implements Serializable
{
    public String trainId;
    public String sportTime;
    public String studentId;
    public String kCal;
    public String trainDB;
    public String heart;
    public String doneDate;
    public String upperHr;
    public String trimp;
    public String strength;
    public String trainDate;
    public String fileName;
    public String templateName;
}
