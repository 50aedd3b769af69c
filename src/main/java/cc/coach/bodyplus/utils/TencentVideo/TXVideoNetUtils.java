/*
 * Wraps two requests of the injected TXVideoApi, an image upload and a signature fetch, and hands
 * each result to a callback the caller supplies. The constructor must finish injection before
 * either method runs, since both read tencentVideoApi. Each method subscribes at once on the io
 * scheduler, delivers onSuccess or onFail on the Android main thread, and returns the Disposable
 * so the caller can stop delivery.
 */
package cc.coach.bodyplus.utils.TencentVideo;

import cc.coach.bodyplus.App;
import cc.coach.bodyplus.di.component.DaggerTXVideoComponent;
import cc.coach.bodyplus.di.component.TXVideoComponent;
import cc.coach.bodyplus.di.module.TXVideoApiModule;
import cc.coach.bodyplus.mvp.module.course.entity.TxImageBean;
import cc.coach.bodyplus.mvp.module.course.entity.TxSignatureBean;
import cc.coach.bodyplus.net.service.TXVideoApi;
import cc.coach.bodyplus.net.upload.UpLoadUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.Map;

import javax.inject.Inject;

import okhttp3.RequestBody;

public class TXVideoNetUtils{
    /**
     * Set only by the component's inject call in the constructor; both request methods dereference
     * it.
     */
    @Inject
    TXVideoApi tencentVideoApi;
    /**
     * Builds a new component for every instance from the app-wide base component returned by
     * App.getBaseApiComponent(), then injects this object.
     */
    public TXVideoNetUtils() {
       TXVideoComponent mComponent = DaggerTXVideoComponent.builder()
                .baseApiComponent(App.getBaseApiComponent())
                .tXVideoApiModule(new TXVideoApiModule())
                .build();
        mComponent.inject(this);
    }

    public interface UploadPicCallBack {
        void onSuccess(TxImageBean txImageBean);
        void onFail(String msg);
    }
    /**
     * Sends the map entries and the file part as one multipart request to the train?do=updateImage
     * path. The request runs on an io thread, disposal also happens there, and callbacks run on
     * the main thread; onFail gets the throwable's message, which can be null. If the stream
     * completes without an item, neither callback is called.
     */
    public Disposable uploadPicToServer(Map<String, RequestBody> accountInfo, File file,
                                     UploadPicCallBack callBack){
       return tencentVideoApi.uploadPhotoData("train?do=updateImage",accountInfo,
                UpLoadUtil.filePart(file))
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<TxImageBean>() {
                    @Override
                    public void accept(TxImageBean txImageBean) throws Exception {
                        callBack.onSuccess(txImageBean);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        callBack.onFail(throwable.getMessage());
                    }
                });
    }

    public interface SignatureCallBack {
        void onSuccess(TxSignatureBean txSignatureBean);
        void onFail(String msg);
    }

    /**
     * Posts the map to txVideo?do=signature; subscribeWith returns the observer itself, which is
     * the Disposable handed back, and each emitted bean goes to onSuccess on the main thread.
     */
    public Disposable signatureTxVideo(Map<String, String> accountInfo, SignatureCallBack callBack){
        return tencentVideoApi.signatureTxVideo("txVideo?do=signature",accountInfo)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<TxSignatureBean>() {
                    @Override
                    public void onNext(TxSignatureBean txSignatureBean) {
                        callBack.onSuccess(txSignatureBean);
                    }
                    @Override
                    public void onError(Throwable e) {
                        callBack.onFail(e.getMessage());
                    }
                    @Override
                    public void onComplete() {

                    }
                });
    }


}
