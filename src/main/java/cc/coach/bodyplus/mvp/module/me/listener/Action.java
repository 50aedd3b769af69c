/*
 * Single-method callback that takes an int selector and an extra object and returns a boolean.
 */
package cc.coach.bodyplus.mvp.module.me.listener;

public interface Action {
    boolean callBack(int which, Object extra);
}
