/*
 * Downloads files over HTTP into a folder through one shared OkHttpClient, keeping each running
 * Call in a map keyed by URL so that cancel can find it. The download overloads fill in a default
 * folder and a name taken from the URL. The last overload builds an Observable that runs on an io
 * thread and writes the file while emitting a DownloadInfo for each chunk, and the observer
 * receives these on the main thread. A call is put into the map before it runs and taken out when
 * it ends, but only while it is still the map's entry for that URL.
 */
package cc.coach.bodyplus.net.download;

import cc.coach.bodyplus.constant.Config;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Downloads a file from a full URL into a folder, reporting progress. One running call per URL;
 * {@link #cancel(String)} stops it, and its observer hears nothing more.
 */
public class DownloadManager {

    /**
     * Each read takes up to this many bytes, and each read emits one progress item.
     */
    private static final int BUFFER_SIZE = 8192;

    private static DownloadManager instance;

    private final OkHttpClient client = new OkHttpClient();
    /**
     * Always accessed under its own lock. A second download of the same URL replaces the entry, so
     * cancel only reaches the newest call.
     */
    private final Map<String, Call> downCalls = new HashMap<>();

    private DownloadManager() {
    }

    public static synchronized DownloadManager getInstance() {
        if (instance == null) {
            instance = new DownloadManager();
        }
        return instance;
    }

    /**
     * Into Config.MATERIAL_SAVE_PATH, named after the URL's last path segment.
     */
    public void download(String url, DownLoadObserver observer) {
        download(url, Config.MATERIAL_SAVE_PATH, observer);
    }

    /**
     * Into dirPath, named after the URL's last path segment.
     */
    public void download(String url, String dirPath, DownLoadObserver observer) {
        download(url, dirPath, fileNameOf(url), observer);
    }

    /**
     * Replaces dirPath/fileName. Progress and the end arrive on the main thread.
     */
    public void download(final String url, final String dirPath, final String fileName,
                         DownLoadObserver observer) {
        // Subscribing at once starts the work, so every call of this method starts a new download.
        Observable.create(new ObservableOnSubscribe<DownloadInfo>() {
            @Override
            public void subscribe(ObservableEmitter<DownloadInfo> emitter) throws Exception {
                Call call = client.newCall(new Request.Builder().url(url).build());
                synchronized (downCalls) {
                    // The call is stored before it executes, so cancel can stop it while it is
                    // blocked on the network.
                    downCalls.put(url, call);
                }
                try {
                    save(call, url, dirPath, fileName, emitter);
                } catch (IOException e) {
                    // A cancelled download ends without a word: neither an error nor an end.
                    if (!call.isCanceled()) {
                        // Other failures reach the observer's onError on the main thread.
                        throw e;
                    }
                } finally {
                    synchronized (downCalls) {
                        // The identity check keeps a newer call for the same URL in the map, so it
                        // can still be cancelled.
                        if (downCalls.get(url) == call) {
                            downCalls.remove(url);
                        }
                    }
                }
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    public void cancel(String url) {
        Call call;
        synchronized (downCalls) {
            // The call is removed first, and cancelling it makes execute or read throw an
            // IOException, which subscribe then swallows.
            call = downCalls.remove(url);
        }
        if (call != null) {
            call.cancel();
        }
    }

    private static void save(Call call, String url, String dirPath, String fileName,
                             ObservableEmitter<DownloadInfo> emitter) throws IOException {
        Response response = call.execute();
        ResponseBody body = response.body();
        try {
            // A non-2xx answer or a missing body becomes an IOException, and so onError unless the
            // call was cancelled.
            if (!response.isSuccessful() || body == null) {
                throw new IOException("HTTP " + response.code() + " " + url);
            }
            File dir = new File(dirPath);
            if (!dir.exists()) {
                dir.mkdirs();
            }
            // The length is -1 when the server sends none.
            long length = body.contentLength();
            long progress = 0;
            InputStream in = body.byteStream();
            // Opening the file this way truncates any existing file of that name.
            OutputStream out = new FileOutputStream(new File(dir, fileName));
            try {
                byte[] buffer = new byte[BUFFER_SIZE];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                    progress += read;
                    // With no length, three full reads give total = progress = 24576; with a
                    // length of 100000, total stays 100000.
                    emitter.onNext(new DownloadInfo(url, fileName, length > 0 ? length : progress, progress));
                }
                out.flush();
            } finally {
                out.close();
            }
        } finally {
            // The response is closed even when writing fails.
            response.close();
        }
        // This is reached only when no exception was thrown, so a failed or cancelled download
        // never completes.
        emitter.onComplete();
    }

    private static String fileNameOf(String url) {
        String path = url;
        int query = path.indexOf('?');
        if (query >= 0) {
            path = path.substring(0, query);
        }
        // With no slash the whole string is used, and a trailing slash gives "".
        return path.substring(path.lastIndexOf('/') + 1);
    }
}
