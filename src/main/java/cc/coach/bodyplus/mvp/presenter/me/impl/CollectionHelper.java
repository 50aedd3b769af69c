/*
 * Sends collection and course-assignment requests through a CollectionManger and reacts to their
 * results. updateCollection posts a collect or uncollect request with its own callback, which
 * toasts the outcome and disposes that request. sendCourse assigns a course and, on success,
 * reopens HomeActivity. Both methods store their Disposable in one shared field, which sendBack
 * disposes when it finishes.
 */
package cc.coach.bodyplus.mvp.presenter.me.impl;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import cc.coach.bodyplus.App;
import cc.coach.bodyplus.mvp.presenter.me.CollectionManger;
import cc.coach.bodyplus.mvp.view.home.HomeActivity;
import cc.coach.bodyplus.net.callback.RequestCallBack;
import cc.coach.bodyplus.widget.dialog.ToastUtil;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

public class CollectionHelper {

    /**
     * Written by every updateCollection and sendCourse call, so it holds only the most recent
     * request.
     */
    private Disposable disposable;

    RequestCallBack sendBack = new RequestCallBack() {

        @Override
        public void onStart() {

        }

        @Override
        public void onSuccess(Object o) {

            Intent intent = new Intent();
            intent.setClass(App.getContext(), HomeActivity.class);
            // NEW_TASK is needed because the start comes from the application context rather than
            // an Activity. CLEAR_TOP brings an existing HomeActivity forward and removes the
            // activities above it.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
            App.getContext().startActivity(intent);

            // Disposes the request in the shared field, which is the one set by the latest
            // sendCourse or updateCollection call.
            disposable.dispose();
        }

        @Override
        public void onSuccess(Object o, int resultCode) {

        }

        @Override
        public void onError(String errorMsg) {

            ToastUtil.show(errorMsg);

            disposable.dispose();
        }

        @Override
        public void onCompleted() {

        }
    };

    private CollectionManger collectionManger = new CollectionManger();
    private Context mActivity;

    public CollectionHelper() {
    }

    public CollectionHelper(Activity activity) {
        this.mActivity = activity;

    }


    public void updateCollection(String templateId, String type) {

        Map<String, String> params = new HashMap<>();
        params.put("templateId", templateId);
        params.put("type", type);
        // Each call replaces disposable; the collect callback disposes only its own request.
        final Disposable[] own = new Disposable[1];
        own[0] = collectionManger.CourseCollection("template?do=collect", params, collectCallBack(type, own));
        disposable = own[0];
    }

    private RequestCallBack collectCallBack(final String type, final Disposable[] own) {
        return new RequestCallBack() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(Object o) {
                // own[0] is still null if the callback runs before the assignment on the line that
                // starts the request, and in that case nothing is disposed.
                if (own[0] != null) {
                    // A type of "1" picks the first message; any other value, such as "0", picks
                    // the second.
                    ToastUtil.show(type.equalsIgnoreCase("1") ? "已收藏" : "已取消收藏");
                    own[0].dispose();
                }
            }

            @Override
            public void onSuccess(Object o, int resultCode) {
            }

            @Override
            public void onError(String errorMsg) {
                ToastUtil.show(errorMsg);
                if (own[0] != null) {
                    own[0].dispose();
                }
            }

            @Override
            public void onCompleted() {
            }
        };
    }

    public void sendCourse(String templateId, String courseId) {
        Map<String, String> params = new HashMap<>();
        params.put("templateId", templateId);
        params.put("courseId", courseId);
        disposable = collectionManger.sendCourse("course?do=assignCourse", params, sendBack);
    }
}
