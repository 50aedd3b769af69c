/*
 * Stand-in for the sensor maker's BLE "core" SDK (not available): its file helpers, doing the real
 * file work. Written from the app's calls.
 */
package cc.bodyplus.sdk.ble.utils;

import java.io.File;
import java.text.DecimalFormat;

public class FileUtils {

    /** Size of a file, or of everything under a folder, as text: "0B", "512B", "1.50KB", "2.00MB", "1.00GB". */
    public static String getAutoFileOrFilesSize(String path) {
        long size = getSize(new File(path));
        if (size == 0) {
            return "0B";
        }
        DecimalFormat df = new DecimalFormat("0.00");
        if (size < 1024) {
            return size + "B";
        } else if (size < 1024 * 1024) {
            return df.format(size / 1024.0) + "KB";
        } else if (size < 1024 * 1024 * 1024) {
            return df.format(size / (1024.0 * 1024)) + "MB";
        }
        return df.format(size / (1024.0 * 1024 * 1024)) + "GB";
    }

    /** Deletes a file, or a folder with everything under it. Returns whether nothing is left at the path. */
    public static boolean deleteFile(String path) {
        File file = new File(path);
        delete(file);
        return !file.exists();
    }

    private static long getSize(File file) {
        if (file.isDirectory()) {
            long size = 0;
            File[] children = file.listFiles();
            if (children != null) {
                for (File child : children) {
                    size += getSize(child);
                }
            }
            return size;
        }
        return file.length();
    }

    private static void delete(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        file.delete();
    }
}
