/*
 * Declares an empty Serializable type with no fields or methods.
 */
package cc.coach.bodyplus.mvp.module.course.entity;

import java.io.Serializable;

public class TxVideoBean implements Serializable {
}
