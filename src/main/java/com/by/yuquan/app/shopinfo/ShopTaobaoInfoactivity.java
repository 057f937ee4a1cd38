package com.by.yuquan.app.shopinfo;

/** The goods detail screen for Taobao goods. */
public class ShopTaobaoInfoactivity extends ShopJingDongInfoactivity {
}
