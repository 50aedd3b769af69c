/*
 * Splits raw byte frames from two independent streams into per-code data items, each stamped with
 * an absolute time. A 7-byte frame starting 0xD0 0xEF sets that stream's base time: parseData1 or
 * setTimeStamp1 for stream 1, parseData2 or setTimeStamp2 for stream 2. The base is held in static
 * fields shared by all callers. Other frames, except state frames, are walked by parseBodyData,
 * which looks up each item's payload length in mDataItemMap and builds a BodyDataMeta whose 2-byte
 * offset is added to the stream's base. A stream's base-time frame must be handled before its data
 * frames, or their items are timed from zero.
 */
package cc.coach.bodyplus.utils.database;

import android.os.Parcel;
import android.os.Parcelable;

import cc.coach.bodyplus.utils.ByteUtil;

import java.io.Serializable;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class BodyDataParser implements Parcelable {
    private static final String TAG = "BodyDataParser";

    public static final int CODE_ECG_MONITOR = 1;
    public static final int CODE_HEART_RATE = 2;
    public static final int CODE_RR_INTERVALS = 3;
    public static final int CODE_HRV_RATIO = 4;
    public static final int CODE_BREATHING_RATE = 5;
    public static final int CODE_BREATHE_STRENGTH = 6;
    public static final int CODE_MUSCLE_MONITOR_UPPER = 7;
    public static final int CODE_MUSCLE_MONITOR_LOWER = 8;
    public static final int CODE_MUSCLE_IMBALANCE_UPPER = 9;
    public static final int CODE_MUSCLE_IMBALANCE_LOWER = 10;
    public static final int CODE_STEP_COUNTER = 11;
    public static final int CODE_CALORIES = 12;
    public static final int CODE_STATE = 13;
    public static final int CODE_GPS = 14;
    public static final int CODE_SPEED = 15;
    public static final int CODE_ALTITUDE = 16;
    public static final int CODE_JZ_MUSCLE_UPPER = 17;
    public static final int CODE_JZ_MUSCLE_LOWER = 18;
    public static final int CODE_HW_STATE = 0xee;

    public static final int    BLECMD_TIME  = 0x01;
    public static final int    BLECMD_UPLOAD_DATA = 0x02;
    public static final int    BLECMD_A3D_CLR = 0x07;

    public static final int    BLECMD_PRES_SEA = 0x18;
    public static final int    BLECMD_POW_STATE = 0x1A;
    public static final int    BLECMD_GPS_STATE = 0x1C;
    public static final int    BLECMD_GPS_LEV   = 0x1D;
    public static final int    BLECMD_CORE_MODE = 0x1E;



    /**
     * Returns the payload byte length registered for a code, or -1 for a code not in mDataItemMap;
     * parseBodyData stops walking a frame on that -1.
     */
    public static int getDataLengthByCode(int code) {
        int len = -1;
        if (mDataItemMap.containsKey(code)) {
            len = mDataItemMap.get(code);
        }
        return len;
    }
    // A data item: code byte and payload, timestamped from the frame's time offset
    public static class BodyDataMeta implements Serializable, Parcelable {
        public byte item;
        public byte[] data;
        /**
         * time holds absolute milliseconds; timeStamp holds the same instant as seconds text with
         * three decimals.
         */
        public String timeStamp;
        public long time;

        /**
         * Wraps a payload as given, leaving item at 0, time at 0 and timeStamp null.
         */
        public BodyDataMeta(byte[] data) {
            this.data = data;
        }


        /**
         * Reads one item at start: the code byte, then two time-offset bytes, then data_length
         * payload bytes. The array must hold start+3+data_length bytes or arraycopy throws. Value
         * picks the stream base, 1 or 2; any other value leaves time at 0 and timeStamp null.
         */
        public BodyDataMeta(byte[] data, int start, int data_length,int Value) {
            // Locale.US keeps the decimal separator a dot whatever the device locale is.
            DecimalFormat df = new DecimalFormat("######0.000", new DecimalFormatSymbols(Locale.US));
            item = data[start];
            byte[] mTime = new byte[2];
            System.arraycopy(data, start + 1, mTime, 0, 2);
            int time_interval = Math.abs(ByteUtil.byteArrayToIntHto(mTime));
            if (Value == 1) {
                time = sTimeStamp1 + time_interval;
                // Example: a base of 1,000,000 ms and an offset of 250 give time 1,000,250 and
                // timeStamp "1000.250". The base is always a whole number of seconds, so the long
                // division by 1000 loses nothing.
                timeStamp = df.format(sTimeStamp1 / 1000 + (((double) time_interval) / 1000.0));
            } else if (Value == 2) {
                time = sTimeStamp2 + time_interval;
                timeStamp = df.format(sTimeStamp2 / 1000 + (((double) time_interval) / 1000.0));
            }
            this.data = new byte[data_length];
            System.arraycopy(data, start + 3, this.data, 0, data_length);
        }





        /**
         * Counts the bytes this item took in the frame: the code byte, two offset bytes and the
         * payload. parseBodyData advances by this.
         */
        public int getDataLength() {
            return data.length + 3;
        }

        @Override
        public String toString() {
            SimpleDateFormat sdFormat = new SimpleDateFormat("yyyy-MM-dd,hh:mm:ss.SSS");
            String ret = "[item=" + item + ", data.length=" + data.length + ", date=" + sdFormat.format(new Date(time))
                    + "]";
            return ret;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * The write order here (item, time, data, timeStamp) must match the read order in the
         * Parcel constructor below, or fields come back shifted.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeByte(this.item);
            dest.writeLong(this.time);
            dest.writeByteArray(this.data);
            dest.writeString(this.timeStamp);
        }

        protected BodyDataMeta(Parcel in) {
            this.item = in.readByte();
            this.time = in.readLong();
            this.data = in.createByteArray();
            this.timeStamp = in.readString();
        }

        public static final Creator<BodyDataMeta> CREATOR = new Creator<BodyDataMeta>() {
            @Override
            public BodyDataMeta createFromParcel(Parcel source) {
                return new BodyDataMeta(source);
            }

            @Override
            public BodyDataMeta[] newArray(int size) {
                return new BodyDataMeta[size];
            }
        };
    }

    protected BodyDataParser(Parcel in) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Holds no instance state, so nothing is written or read; the static base times are not
     * carried in a parcel.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    /**
     * Stream 1's base time in milliseconds, assigned only as a frame's 32-bit count times 1000.
     */
    private static long sTimeStamp1 = 0;

    /**
     * Payload byte length per item code; a code missing here ends the walk of a frame.
     */
    private static Map<Integer,Integer> mDataItemMap = new HashMap<>();
    static {
        mDataItemMap.put(CODE_ECG_MONITOR,50);
        mDataItemMap.put(CODE_HEART_RATE,1);
        mDataItemMap.put(CODE_RR_INTERVALS,1);
        mDataItemMap.put(CODE_HRV_RATIO,1);
        mDataItemMap.put(CODE_BREATHING_RATE,1);
        mDataItemMap.put(CODE_BREATHE_STRENGTH,1);
        mDataItemMap.put(CODE_MUSCLE_MONITOR_UPPER,15);
        mDataItemMap.put(CODE_MUSCLE_MONITOR_LOWER,12);
        mDataItemMap.put(CODE_MUSCLE_IMBALANCE_UPPER,16);
        mDataItemMap.put(CODE_MUSCLE_IMBALANCE_LOWER,8);
        mDataItemMap.put(CODE_STEP_COUNTER,4);
        mDataItemMap.put(CODE_CALORIES,4);
        mDataItemMap.put(CODE_STATE,4);
        mDataItemMap.put(CODE_GPS,12);
        mDataItemMap.put(CODE_SPEED,4);
        mDataItemMap.put(CODE_ALTITUDE,4);
        mDataItemMap.put(CODE_HW_STATE,1);
        mDataItemMap.put(CODE_JZ_MUSCLE_UPPER,60);
        mDataItemMap.put(CODE_JZ_MUSCLE_LOWER,48);
    }


    public static final Creator<BodyDataParser> CREATOR = new Creator<BodyDataParser>() {
        @Override
        public BodyDataParser createFromParcel(Parcel in) {
            return new BodyDataParser(in);
        }

        @Override
        public BodyDataParser[] newArray(int size) {
            return new BodyDataParser[size];
        }
    };

    /**
     * Returns null for a base-time frame after storing its base. Returns null for a state frame.
     * Any other frame yields the map of items timed from stream 1's base.
     */
    public static HashMap<Integer,BodyDataMeta> parseData1(byte[] data) {
        HashMap<Integer,BodyDataMeta> ret = null;
        if (isTimeStamp(data)) {
            // Bytes 2 to 5 form a little-endian 32-bit count, assembled in int arithmetic before
            // widening to long. For example, 10 27 00 00 gives 10000, stored as 10,000,000 ms.
            sTimeStamp1 = (data[2] & 0xFF) + ((data[3] & 0xFF) << 8)
                    + ((data[4] & 0xFF) << 16) + ((data[5] & 0xFF) << 24);
            sTimeStamp1 *= 1000;
            new Date(sTimeStamp1);

            return ret;
        }
        // A 7-byte frame starting 0xD0 0xDF also reaches parseBodyData; its first byte matches no
        // code, so it yields an empty map.
        if (!isStateFrame(data)) {
            ret = parseBodyData(data,1);
            return ret;
        }
        return null;
    }


    private static long sTimeStamp2 = 0;

    /**
     * Same flow as parseData1, but it reads and updates only stream 2's base, so the two streams
     * never share a base.
     */
    public static HashMap<Integer,BodyDataMeta> parseData2(byte[] data) {
        HashMap<Integer,BodyDataMeta> ret = null;
        if (isTimeStamp(data)) {
            sTimeStamp2 = (data[2] & 0xFF) + ((data[3] & 0xFF) << 8)
                    + ((data[4] & 0xFF) << 16) + ((data[5] & 0xFF) << 24);
            sTimeStamp2 *= 1000;

            return ret;
        }
        if (!isStateFrame(data)) {
            ret = parseBodyData(data,2);
            return ret;
        }
        return null;
    }
    /**
     * Stores stream 1's base from a base-time frame without parsing anything; any other frame is
     * ignored and the base is left unchanged.
     */
    public static void setTimeStamp1(byte[] data) {

        if (isTimeStamp(data)) {
            sTimeStamp1 = (data[2] & 0xFF) + ((data[3] & 0xFF) << 8)
                    + ((data[4] & 0xFF) << 16) + ((data[5] & 0xFF) << 24);
            sTimeStamp1 *= 1000;
        }

    }


    /**
     * Stream 2 counterpart of setTimeStamp1, leaving stream 1's base untouched.
     */
    public static void setTimeStamp2(byte[] data) {

        if (isTimeStamp(data)) {
            sTimeStamp2 = (data[2] & 0xFF) + ((data[3] & 0xFF) << 8)
                    + ((data[4] & 0xFF) << 16) + ((data[5] & 0xFF) << 24);
            sTimeStamp2 *= 1000;
        }

    }

    /**
     * Reads four bytes from index as a little-endian int, returning 0 when data is null or shorter
     * than index+4. For example, 01 02 00 00 at index 0 gives 513.
     */
    public static  int byteToInt(byte[] data,int index)
        {
            int ret = 0;
            int t = 0;
            if (data == null || data.length < 4 + index) {
                ret = 0;
            } else {
                for (int i = 0; i < 4 ; i++) {
                    t = (0xff & data[i+index]) << (8 * i);
                    ret += t;
                }
            }
            return ret;
        }
    /**
     * Reads two little-endian bytes from index and narrows them to short, so FF FF gives -1.
     * Returns 0 when data is null or too short.
     */
    public static  short byteToShort(byte[] data,int index)
    {
        int ret = 0;
        int t = 0;
        if (data == null || data.length < 2 + index) {
            ret = 0;
        } else {
            for (int i = 0; i < 2 ; i++) {
                t = (0xff & data[i+index]) << (8 * i);
                ret += t;
            }
        }
        return (short) ret;
    }

    /**
     * Walks items from offset 0, each step advancing by the item's 3 header bytes plus its
     * payload. An unknown code stops the walk and keeps the items found so far, and a repeated
     * code replaces the earlier item in the map. Example: 02 t t hr 05 t t br gives items for
     * codes 2 and 5, the second starting at offset 4.
     */
    private static HashMap<Integer,BodyDataMeta> parseBodyData(byte[] data,int Value) {

        HashMap<Integer,BodyDataMeta> retList = new HashMap<>();
        for (int i = 0; i < data.length - 1;) {
            int code = data[i] & 0xFF;
            int len = getDataLengthByCode(code);
            if (len < 1) {
                break;
            }
            BodyDataMeta dm = new BodyDataMeta(data, i, len,Value);
            retList.put(code,dm);
            i += dm.getDataLength();
        }
        return retList;
    }

    /**
     * Base-time and header checks both require exactly 7 bytes.
     */
    public static boolean isNonBodyDataFrameLength(byte[] data) {
        return (data != null && 7 == data.length);
    }

    public static boolean isStateFrameFrameLength(byte[] data) {
        return (data != null && 20 == data.length);
    }

    public static boolean isTimeStamp(byte[] data) {
        if (isNonBodyDataFrameLength(data)) {
            if ((byte) 0xD0 == data[0] && (byte) 0xEF == data[1]) {
                return true;
            }
        }

        return false;
    }

    public static boolean isBodyDataHeader(byte[] data) {
        if (isNonBodyDataFrameLength(data)) {
            if ((byte) 0xD0 == data[0] && (byte) 0xDF == data[1]) {
                return true;
            }
        }

        return false;
    }

    /**
     * Accepts 7- or 20-byte frames whose first two bytes are 0xD0 0xEE; parseData1 and parseData2
     * return null for these.
     */
    public static boolean isStateFrame(byte[] data) {
        if (data == null || (7 != data.length && 20 != data.length)) {
            return false;
        }

        if ((byte) 0xD0 == data[0] && (byte) 0xEE == data[1]) {
            return true;
        }

        return false;
    }
}
