/*
 * Stand-in for MobTech ShareSDK's PlatformDb (not available), written from the app's calls: the
 * authorised account of one platform, kept in memory.
 */
package cn.sharesdk.framework;

import java.util.HashMap;
import java.util.Map;

public class PlatformDb {
    private final Map<String, String> values = new HashMap<>();

    public String get(String key) {
        return values.get(key);
    }

    void put(String key, String value) {
        values.put(key, value);
    }

    void clear() {
        values.clear();
    }

    public String getUserId() {
        return values.get("userID");
    }

    public String getToken() {
        return values.get("token");
    }

    public String getUserName() {
        return values.get("nickname");
    }

    public String getUserIcon() {
        return values.get("icon");
    }

    /** "m" or "f". */
    public String getUserGender() {
        return values.get("gender");
    }

    /** When the token expires, in milliseconds since the epoch; 0 when nothing is authorised. */
    public long getExpiresTime() {
        String time = values.get("expiresTime");
        return time == null ? 0 : Long.parseLong(time);
    }
}
