/*
 * Serializable body profile grouping three sections: physical measurements, heart-rate figures and
 * lists of posture photos, with every value held as a string.
 */
package cc.coach.bodyplus.mvp.module.student;

import java.io.Serializable;
import java.util.List;

/**
 * project: BodyPlus
 */
public class StudentBodyFunctionBean implements Serializable {


    public Physical physical;
    public HearLung hearLung;
    public Posture posture;

    /**
     * Physical, HearLung and Posture are inner classes, so each instance is tied to an enclosing
     * StudentBodyFunctionBean, which is also Serializable and is written out along with them.
     */
    public class Physical implements Serializable {
        public String age; // 年龄
        public String height; // 身高
        public String weight; // 体重
        public String bust; //胸围
        public String waistline; //腰围
        public String hipCircumference; //臀围
        public String fatRat; //脂肪率
        public String fatMass; //脂肪量
        public String muscleRate; //肌肉率
        public String proteinRate; //蛋白率
        public String waterContent; //水含量
        public String metabolism; //基础代谢

    }

    public class HearLung implements Serializable {
        public String resting; //平均静息心率
        public String max; //最大摄氧水平心率
        public String oxygen; //有氧训练心率
        public String restore; //恢复期平均心率
    }

    public class Posture implements Serializable {
        /**
         * Front and side photos are kept in separate lists, and either list may be null if it is
         * never filled.
         */
        public List<StudentBodyPostureBean> front;
        public List<StudentBodyPostureBean> side;
    }
}
