/*
 * Groups a list of work or study records, a list of prizes and one education string.
 */
package cc.coach.bodyplus.mvp.module.me.entity;

import java.util.ArrayList;

/**
 * 工作经历|个人荣誉
 */

public class WorkExperienceBean {

    private ArrayList<PersonExperinceInfo> record;
    private ArrayList<PersonPrize> prize;
    /**
     * Held apart from the education field inside each record entry; nothing here keeps them in
     * step.
     */
    private String education;

    public ArrayList<PersonExperinceInfo> getRecord() {
        return record;
    }

    public void setRecord(ArrayList<PersonExperinceInfo> record) {
        this.record = record;
    }

    public String getEducation() {
        return education;
    }

    public void setEducation(String education) {
        this.education = education;
    }

    public ArrayList<PersonPrize> getPrize() {
        return prize;
    }

    public void setPrize(ArrayList<PersonPrize> prize) {
        this.prize = prize;
    }
}
