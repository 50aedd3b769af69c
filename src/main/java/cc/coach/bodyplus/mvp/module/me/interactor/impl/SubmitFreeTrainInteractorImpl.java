/*
 * Injectable SubmitFreeTrainInteractor implementation with no fields and no methods of its own
 * beyond its constructor.
 */
package cc.coach.bodyplus.mvp.module.me.interactor.impl;

import cc.coach.bodyplus.mvp.module.me.interactor.SubmitFreeTrainInteractor;

import javax.inject.Inject;

public class SubmitFreeTrainInteractorImpl implements SubmitFreeTrainInteractor {
    @Inject
    public SubmitFreeTrainInteractorImpl() {

    }


}
