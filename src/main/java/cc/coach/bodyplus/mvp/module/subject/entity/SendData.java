/*
 * Plain holder of two public String fields, both null until assigned.
 */
package cc.coach.bodyplus.mvp.module.subject.entity;

/**
 * 休息安排
 */

public class SendData
{
    public String  hours;
    public String  status;
}
