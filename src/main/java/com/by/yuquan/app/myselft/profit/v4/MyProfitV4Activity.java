package com.by.yuquan.app.myselft.profit.v4;

import com.by.yuquan.app.myselft.profit.v3.ProfitMainActivity;

/** The profit screen under the name the profit card opens. */
public class MyProfitV4Activity extends ProfitMainActivity {
}
