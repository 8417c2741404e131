// Stand-in for the JPush SDK's TagAliasCallback: told the result of setting the alias and tags.
package cn.jpush.android.api;

import java.util.Set;

public interface TagAliasCallback {

	/** code 0 means the alias and tags were set; alias and tags are the values that were set. */
	void gotResult(int code, String alias, Set<String> tags);
}
