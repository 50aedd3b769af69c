/*
 * Serializable holder of a folder name, its id and parent id.
 */
package cc.coach.bodyplus.utils.courseFile.netbean;

import java.io.Serializable;

public class NetFolderCreate implements Serializable {

   public String folderName;
    public String folderId;
    public String parentId;


}
