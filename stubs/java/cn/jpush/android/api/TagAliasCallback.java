package cn.jpush.android.api;

import java.util.Set;

/**
 * Stand-in for the push service SDK (JPush), which no package registry serves: the result of an
 * alias and tag request.
 */
public interface TagAliasCallback {

	void gotResult(int responseCode, String alias, Set<String> tags);
}
