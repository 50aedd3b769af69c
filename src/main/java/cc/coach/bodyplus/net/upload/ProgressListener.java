/*
 * Callback contract for reporting transfer progress as bytes done against total content length.
 */
package cc.coach.bodyplus.net.upload;

public interface ProgressListener {
    void onProgress(long currentBytes, long contentLength, boolean done);
}
