/*
 * Holds one student or folder row for an indexed list: display names, counts, a star value, a
 * history flag, folder ids and depth, and the sort letters used as its index key. getNickname
 * chooses between the two stored names, preferring the remark name, and getIndex hands the sort
 * letters to the Indexable list. All values are strings set by plain setters.
 */
package cc.coach.bodyplus.mvp.module.course.entity;

import android.text.TextUtils;

import cc.coach.bodyplus.widget.studentListView.widget.Indexable;

import java.io.Serializable;

public class PersonalStudentBean implements Indexable, Serializable {
    private String nickname;
    private String qty;
    private String star;
    private String remarkName;

    private String isHistory;
    String sortLetters;//显示数据拼音的首字母
    private String studentId;//学生iD
    private String tplQty;//模板数量
    private String folderId;//目录Id
    private String folderType;//目录类型
    private String depth;//当前目录层级
    private String parentFolder;//上一级目录的folderId
    private String subTopicQty;//话题qty

    public String getSubTopicQty() {
        return subTopicQty;
    }

    public void setSubTopicQty(String subTopicQty) {
        this.subTopicQty = subTopicQty;
    }

    public String getFolderId() {
        return folderId;
    }

    public void setFolderId(String folderId) {
        this.folderId = folderId;
    }

    public String getFolderType() {
        return folderType;
    }

    public void setFolderType(String folderType) {
        this.folderType = folderType;
    }

    public String getDepth() {
        return depth;
    }

    public void setDepth(String depth) {
        this.depth = depth;
    }

    public String getParentFolder() {
        return parentFolder;
    }

    public void setParentFolder(String parentFolder) {
        this.parentFolder = parentFolder;
    }

    public String getTplQty() {
        return tplQty;
    }

    public void setTplQty(String tplQty) {
        this.tplQty = tplQty;
    }

    public String getSortLetters() {
        return sortLetters;
    }

    public void setSortLetters(String sortLetters) {
        this.sortLetters = sortLetters;
    }

    public String getStudentId() {
        return studentId;
    }

    public void setStudentId(String studentId) {
        this.studentId = studentId;
    }

    public String getStar() {
        return star;
    }

    public void setStar(String star) {
        this.star = star;
    }

    public String getIsHistory() {
        return isHistory;
    }

    public void setIsHistory(String isHistory) {
        this.isHistory = isHistory;
    }

    public String getQty() {
        return qty;
    }

    public void setQty(String qty) {
        this.qty = qty;
    }

    public String getRemarkName() {
        return remarkName;
    }

    public void setRemarkName(String remarkName) {
        this.remarkName = remarkName;
    }

    /**
     * Returns remarkName whenever it is non-null and non-empty, otherwise nickname. For example,
     * remarkName "" with nickname "abc" gives "abc". Because setNickname stores only nickname,
     * calling it does not change the result while a remark name is set.
     */
    public String getNickname() {
        return !TextUtils.isEmpty(remarkName) ? remarkName : nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    /**
     * The index key is the raw sortLetters value, null until setSortLetters is called; this class
     * never computes it from a name.
     */
    @Override
    public String getIndex() {
        return sortLetters;
    }
}
