/*
 * Response lifecycle callbacks, where an error arrives as a Throwable rather than a message.
 */
package cc.coach.bodyplus.net.callback;

public interface ResponseCallBack<T> {
    void onSuccee(T t);
    void onError(Throwable throwable);
    void onStart();
    void onCompleted();
}
