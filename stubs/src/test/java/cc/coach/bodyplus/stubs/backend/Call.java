// Part of the backend replacement for the tests and the start (see Backend): one request as the handlers see it.
package cc.coach.bodyplus.stubs.backend;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * One request as a handler sees it: the route key ("users?do=login"), the parameters from the
 * query string, the url-encoded form or the multipart text parts (all in one map), the uploaded
 * files and the headers. Kept in {@link Backend#calls()} so tests can see what reached the server.
 */
public final class Call {

    public final String key;
    final Map<String, String> params = new LinkedHashMap<>();
    final Map<String, Multipart.Upload> files = new LinkedHashMap<>();
    final Map<String, List<String>> headers;

    Call(String key, Map<String, List<String>> headers) {
        this.key = key;
        this.headers = headers;
    }

    public Map<String, String> params() {
        return Collections.unmodifiableMap(params);
    }

    public Map<String, Multipart.Upload> files() {
        return Collections.unmodifiableMap(files);
    }

    public boolean has(String name) {
        String value = params.get(name);
        return value != null && !value.isEmpty();
    }

    /**
     * The parameter as sent, "" when absent.
     */
    public String field(String name) {
        String value = params.get(name);
        return value == null ? "" : value;
    }

    /**
     * A parameter the app sends LoginUtil-encoded (account, password, token), decoded.
     */
    public String decoded(String name) {
        return WireCodec.decode(field(name));
    }

    /**
     * The parameter, or a failure naming it when it is absent or empty.
     */
    public String require(String name) {
        if (!has(name)) {
            throw new Failure("缺少参数: " + name);
        }
        return field(name);
    }

    /**
     * Like {@link #require} for a LoginUtil-encoded parameter.
     */
    public String requireDecoded(String name) {
        String value = WireCodec.decode(require(name));
        if (value.isEmpty()) {
            throw new Failure("参数无法解析: " + name);
        }
        return value;
    }

    public String header(String name) {
        for (Map.Entry<String, List<String>> entry : headers.entrySet()) {
            if (entry.getKey() != null && entry.getKey().equalsIgnoreCase(name) && !entry.getValue().isEmpty()) {
                return entry.getValue().get(0);
            }
        }
        return "";
    }

    /**
     * The logged-in account behind the request's token header; a 401 failure without one.
     */
    public Store.Account user() {
        return Backend.store().userByToken(WireCodec.decode(header(Backend.TOKEN_HEADER)));
    }

    @Override
    public String toString() {
        return key + " " + params + (files.isEmpty() ? "" : " files=" + files.keySet());
    }
}
