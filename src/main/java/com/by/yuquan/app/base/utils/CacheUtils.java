/*
 * Writes an object, serialized by JsonUtils.toJson, as a UTF-8 file named by its key in a
 * "data_cache" folder under the context's cache directory, and reads that file back as a raw
 * string. setData and getData both find the path through file, so a key always names the same
 * file. A later setData for the same key overwrites the earlier file. Errors are never thrown: a
 * failed write prints the stack trace, and a failed read returns "".
 */
package com.by.yuquan.app.base.utils;

import android.content.Context;

import com.by.yuquan.base.JsonUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

/**
 * Keeps the last answer of a request as JSON in the app's cache folder, one file per key.
 */
public class CacheUtils {
    private static final CacheUtils INSTANCE = new CacheUtils();

    public static CacheUtils getInstance() {
        return INSTANCE;
    }

    /**
     * mkdirs runs on every call so the folder exists before a write. Its false result when the
     * folder already exists is ignored. The key is used as the file name exactly as given.
     */
    private File file(Context context, String key) {
        File dir = new File(context.getCacheDir(), "data_cache");
        dir.mkdirs();
        return new File(dir, key);
    }

    public void setData(Context context, String key, Object data) {
        try (OutputStream out = new FileOutputStream(file(context, key))) {
            out.write(JsonUtils.toJson(data).getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public String getData(Context context, String key) {
        File f = file(context, key);
        // A key that was never written gives "" rather than null, the same result as a read error.
        if (!f.exists()) return "";
        byte[] bytes = new byte[(int) f.length()];
        try (InputStream in = new FileInputStream(f)) {
            int read = 0;
            // read may return fewer bytes than asked for, so the loop continues until the buffer
            // is full or the stream ends. On an early end, only the bytes actually read are
            // decoded.
            while (read < bytes.length) {
                int n = in.read(bytes, read, bytes.length - read);
                if (n < 0) break;
                read += n;
            }
            return new String(bytes, 0, read, StandardCharsets.UTF_8);
        } catch (IOException e) {
            return "";
        }
    }
}
