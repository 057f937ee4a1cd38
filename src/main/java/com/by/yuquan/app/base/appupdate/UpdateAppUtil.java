package com.by.yuquan.app.base.appupdate;

import android.content.Context;
import android.os.Handler;

/** The app's update check. */
public class UpdateAppUtil {
    private final Context context;

    private UpdateAppUtil(Context context) {
        this.context = context;
    }

    public static UpdateAppUtil getInstance(Context context) {
        return new UpdateAppUtil(context);
    }

    /**
     * open: start the update (from a tap); handler: receives what 0 (new version) or 201 (no update).
     * Does nothing yet.
     */
    public void updateApp(boolean open, Handler handler) {
    }
}
