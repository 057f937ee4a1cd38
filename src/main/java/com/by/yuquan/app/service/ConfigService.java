/*
 * Fetches app-wide configuration, ads, agreements and the latest version through HttpService, one
 * GET per method, leaving the reply and its code check to the caller's listener.
 */
package com.by.yuquan.app.service;

import android.content.Context;

import com.by.yuquan.base.liftful.OnLoadListener;

import java.util.HashMap;

public class ConfigService extends HttpService {
    private static ConfigService instance;

    private ConfigService(Context context) {
        super(context);
    }

    /**
     * One shared instance; each call swaps in the caller's context, and synchronized stops two
     * first calls from building two instances.
     */
    public static synchronized ConfigService getInstance(Context context) {
        if (instance == null) instance = new ConfigService(context);
        instance.use(context);
        return instance;
    }

    /**
     * Null params make HttpService send the path with no query string.
     */
    public void getAppConfig(OnLoadListener<HashMap> listener) {
        get("/api/config/app", null, listener);
    }

    public void getAdInfo(OnLoadListener<HashMap> listener) {
        get("/api/config/ad", null, listener);
    }

    public void getBoBoInfo(OnLoadListener<HashMap> listener) {
        get("/api/config/bobo", null, listener);
    }

    /** type: "1" privacy policy, "2" user agreement, "3" trade agreement. */
    public void getAgreement(String type, OnLoadListener<HashMap> listener) {
        get("/api/agreement", params("type", type), listener);
    }

    /** The latest app version: version and download_url. */
    public void getNewVersion(OnLoadListener<HashMap> listener) {
        get("/api/app/version", null, listener);
    }
}
