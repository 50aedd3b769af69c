/*
 * Runs a process-wide event bus. post pushes any object into one serialized PublishSubject, and
 * addSubscription filters that stream by type and delivers matches on the Android main thread.
 * Subscriptions are grouped in a CompositeDisposable under the subscriber's class name, so
 * unSubscribe disposes the whole group at once. Events posted while nothing is subscribed are
 * dropped, and a new subscriber only sees events posted after it registers.
 */
package cc.coach.bodyplus.widget.rxjava

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.Subject

class RxBus private constructor() {
    private var mSubscriptionMap: HashMap<String, CompositeDisposable>? = null
    /**
     * toSerialized lets post be called from several threads at once without breaking the subject's
     * ordering rules.
     */
    private var mBus: Subject<Any>? = PublishSubject.create<Any>().toSerialized()

    companion object {
        @Volatile
        private var instance: RxBus? = null

        fun getInstance(): RxBus {
            if (instance == null) {
                synchronized(RxBus::class.java) {
                    if (instance == null) {
                        instance = RxBus()
                    }
                }
            }
            return instance!!
        }
    }

    fun post(obj: Any) {
        mBus?.let {
            if (it.hasObservers()) {
                it.onNext(obj)
            }
        }
    }

    private fun <T> register(tClass: Class<T>, consumer: Consumer<T>): Disposable? {
        return mBus?.ofType(tClass)
                ?.subscribeOn(Schedulers.io())
                ?.observeOn(AndroidSchedulers.mainThread())
                ?.subscribe(consumer)

    }

    fun <T> addSubscription(o: Any, tClass: Class<T>, consumer: Consumer<T>) {
            val disposable = register(tClass, consumer)!!
            if (mSubscriptionMap == null) {
                mSubscriptionMap = HashMap()
            }
            // The key is the class name, not the instance, so two live objects of one class share
            // a group, and unsubscribing either disposes both.
            val key = o.javaClass.name
            if (mSubscriptionMap!![key] != null) {
                mSubscriptionMap!![key]?.add(disposable)
            } else {
                val disposables = CompositeDisposable()
                disposables.add(disposable)
                mSubscriptionMap!![key] = disposables
            }

    }

    fun unSubscribe(o: Any) {
        if (null == mSubscriptionMap) {
            return
        }
        val key = o.javaClass.name
        if (!mSubscriptionMap!!.containsKey(key)) {
            return
        }
        if (mSubscriptionMap!![key] != null) {
            mSubscriptionMap!![key]?.dispose()
        }
        mSubscriptionMap!!.remove(key)
    }
}
