/*
 * Serializable holder of source and destination folder id strings.
 */
package cc.coach.bodyplus.utils.courseFile.netbean;

import java.io.Serializable;

public class NetFolderMove implements Serializable {

    public String toFolderId;
    public String fromFolderId;

}
