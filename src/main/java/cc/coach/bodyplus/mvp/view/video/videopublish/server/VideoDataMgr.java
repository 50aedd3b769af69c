package cc.coach.bodyplus.mvp.view.video.videopublish.server;

import java.util.List;

/**
 * Process-wide holder of the listener that receives the list of published videos. Screens that
 * registered one clear it (set null) when they close.
 */
public class VideoDataMgr {

    private static VideoDataMgr instance;

    private GetVideoInfoListListener mGetVideoInfoListListener;

    private VideoDataMgr() {
    }

    public static synchronized VideoDataMgr getInstance() {
        if (instance == null) {
            instance = new VideoDataMgr();
        }
        return instance;
    }

    public void setGetVideoInfoListListener(GetVideoInfoListListener listener) {
        this.mGetVideoInfoListListener = listener;
    }

    public interface GetVideoInfoListListener {
        void onGetVideoInfoList(List<String> videoIdList);

        void onFail(int errCode);
    }
}
