/*
 * Serializable holder of a folder id and a tplId string.
 */
package cc.coach.bodyplus.utils.courseFile.netbean;

import java.io.Serializable;

public class NetFolderDelete implements Serializable {


    public String folderId;
    public String tplId;

}
