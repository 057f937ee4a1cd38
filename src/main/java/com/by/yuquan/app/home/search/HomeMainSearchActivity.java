package com.by.yuquan.app.home.search;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.EditText;
import android.widget.TextView;

import com.by.yuquan.app.R;
import com.by.yuquan.app.base.BaseActivity;

/**
 * The goods search screen. Extras: "keywork" (the text to search) and "type" (platform: 0 Taobao,
 * 1 JD, 2 PDD).
 */
public class HomeMainSearchActivity extends BaseActivity {
    EditText keywordEdit;
    TextView searchButton;

    String keyword;
    int type;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.homemainsearchactivity_layout);
        keyword = getIntent().getStringExtra("keywork");
        type = getIntent().getIntExtra("type", 0);
        keywordEdit = findViewById(R.id.main_search_edt);
        searchButton = findViewById(R.id.main_search_btn);
        if (keyword != null) {
            keywordEdit.setText(keyword);
            keywordEdit.setSelection(keyword.length());
        }
    }
}
