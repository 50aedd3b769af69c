package cc.coach.bodyplus.net.log;

import cc.coach.bodyplus.net.util.NetUtil;

import java.util.HashMap;
import java.util.Map;

import okhttp3.RequestBody;

/**
 * Conversions between the plain parameter maps and request bodies.
 */
public class JsonUtil {

    /**
     * The same fields as multipart text parts, for a @PartMap beside a file part.
     */
    public static Map<String, RequestBody> getRequestMap(Map<String, String> params) {
        Map<String, RequestBody> parts = new HashMap<>();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            parts.put(entry.getKey(), NetUtil.RequestBodyContent(entry.getValue()));
        }
        return parts;
    }
}
