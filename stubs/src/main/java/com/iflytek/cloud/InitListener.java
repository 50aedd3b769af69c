/*
 * Stand-in for the iFlytek MSC speech SDK (not available), written from the app's calls.
 */
package com.iflytek.cloud;

public interface InitListener {
    /** code 0: the engine is ready. */
    void onInit(int code);
}
