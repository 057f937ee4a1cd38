/*
 * Asks ConfigService for the newest version, compares it with the installed version name, and
 * reports the result or opens the download. Each getInstance builds a new object over the given
 * context. updateApp answers through the caller's Handler. When asked to open, it hands the
 * download url to an ACTION_VIEW intent on the main thread.
 */
package com.by.yuquan.app.base.appupdate;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.by.yuquan.app.service.ConfigService;
import com.by.yuquan.base.AppUtils;
import com.by.yuquan.base.liftful.OnLoadListener;

import java.util.HashMap;

/** The app's update check: the backend's latest version against the installed one. */
public class UpdateAppUtil {
    private final Context context;

    private UpdateAppUtil(Context context) {
        this.context = context;
    }

    public static UpdateAppUtil getInstance(Context context) {
        return new UpdateAppUtil(context);
    }

    /**
     * open: start the update (from a tap), which opens the new version's download url;
     * handler: receives what 0 (new version) or 201 (no update).
     */
    public void updateApp(boolean open, Handler handler) {
        ConfigService.getInstance(context).getNewVersion(new OnLoadListener<HashMap>() {
            @Override
            public void success(HashMap msg) {
                // Only a code of 0, whether text or number, counts. Anything else is ignored, and
                // the handler receives nothing.
                if (!"0".equals(String.valueOf(msg.get("code")))) return;
                HashMap data = (HashMap) msg.get("data");
                // A missing "version" becomes "null", whose single part parses as 0, so it is
                // never newer than a real version.
                boolean newer = isNewer(String.valueOf(data.get("version")), AppUtils.getVerName(context));
                if (handler != null) handler.sendEmptyMessage(newer ? 0 : 201);
                if (newer && open) {
                    String url = String.valueOf(data.get("download_url"));
                    // The answer's thread is not fixed here, so the intent start is posted to the
                    // main looper.
                    new Handler(Looper.getMainLooper()).post(() -> download(url));
                }
            }

            @Override
            public void fail(HashMap msg) {
            }
        });
    }

    private void download(String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        // Outside an Activity, the view intent needs its own task.
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /** Compares dotted versions part by part as numbers. */
    private static boolean isNewer(String latest, String current) {
        String[] a = latest.split("\\.");
        String[] b = current.split("\\.");
        // Missing parts count as 0, so 1.2 and 1.2.0 are equal. Parts are compared as numbers, not
        // text, so 1.10 beats 1.9 at the second part because 10 > 9.
        for (int i = 0; i < Math.max(a.length, b.length); i++) {
            int x = i < a.length ? parse(a[i]) : 0;
            int y = i < b.length ? parse(b[i]) : 0;
            if (x != y) return x > y;
        }
        return false;
    }

    private static int parse(String part) {
        try {
            return Integer.parseInt(part.trim());
        } catch (NumberFormatException e) {
            // A non-numeric part such as "1-beta" counts as 0.
            return 0;
        }
    }
}
