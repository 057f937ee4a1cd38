package com.by.yuquan.app.myselft.profit.v3;

/** The profit screen under a second name; it binds through its own ProfitMainActivity1_ViewBinding. */
public class ProfitMainActivity1 extends ProfitMainActivity {
}
