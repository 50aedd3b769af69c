/*
 * Two-valued kind marker: NORMAL entries and IMAGE entries.
 */
package cc.coach.bodyplus.utils.cache.model;

public enum Type {
    NORMAL,
    IMAGE
}
