package cn.jpush.android.api;

import java.util.Set;

/** Stand-in for JPush's TagAliasCallback, not the library: only the members this app calls. */
public interface TagAliasCallback {
    /** code 0 means the alias and tags were set. */
    void gotResult(int code, String alias, Set<String> tags);
}
