/*
 * Carries a coach's homepage: two text fields plus photo, record and prize lists. With no setters,
 * the fields stay null until filled from outside these methods, and each list getter returns the
 * list itself, not a copy.
 */
package cc.coach.bodyplus.mvp.module.me.entity;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 个人主页
 */
public class UserHomePageBean implements Serializable {

    private String experience;
    private String qualification;
    private ArrayList<PhotoInfo> photo;
    private ArrayList<PersonExperinceInfo> record;
    private ArrayList<PersonPrize> prize;

    public String getExperience() {
        return experience;
    }

    public String getQualification() {
        return qualification;
    }

    public ArrayList<PhotoInfo> getPhoto() {
        return photo;
    }

    public ArrayList<PersonExperinceInfo> getRecord() {
        return record;
    }

    public ArrayList<PersonPrize> getPrize() {
        return prize;
    }
}
