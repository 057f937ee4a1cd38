// A small replacement for an unserved library, written from its callers: the push service is not
// part of this build, so tags and alias are only logged.
package cn.jpush.android.api;

import android.content.Context;
import android.util.Log;

import java.util.Set;

public class JPushInterface {
    private static final String TAG = "JPushInterface";

    /**
     * The sequence is ignored; the SDK sends the tags and reports back with it.
     */
    public static void setTags(Context context, int sequence, Set<String> tags) {
        Log.i(TAG, "push is not available in this build, tags " + tags);
    }

    public static void setAlias(Context context, int sequence, String alias) {
        Log.i(TAG, "push is not available in this build, alias " + alias);
    }
}
