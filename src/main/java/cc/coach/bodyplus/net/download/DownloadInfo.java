package cc.coach.bodyplus.net.download;

/**
 * Progress of one download: bytes written so far out of the total, and the file being written.
 */
public class DownloadInfo {
    private final String url;
    private final String fileName;
    private final long total;
    private final long progress;

    public DownloadInfo(String url, String fileName, long total, long progress) {
        this.url = url;
        this.fileName = fileName;
        this.total = total;
        this.progress = progress;
    }

    public String getUrl() {
        return url;
    }

    /**
     * The name in the target folder, without the folder.
     */
    public String getFileName() {
        return fileName;
    }

    /**
     * Never 0 once an item is emitted: when the server sends no length it equals the bytes so far.
     */
    public long getTotal() {
        return total;
    }

    public long getProgress() {
        return progress;
    }
}
