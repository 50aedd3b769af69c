package cc.coach.bodyplus.mvp.module.student;

import java.io.Serializable;

/**
 * project: BodyPlus
 * <p>
 * description: 照片bean
 */
public class StudentBodyPostureBean implements Serializable {

    /**
     * img : string
     * dateTime : string
     * postureId : int
     */

    public String img;
    public String dateTime;
    /**
     * Documented as an int but held as a String; parse it before numeric use.
     */
    public String postureId;
}
