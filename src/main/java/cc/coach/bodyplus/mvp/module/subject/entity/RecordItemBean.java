/*
 * Serializable data holder for one record entry: string ids, names and type or stage values, an
 * int count, lists of record strings, image strings, RecordsListBean groups and TagsBean tags, one
 * VideoRecordBean and a video string. It has only getters and setters. Java serialization of an
 * instance also writes the nested beans, so those must be serializable too.
 */
package cc.coach.bodyplus.mvp.module.subject.entity;

import cc.coach.bodyplus.mvp.module.course.entity.TagsBean;

import java.io.Serializable;
import java.util.ArrayList;

public class RecordItemBean implements Serializable
{
    private String planId;
    private String doneNum;
    private String stuffId;
    private String stuffName;
    private String runType;
    private String runTypeId;
    private String stage;
    private String unitId;
    /**
     * Unlike the String fields, which stay null until set, num reads 0 when it is never assigned.
     */
    private int num;
    private ArrayList<String> record;
    private ArrayList<String> image;
    private ArrayList<RecordsListBean> groups;
    private VideoRecordBean video;
    private ArrayList<TagsBean> tags;
    private String stuffVideo;
    public String getPlanId()
    {
        return planId;
    }

    public void setPlanId(String planId)
    {
        this.planId = planId;
    }

    public String getDoneNum()
    {
        return doneNum;
    }

    public void setDoneNum(String doneNum)
    {
        this.doneNum = doneNum;
    }

    public String getStuffId()
    {
        return stuffId;
    }

    public void setStuffId(String stuffId)
    {
        this.stuffId = stuffId;
    }

    public String getStuffName()
    {
        return stuffName;
    }

    public void setStuffName(String stuffName)
    {
        this.stuffName = stuffName;
    }

    public int getNum()
    {
        return num;
    }

    public void setNum(int num)
    {
        this.num = num;
    }

    public String getRunTypeId()
    {
        return runTypeId;
    }

    public void setRunTypeId(String runTypeId)
    {
        this.runTypeId = runTypeId;
    }

    /**
     * Returns the bean's own list, so changes a caller makes to it alter this record; getImage
     * behaves the same way.
     */
    public ArrayList<String> getRecord()
    {
        return record;
    }

    /**
     * Stores a copy, so later edits to the caller's list do not show here; a null argument throws
     * NullPointerException from the ArrayList constructor.
     */
    public void setRecord(ArrayList<String> record)
    {
        this.record = new ArrayList<>(record);
    }

    public ArrayList<String> getImage()
    {
        return image;
    }

    public void setImage(ArrayList<String> image)
    {
        this.image = new ArrayList<>(image);
    }

    public ArrayList<RecordsListBean> getGroups()
    {
        return groups;
    }

    /**
     * Keeps the caller's list itself rather than a copy, unlike setRecord and setImage, so the two
     * stay linked; setTags does the same.
     */
    public void setGroups(ArrayList<RecordsListBean> groups)
    {
        this.groups = groups;
    }

    public VideoRecordBean getVideo()
    {
        return video;
    }

    public void setVideo(VideoRecordBean video)
    {
        this.video = video;
    }

    public String getRunType()
    {
        return runType;
    }

    public void setRunType(String runType)
    {
        this.runType = runType;
    }

    public ArrayList<TagsBean> getTags()
    {
        return tags;
    }

    public void setTags(ArrayList<TagsBean> tags)
    {
        this.tags = tags;
    }

    public String getStage()
    {
        return stage;
    }

    public void setStage(String stage)
    {
        this.stage = stage;
    }

    public String getUnitId()
    {
        return unitId;
    }

    public void setUnitId(String unitId)
    {
        this.unitId = unitId;
    }

    public String getStuffVideo()
    {
        return stuffVideo;
    }

    public void setStuffVideo(String stuffVideo)
    {
        this.stuffVideo = stuffVideo;
    }
}
