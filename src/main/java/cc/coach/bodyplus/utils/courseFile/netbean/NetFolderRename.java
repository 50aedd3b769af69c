/*
 * Serializable holder of a folder id and its new name.
 */
package cc.coach.bodyplus.utils.courseFile.netbean;

import java.io.Serializable;

public class NetFolderRename implements Serializable {


    public String folderId;
    public String newName;
}
