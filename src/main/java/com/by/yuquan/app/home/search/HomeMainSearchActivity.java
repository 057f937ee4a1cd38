/*
 * Holds a keyword field and a container for results. The button or any editor action calls search,
 * which checks the text, hides the bar and puts a new HomeSearchFragment in the container;
 * editKeyword reverses this. A keyword passed in through the intent starts a search at once.
 */
package com.by.yuquan.app.home.search;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.by.yuquan.app.R;
import com.by.yuquan.app.base.BaseActivity;
import com.by.yuquan.app.base.utils.ToastUtils;

/**
 * The goods search screen. Extras: "keywork" (the text to search) and "type" (platform: 0 Taobao,
 * 1 JD, 2 PDD). A keyword shows HomeSearchFragment with its results in place of the keyword field.
 */
public class HomeMainSearchActivity extends BaseActivity {
    EditText keywordEdit;
    TextView searchButton;
    View searchBar;

    String keyword;
    int type;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.homemainsearchactivity_layout);
        keyword = getIntent().getStringExtra("keywork");
        // Platform 0 is used when the extra is absent.
        type = getIntent().getIntExtra("type", 0);
        keywordEdit = findViewById(R.id.main_search_edt);
        searchButton = findViewById(R.id.main_search_btn);
        searchBar = findViewById(R.id.main_search_bar);
        searchButton.setOnClickListener(v -> search(keywordEdit.getText().toString().trim()));
        // Every editor action, not only the search key, starts a search. Returning true consumes
        // the event.
        keywordEdit.setOnEditorActionListener((v, actionId, event) -> {
            search(keywordEdit.getText().toString().trim());
            return true;
        });
        if (keyword != null) {
            keywordEdit.setText(keyword);
            // Places the caret after the given text.
            keywordEdit.setSelection(keyword.length());
            // The passed-in keyword is not trimmed here, unlike typed text; an empty one only
            // shows the toast.
            search(keyword);
        }
    }

    private void search(String text) {
        if (TextUtils.isEmpty(text)) {
            ToastUtils.show(this, "请输入搜索内容");
            return;
        }
        keyword = text;
        searchBar.setVisibility(View.GONE);
        // replace keeps one results fragment at a time. No back stack entry is added, so Back
        // leaves the activity rather than returning to the field.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.main_search_container, HomeSearchFragment.newInstance(keyword, type)).commit();
    }

    /** Leaves the results for the keyword field. */
    public void editKeyword() {
        // Called through HomeSearchFragment.onSearchClick. Removing the results fragment before
        // showing the bar again leaves only the field visible.
        Fragment results = getSupportFragmentManager().findFragmentById(R.id.main_search_container);
        if (results != null) getSupportFragmentManager().beginTransaction().remove(results).commit();
        searchBar.setVisibility(View.VISIBLE);
        keywordEdit.requestFocus();
    }
}
