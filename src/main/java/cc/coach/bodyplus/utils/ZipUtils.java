/*
 * Packs a list of files into one flat zip and extracts a zip into a folder, with both paths
 * streaming bytes through copy and its 8 KB buffer. Each method closes the streams it opens in
 * finally blocks. A failure partway leaves the zip or the extracted folder only partly written.
 */
package cc.coach.bodyplus.utils;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Collection;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipOutputStream;

/**
 * Packs training folders for upload and unpacks downloaded ones.
 */
public class ZipUtils {
    private static final int BUFF_SIZE = 8192;

    /**
     * Writes every file of resFileList into zipFile as a top-level entry named after the file,
     * replacing what zipFile held.
     */
    public static void zipFiles(Collection<File> resFileList, File zipFile) throws IOException {
        // FileOutputStream truncates an existing zipFile before any entry is written.
        ZipOutputStream zipOut = new ZipOutputStream(new BufferedOutputStream(new FileOutputStream(zipFile), BUFF_SIZE));
        try {
            for (File file : resFileList) {
                // Only the file's name is used, so two files with the same name from different
                // folders collide, and ZipOutputStream throws on a duplicate entry name.
                zipOut.putNextEntry(new ZipEntry(file.getName()));
                InputStream in = new BufferedInputStream(new FileInputStream(file), BUFF_SIZE);
                try {
                    copy(in, zipOut);
                } finally {
                    in.close();
                }
                // Ends this entry's data so the next putNextEntry starts a fresh entry.
                zipOut.closeEntry();
            }
        } finally {
            // Closing writes the zip's central directory; without it the archive cannot be read.
            zipOut.close();
        }
    }

    /**
     * Extracts zipFile into folderPath, creating folders as needed and overwriting files. An
     * entry that would land outside folderPath fails the whole call.
     */
    public static void upZipFile(File zipFile, String folderPath) throws IOException {
        File folder = new File(folderPath);
        if (!folder.exists()) {
            folder.mkdirs();
        }
        // The trailing separator stops a sibling from passing the prefix check: for folder /a/out,
        // the entry "../outx/f" resolves to /a/outx/f, which does not start with "/a/out/".
        String folderCanonical = folder.getCanonicalPath() + File.separator;
        ZipFile zf = new ZipFile(zipFile);
        try {
            for (Enumeration<? extends ZipEntry> entries = zf.entries(); entries.hasMoreElements(); ) {
                ZipEntry entry = entries.nextElement();
                File target = new File(folder, entry.getName());
                if (!target.getCanonicalPath().startsWith(folderCanonical)) {
                    throw new IOException("zip entry outside the target folder: " + entry.getName());
                }
                // Zips need not list folder entries before the files in them, so parents are also
                // created for files below.
                if (entry.isDirectory()) {
                    target.mkdirs();
                    continue;
                }
                File parent = target.getParentFile();
                if (parent != null && !parent.exists()) {
                    parent.mkdirs();
                }
                InputStream in = zf.getInputStream(entry);
                // An existing file at target is overwritten.
                OutputStream out = new BufferedOutputStream(new FileOutputStream(target), BUFF_SIZE);
                try {
                    copy(in, out);
                } finally {
                    in.close();
                    out.close();
                }
            }
        } finally {
            zf.close();
        }
    }

    public static boolean fileIsExists(String filePath) {
        return new File(filePath).exists();
    }

    /**
     * Deletes the file at filePath when it exists and is a plain file.
     */
    public static boolean deleteFile(String filePath) {
        File file = new File(filePath);
        // Returns false for a folder, a missing path or a failed delete; && skips delete unless it
        // is a plain file.
        return file.isFile() && file.delete();
    }

    /**
     * Neither stream is closed or flushed here; callers own both.
     */
    private static void copy(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[BUFF_SIZE];
        int length;
        while ((length = in.read(buffer)) != -1) {
            out.write(buffer, 0, length);
        }
    }
}
