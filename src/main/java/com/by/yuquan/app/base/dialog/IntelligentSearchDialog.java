/*
 * Shows the given clipboard text and turns a platform choice into a single listener call. Each of
 * the three platform buttons calls jump with its code. The close button dismisses without calling
 * the listener.
 */
package com.by.yuquan.app.base.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import com.by.yuquan.app.R;

/**
 * Shows copied text and offers to search it on Taobao, JD or PDD. Each platform button calls the
 * listener with the text and "TB", "JD" or "PDD", then dismisses.
 */
public class IntelligentSearchDialog extends Dialog {
    private final String clipboard;
    private final OnJumpListener listener;

    public interface OnJumpListener {
        void onClick(Dialog dialog, String clip, String platform);
    }

    public IntelligentSearchDialog(Context context, int themeResId, String clipboard, OnJumpListener listener) {
        super(context, themeResId);
        this.clipboard = clipboard;
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.intelligentsearchdialog_layout);
        // Outside touches do not close it; only the buttons or back do.
        setCanceledOnTouchOutside(false);
        TextView content = findViewById(R.id.intelligent_search_content);
        content.setText(clipboard);
        findViewById(R.id.intelligent_search_tb).setOnClickListener(v -> jump("TB"));
        findViewById(R.id.intelligent_search_jd).setOnClickListener(v -> jump("JD"));
        findViewById(R.id.intelligent_search_pdd).setOnClickListener(v -> jump("PDD"));
        findViewById(R.id.intelligent_search_close).setOnClickListener(v -> dismiss());
    }

    /**
     * The listener gets the same text the dialog showed, and the dialog closes even when no
     * listener was given.
     */
    private void jump(String platform) {
        if (listener != null) {
            listener.onClick(this, clipboard, platform);
        }
        dismiss();
    }
}
