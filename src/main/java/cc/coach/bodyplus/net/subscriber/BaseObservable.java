/*
 * An RxJava Observable whose subscribeActual is empty, so subscribers receive no signals.
 */
package cc.coach.bodyplus.net.subscriber;

import io.reactivex.Observable;
import io.reactivex.Observer;

class BaseObservable<T> extends Observable<T> {

    @Override
    protected void subscribeActual(Observer<? super T> observer) {

    }
}
