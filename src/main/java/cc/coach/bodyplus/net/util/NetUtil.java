package cc.coach.bodyplus.net.util;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Helpers for building multipart requests.
 */
public class NetUtil {

    private static final MediaType TEXT = MediaType.parse("text/plain; charset=utf-8");

    /**
     * A plain-text form part for a @PartMap; a null value is sent as an empty part.
     */
    public static RequestBody RequestBodyContent(String value) {
        return RequestBody.create(TEXT, value == null ? "" : value);
    }
}
