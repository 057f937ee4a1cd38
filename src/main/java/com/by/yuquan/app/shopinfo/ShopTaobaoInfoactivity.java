/*
 * Detail screen whose platform index 0 picks the logo, app and search type.
 */
package com.by.yuquan.app.shopinfo;

/** The goods detail screen for Taobao goods. */
public class ShopTaobaoInfoactivity extends ShopJingDongInfoactivity {

    @Override
    int platform() {
        return 0;
    }
}
