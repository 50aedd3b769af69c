/*
 * View side of a course folder screen: it takes tag and listing data, supplies its parent folder,
 * and inherits the item and function click callbacks.
 */
package cc.coach.bodyplus.utils.courseFile;

import cc.coach.bodyplus.utils.courseFile.netbean.CourseFileNetData;

public interface CourseFileDirViewInterface extends RecycleItemClickListener {


    void setFolderAndType(CourseTagBean couseTagBean);

    void setFolderDirData(CourseFileNetData data);

    String getParentFolder();

    //关闭当前页面
    void closedSelf();


}
