// A small replacement for an unserved library, written from its callers: the instant-messaging service
// is not part of this build.
package com.tencent.qcloud.tim.demo.utils;

import android.content.Context;
import android.util.Log;

public class ImInitUtli {
    private static final String TAG = "ImInitUtli";
    private static ImInitUtli instance;

    private ImInitUtli() {
    }

    public static synchronized ImInitUtli getInstance(Context context) {
        if (instance == null) {
            instance = new ImInitUtli();
        }
        return instance;
    }

    public void initBYIm() {
        Log.i(TAG, "IM is not available in this build");
    }
}
