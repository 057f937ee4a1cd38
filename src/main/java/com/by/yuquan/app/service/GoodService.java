/*
 * Wraps the goods endpoints: authorization state, favourites, share tokens, rankings, search and
 * others. Each method only names a path and its parameters; HttpService adds the token, runs the
 * request off the main thread and calls the listener on that worker thread. Reads use GET with a
 * query string and changes use POST with a form body.
 */
package com.by.yuquan.app.service;

import android.content.Context;

import com.by.yuquan.base.liftful.OnLoadListener;

import java.util.HashMap;

public class GoodService extends HttpService {
    private static GoodService instance;

    private GoodService(Context context) {
        super(context);
    }

    /**
     * Same singleton pattern as the other services: one instance per process, with its context
     * replaced on every call.
     */
    public static synchronized GoodService getInstance(Context context) {
        if (instance == null) instance = new GoodService(context);
        instance.use(context);
        return instance;
    }

    public void getTbAuth(OnLoadListener<HashMap> listener) {
        get("/api/goods/tb_auth", null, listener);
    }

    public void getBottomMessage(OnLoadListener<HashMap> listener) {
        get("/api/goods/bottom_message", null, listener);
    }

    public void clickBottomMessage(OnLoadListener<HashMap> listener) {
        // With null params the body is "" instead of null, so this still sends a form-encoded POST
        // with an empty body.
        post("/api/goods/bottom_message/click", null, listener);
    }

    public void getTanChuang(String content, OnLoadListener<HashMap> listener) {
        // content goes in the POST body URL-encoded as UTF-8, so spaces and non-ASCII text survive
        // the trip.
        post("/api/goods/tanchuang", params("content", content), listener);
    }

    public void getmaterial_detail(String type, String sku, OnLoadListener<HashMap> listener) {
        get("/api/goods/material_detail", params("type", type, "sku", sku), listener);
    }

    /**
     * Takes the same type and sku pair as addFavourite and removeFavourite.
     */
    public void getFavouriteState(String type, String sku, OnLoadListener<HashMap> listener) {
        get("/api/goods/favourites/state", params("type", type, "sku", sku), listener);
    }

    public void addFavourite(String type, String sku, OnLoadListener<HashMap> listener) {
        post("/api/goods/favourites/add", params("type", type, "sku", sku), listener);
    }

    public void removeFavourite(String type, String sku, OnLoadListener<HashMap> listener) {
        post("/api/goods/favourites/remove", params("type", type, "sku", sku), listener);
    }

    public void getShareToken(String type, String sku, OnLoadListener<HashMap> listener) {
        get("/api/goods/share_token", params("type", type, "sku", sku), listener);
    }

    public void getRankGoods(String rankType, OnLoadListener<HashMap> listener) {
        get("/api/goods/rank", params("rankType", rankType), listener);
    }

    /**
     * The int type is sent as its decimal text; the query's parameter order follows the HashMap,
     * not the argument order.
     */
    public void searchGoods(String keyword, int type, String sort, OnLoadListener<HashMap> listener) {
        get("/api/goods/search", params("keyword", keyword, "type", type, "sort", sort), listener);
    }
}
