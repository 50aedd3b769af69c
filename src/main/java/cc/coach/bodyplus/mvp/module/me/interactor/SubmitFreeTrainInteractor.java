/*
 * Declares an empty interface with no methods to implement.
 */
package cc.coach.bodyplus.mvp.module.me.interactor;

public interface SubmitFreeTrainInteractor {
}
