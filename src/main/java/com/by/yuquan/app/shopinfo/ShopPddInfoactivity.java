/*
 * Detail screen whose platform index 2 picks the logo, app and search type.
 */
package com.by.yuquan.app.shopinfo;

/** The goods detail screen for PDD goods. */
public class ShopPddInfoactivity extends ShopJingDongInfoactivity {

    @Override
    int platform() {
        return 2;
    }
}
