/*
 * Puts MyLoginSelectFragment into login_select_container and has no logic of its own.
 */
package com.by.yuquan.app.login;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.by.yuquan.app.R;
import com.by.yuquan.app.base.BaseActivity;

/** Hosts MyLoginSelectFragment. */
public class MyLoginSelectActivity extends BaseActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.myloginselectactivity_layout);
        // Runs only on first creation. After recreation the fragment manager restores the
        // fragment, and adding it again would stack a second copy.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.login_select_container, new MyLoginSelectFragment())
                    .commit();
        }
    }
}
