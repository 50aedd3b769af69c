/*
 * Groups three lists of parameter entries, for movement, muscle and machine, plus a club type
 * string. Each list is stored and returned by reference and stays null until its setter runs.
 */
package cc.coach.bodyplus.mvp.module.me.entity;

import java.util.ArrayList;

public class ParamBean {

    private ArrayList<ParamListBean> movement;
    private ArrayList<ParamListBean> muscle;
    private ArrayList<ParamListBean> machine;
    /**
     * A plain string, unlike the three lists, and not checked against any set of values.
     */
    private String clubType;

    public ArrayList<ParamListBean> getMovement() {
        return movement;
    }

    public void setMovement(ArrayList<ParamListBean> movement) {
        this.movement = movement;
    }

    public ArrayList<ParamListBean> getMuscle() {
        return muscle;
    }

    public void setMuscle(ArrayList<ParamListBean> muscle) {
        this.muscle = muscle;
    }

    public ArrayList<ParamListBean> getMachine() {
        return machine;
    }

    public void setMachine(ArrayList<ParamListBean> machine) {
        this.machine = machine;
    }

    public String getClubType() {
        return clubType;
    }

    public void setClubType(String clubType) {
        this.clubType = clubType;
    }
}
