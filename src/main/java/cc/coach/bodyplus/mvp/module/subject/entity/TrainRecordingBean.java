/*
 * Bean carrying a type string, a description and an int time, usable both through Java
 * serialization and as an Android Parcelable, so it can be put into Intents or Bundles.
 */
package cc.coach.bodyplus.mvp.module.subject.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class TrainRecordingBean implements Serializable,Parcelable
{
    public String freeType;
    public String describe;
    public int dateTime;

    public String getFreeType()
    {
        return freeType;
    }

    public void setFreeType(String freeType)
    {
        this.freeType = freeType;
    }

    public int getDateTime()
    {
        return dateTime;
    }

    public void setDateTime(int dateTime)
    {
        this.dateTime = dateTime;
    }

    public String getDescribe()
    {
        return describe;
    }

    public void setDescribe(String describe)
    {
        this.describe = describe;
    }

    /**
     * Reads fields in the same order writeToParcel writes them (two strings, then an int);
     * changing one order without the other scrambles the values.
     */
    protected TrainRecordingBean(Parcel in)
    {
        freeType = in.readString();
        describe = in.readString();
        dateTime = in.readInt();
    }
    public TrainRecordingBean()
    {
    }

    @Override
    public int describeContents()
    {
        // 0 tells Android that the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        dest.writeString(freeType);
        dest.writeString(describe);
        dest.writeInt(dateTime);
    }

    /**
     * Android looks up this static CREATOR to rebuild instances and arrays from a Parcel.
     */
    public static final Creator<TrainRecordingBean> CREATOR = new Creator<TrainRecordingBean>()
    {
        @Override
        public TrainRecordingBean createFromParcel(Parcel in)
        {
            return new TrainRecordingBean(in);
        }

        @Override
        public TrainRecordingBean[] newArray(int size)
        {
            return new TrainRecordingBean[size];
        }
    };

}
