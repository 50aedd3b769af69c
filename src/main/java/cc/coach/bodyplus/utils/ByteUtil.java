package cc.coach.bodyplus.utils;

/**
 * Byte array to int conversions for the sensor frames.
 */
public class ByteUtil {

    /**
     * Unsigned value with the first byte most significant: {0x01, 0x2C} gives 300, {0x48} gives
     * 72. At most four bytes are read.
     */
    public static int byteArrayToInt(byte[] bytes) {
        int value = 0;
        int length = Math.min(bytes.length, 4);
        for (int i = 0; i < length; i++) {
            value = (value << 8) | (bytes[i] & 0xFF);
        }
        return value;
    }

    /**
     * Signed value with the last byte most significant (low byte first), sign-extended from the
     * array width: {0x2C, 0x01} gives 300, {0xFF, 0xFF} gives -1. At most four bytes are read.
     */
    public static int byteArrayToIntHto(byte[] bytes) {
        int length = Math.min(bytes.length, 4);
        if (length == 0) {
            return 0;
        }
        int value = 0;
        for (int i = length - 1; i >= 0; i--) {
            value = (value << 8) | (bytes[i] & 0xFF);
        }
        int shift = 32 - 8 * length;
        return (value << shift) >> shift;
    }
}
