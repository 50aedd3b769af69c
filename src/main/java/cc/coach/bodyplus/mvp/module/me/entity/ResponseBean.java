/*
 * Declares an empty class with no state or behavior of its own.
 */
package cc.coach.bodyplus.mvp.module.me.entity;

public class ResponseBean {
}
