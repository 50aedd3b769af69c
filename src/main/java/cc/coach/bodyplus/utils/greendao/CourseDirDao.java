/*
 * Keeps the listings in a static in-memory map keyed by parent folder, with every method
 * synchronized on the class so that each update is seen whole. Inserts store copies of the lists
 * and queries hand out copies, so a caller changing its own list does not change the cache. An
 * unknown folder gives null, while a known folder with no entries gives an empty list.
 */
package cc.coach.bodyplus.utils.greendao;

import cc.coach.bodyplus.utils.courseFile.FileDirBean;
import cc.coach.bodyplus.utils.courseFile.netbean.CourseFileNetData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Local cache of the course-folder listings, one entry per parent folder: its sub-folders and its
 * templates, as the server last sent them.
 */
public class CourseDirDao {

    /**
     * Lives only as long as the process; nothing here writes it to disk.
     */
    private static final Map<String, CourseFileNetData> dirs = new HashMap<>();

    public static synchronized void insertFileNetData(String parentFolder, CourseFileNetData data) {
        CourseFileNetData copy = new CourseFileNetData();
        // A null data or a null list is stored as an empty list, so the lists this method stores
        // are never null.
        copy.folderList = data == null || data.folderList == null ? new ArrayList<FileDirBean>() : new ArrayList<>(data.folderList);
        copy.tplData = data == null || data.tplData == null ? new ArrayList<FileDirBean>() : new ArrayList<>(data.tplData);
        dirs.put(parentFolder, copy);
    }

    public static synchronized List<FileDirBean> queryStuFolderData(String parentFolder) {
        CourseFileNetData data = dirs.get(parentFolder);
        return data == null ? null : new ArrayList<>(data.folderList);
    }

    public static synchronized List<FileDirBean> queryFileData(String parentFolder) {
        CourseFileNetData data = dirs.get(parentFolder);
        return data == null ? null : new ArrayList<>(data.tplData);
    }

    public static synchronized void deleteDatas(String parentFolder) {
        dirs.remove(parentFolder);
    }

    /** Takes the entry out of the folder that held it and files it under its new parentFolder. */
    public static synchronized void moveFileDirBean(FileDirBean bean) {
        // A folderType of "5" moves the entry by folderId within folderList; any other value moves
        // it by templateId within tplData.
        boolean isFolder = "5".equals(bean.folderType);
        String id = isFolder ? bean.folderId : bean.templateId;
        for (CourseFileNetData data : dirs.values()) {
            removeById(isFolder ? data.folderList : data.tplData, id, isFolder);
        }
        CourseFileNetData target = dirs.get(bean.parentFolder);
        // If the new parent's listing is not cached, the entry is only removed.
        if (target != null) {
            (isFolder ? target.folderList : target.tplData).add(bean);
        }
    }

    private static void removeById(List<FileDirBean> list, String id, boolean isFolder) {
        for (int i = list.size() - 1; i >= 0; i--) {
            FileDirBean item = list.get(i);
            // A null id removes nothing.
            if (id != null && id.equals(isFolder ? item.folderId : item.templateId)) {
                list.remove(i);
            }
        }
    }
}
