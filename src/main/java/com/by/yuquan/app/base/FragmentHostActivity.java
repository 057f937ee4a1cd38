/*
 * Generic host that builds one fragment from a class name in its intent and adds it to its
 * container.
 */
package com.by.yuquan.app.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;

import com.by.yuquan.app.R;

/**
 * Shows one fragment, named by its class name in the extra "fragment"; the intent's extras become
 * the fragment's arguments. Closes when the name is missing or cannot be made.
 */
public class FragmentHostActivity extends BaseActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragmenthostactivity_layout);
        // After recreation the fragment manager has already restored the fragment, so adding
        // another would stack a duplicate.
        if (savedInstanceState != null) {
            return;
        }
        String name = getIntent().getStringExtra("fragment");
        if (TextUtils.isEmpty(name)) {
            finish();
            return;
        }
        Fragment fragment;
        try {
            // instantiate needs a public no-argument constructor. A bad name or a missing
            // constructor throws a RuntimeException, which is caught below to close the screen.
            fragment = Fragment.instantiate(this, name, getIntent().getExtras());
        } catch (RuntimeException e) {
            e.printStackTrace();
            finish();
            return;
        }
        getSupportFragmentManager().beginTransaction().add(R.id.fragment_host_container, fragment).commit();
    }
}
