package cc.coach.bodyplus.net.download;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Receives a download's progress on the main thread. Subclasses override what they need and call
 * super; {@link #downloadInfo} holds the latest progress (null until the first bytes arrive).
 */
public abstract class DownLoadObserver implements Observer<DownloadInfo> {

    protected Disposable d;
    protected DownloadInfo downloadInfo;

    @Override
    public void onSubscribe(Disposable d) {
        this.d = d;
    }

    @Override
    public void onNext(DownloadInfo downloadInfo) {
        this.downloadInfo = downloadInfo;
    }

    @Override
    public void onError(Throwable e) {
        e.printStackTrace();
    }

    @Override
    public void onComplete() {
    }
}
