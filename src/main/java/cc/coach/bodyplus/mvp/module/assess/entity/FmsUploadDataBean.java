/*
 * Gathers one student's whole test: per-item results, totalScore as text (17 in the sample),
 * free-text desc, and student id and names.
 */
package cc.coach.bodyplus.mvp.module.assess.entity;

import java.io.Serializable;
import java.util.List;

public class FmsUploadDataBean implements Serializable {

    /**
     * items :
     * totalScore : 17
     * desc :
     * studentId :
     * studentNickName :
     * studentRemarkName :
     */


    public String totalScore;
    public String desc;
    public String studentId;
    public String studentNickName;
    public String studentRemarkName;
    /**
     * Nothing here sums these scores into totalScore; both are set independently.
     */
    public List<FmsItemResultBean> items;
}
