package cc.coach.bodyplus.utils;

import java.io.File;
import java.util.ArrayList;

/**
 * Collects the files below a folder.
 */
public class DirTraversal {

    /**
     * Every plain file under path, subfolders included, in directory order. A missing path or a
     * plain file path gives an empty list.
     */
    public static ArrayList<File> arrayListFiles(String path) {
        ArrayList<File> files = new ArrayList<>();
        addFiles(new File(path), files);
        return files;
    }

    private static void addFiles(File dir, ArrayList<File> files) {
        File[] children = dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            if (child.isDirectory()) {
                addFiles(child, files);
            } else {
                files.add(child);
            }
        }
    }
}
