/*
 * Request lifecycle callbacks: start, success optionally with a total, error, completion.
 */
package cc.coach.bodyplus.net.callback;

public interface RequestCallBack<T> {
    void onSuccess(T t);

    void onSuccess(T t, int total);

    void onError(String message);

    void onStart();

    void onCompleted();
}
