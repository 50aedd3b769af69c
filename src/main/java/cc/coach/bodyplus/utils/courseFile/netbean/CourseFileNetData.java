/*
 * Serializable pair of public FileDirBean lists, folderList and tplData, with no behaviour.
 */
package cc.coach.bodyplus.utils.courseFile.netbean;

import cc.coach.bodyplus.utils.courseFile.FileDirBean;

import java.io.Serializable;
import java.util.ArrayList;

public class CourseFileNetData implements Serializable {

    public ArrayList<FileDirBean> folderList;//列表
    public ArrayList<FileDirBean> tplData;//列表


}
