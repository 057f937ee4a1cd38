/*
 * A blocking progress dialog whose whole content is a plain ProgressBar.
 */
package com.by.yuquan.app.base.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.ProgressBar;

/**
 * A spinner shown while a screen waits for its first answer.
 */
public class LoadingDialog extends Dialog {

    public LoadingDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(new ProgressBar(getContext()));
        // Back cannot dismiss it, so the owner must call dismiss when the answer arrives.
        setCancelable(false);
    }
}
