/*
 * Serializable holder of one public template id string, without behaviour.
 */
package cc.coach.bodyplus.utils.courseFile.netbean;

import java.io.Serializable;

public class NetFileCopy implements Serializable {

    public String templateId;
}
