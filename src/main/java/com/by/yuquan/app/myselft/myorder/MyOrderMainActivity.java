package com.by.yuquan.app.myselft.myorder;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;

import com.by.yuquan.app.R;
import com.by.yuquan.app.base.BaseActivity;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The orders screen: the order-type menu, or the order lists when the extra "notmenu" is true.
 * ORDER_TYPES holds the order types (maps of "id", "name", "ischecked") shared by the order pages;
 * ORDER_TYPE_INTO the id of the type picked last.
 */
public class MyOrderMainActivity extends BaseActivity {
    public static ArrayList<HashMap> ORDER_TYPES = new ArrayList<>();
    public static String ORDER_TYPE_INTO = "1";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.myordermainactivity_layout);
        if (savedInstanceState == null) {
            Fragment fragment = getIntent().getBooleanExtra("notmenu", false)
                    ? new MyOrderMainFragment() : new MyOrderMenuFragment();
            getSupportFragmentManager().beginTransaction().add(R.id.myorder_container, fragment).commit();
        }
    }
}
