/*
 * Fetches the user's message list with one GET through HttpService, using the same per-call
 * context swap as the other service singletons.
 */
package com.by.yuquan.app.service;

import android.content.Context;

import com.by.yuquan.base.liftful.OnLoadListener;

import java.util.HashMap;

public class MessageService extends HttpService {
    private static MessageService instance;

    private MessageService(Context context) {
        super(context);
    }

    public static synchronized MessageService getInstance(Context context) {
        if (instance == null) instance = new MessageService(context);
        instance.use(context);
        return instance;
    }

    public void getMsgList(OnLoadListener<HashMap> listener) {
        get("/api/message/list", null, listener);
    }
}
