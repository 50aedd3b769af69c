/*
 * Declares an empty type with no fields or methods.
 */
package cc.coach.bodyplus.mvp.module.course.entity;

public class DelActionData {
}
