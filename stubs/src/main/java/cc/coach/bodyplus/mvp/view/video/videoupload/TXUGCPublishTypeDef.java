/*
 * Stand-in for the types of Tencent's UGC short-video publisher (TXUGCPublishTypeDef of the Tencent
 * VOD upload client, outside code that is not available), written from the app's calls: what to
 * publish, what came out, and the progress/result listener. See TXUGCPublish.
 */
package cc.coach.bodyplus.mvp.view.video.videoupload;

public class TXUGCPublishTypeDef {

    public static final int PUBLISH_RESULT_OK = 0;
    public static final int PUBLISH_RESULT_PUBLISH_PREPARE_ERROR = 1000;
    public static final int PUBLISH_RESULT_UPLOAD_ERROR = 1001;

    /**
     * 上传参数
     */
    public static class TXPublishParam {
        // 视频上传签名，从服务器获取
        public String signature;
        // 视频路径
        public String videoPath;
        // 封面路径
        public String coverPath;
        // 视频文件名
        public String fileName;
    }

    /**
     * 上传结果
     */
    public static class TXPublishResult {
        // 0 表示成功
        public int retCode;
        public String descMsg;
        public String videoId;
        public String videoURL;
        public String coverURL;
        // 视频时长，由调用方填写
        public long videoDuration;
    }

    public interface ITXVideoPublishListener {
        void onPublishProgress(long uploadBytes, long totalBytes);

        void onPublishComplete(TXPublishResult result);
    }
}
