/*
 * Bean pairing a muscle name with an integer difference value through plain accessors; differValue
 * reads 0 and muscleName reads null until they are set.
 */
package cc.coach.bodyplus.mvp.module.subject.entity;

public class BalanceBean {
    /**
     * muscleName : 记忆
     * differValue : 10
     */

    private String muscleName;
    private int differValue;

    public String getMuscleName() {
        return muscleName;
    }

    public void setMuscleName(String muscleName) {
        this.muscleName = muscleName;
    }

    public int getDifferValue() {
        return differValue;
    }

    public void setDifferValue(int differValue) {
        this.differValue = differValue;
    }
}
