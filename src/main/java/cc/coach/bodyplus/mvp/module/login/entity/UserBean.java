/*
 * Groups a user payload: the signed-in user, app and firmware upgrade info, muscle calibration
 * entries, bound devices, activity totals, a state code and the user's club. Every value is a
 * string, including numbers and flags. Every field, including the ArrayLists, stays null until it
 * is set.
 */
package cc.coach.bodyplus.mvp.module.login.entity;

import java.util.ArrayList;

public class UserBean {

    public User user;

    public App app;

    public Ble ble;

    public ArrayList<IEmg> iEmg;

    public ArrayList<BindCore> bindCore;

    public Statis statis;

    public String stateCode;

    public Club club;

    /**
     * The nested types are inner, not static, classes, so each instance belongs to an enclosing
     * UserBean. Creating one by hand or by reflection needs that outer object.
     */
    public class User {
        public String userId;
        public String nickname;
        public String avatarUrl;
        public String birth;
        public String gender;
        public String height;
        public String weight;
        public String province;
        public String city;
        public String maxHeartRate;
        public String profile;
        public String mobile;
        public String weChat;
        public String qrCodeUrl;
        public String adjustNum;
        public String emUser;
        public String authToken;
        public String isBeta;
        public String loginType;
        public String hasCoach;
        public String clubNum;
        public String isPerfect;
    }

    public class App {
        public String isUpgrade;
        public String newesVn;
        public String packageUrl;
    }

    public class Ble {
        public String isUpgrade;
        public String newesVn;
        public String packageUrl;
    }

    public class IEmg {

        public String muscleId;
        public String eModulus;
        public String gModulus;
        public String maxVal;
        public String minVal;
        public String isAdjust;
    }

    /**
     * Groups the bound device's current version fields with a set of firm-prefixed fields that
     * describe firmware version limits, update log, beta flag and package url.
     */
    public class BindCore {
        public String sn;
        public String bleName;
        public String bleVn;
        public String swVn;
        public String hwVn;

        public String firmAppVerMin;
        public String firmAppVerMax;
        public String firmUpdateLog;
        public String firmSwVn;
        public String firmIsBeta;
        public String firmPackageUrl;

    }

    public class Statis {

        public String run;

        public String climb;

        public String bicyc;

        public String walk;

        public String train;

    }

    public class Club {

        public String clubId;

        public String clubName;

    }

}
