/*
 * Receives upload progress against a total, a success with file ID plus video and cover URLs, or a
 * failure code and message.
 */
package cc.coach.bodyplus.mvp.view.video.videoupload.impl;

public interface TVCUploadListener {
    void onProgress(long progress, long total);
    void onSucess(String fileId, String videoUrl, String coverUrl);
    void onFailed(int errorCode, String errorMessage);
}
