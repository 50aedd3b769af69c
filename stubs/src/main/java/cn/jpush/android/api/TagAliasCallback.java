/*
 * Stand-in for the JPush Android SDK (not available), written from the app's calls.
 */
package cn.jpush.android.api;

import java.util.Set;

public interface TagAliasCallback {
    /** code 0: the alias and tags are set. */
    void gotResult(int code, String alias, Set<String> tags);
}
