/*
 * Declares an empty class; instances carry no state and define no behavior.
 */
package cc.coach.bodyplus.mvp.module.me.entity;

public class MessageSystemBean {
}
