/*
 * A two-button message dialog whose texts can be set before or after it is shown. Setters store
 * values in fields and call applyTexts, which writes them only once onCreate has found the views.
 * onCreate calls applyTexts again, so values set before show still appear. Both buttons go through
 * close, which reports the choice and then dismisses.
 */
package com.by.yuquan.app.base.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.by.yuquan.app.R;

/**
 * A message with a title and two buttons. Confirm calls the listener with true, cancel with false;
 * both then dismiss.
 */
public class CommomDialog extends Dialog {
    private final String content;
    private final OnCloseListener listener;
    private String title;
    private String confirmText;
    /**
     * Visibility of the cancel button, one of View's VISIBLE, INVISIBLE or GONE; visible unless
     * isShowCancel changes it.
     */
    private int cancelVisibility = View.VISIBLE;

    private TextView titleView;
    private TextView contentView;
    private TextView cancelView;
    private TextView confirmView;

    public interface OnCloseListener {
        void onClick(Dialog dialog, boolean confirm);
    }

    public CommomDialog(Context context, int themeResId, String content, OnCloseListener listener) {
        super(context, themeResId);
        this.content = content;
        this.listener = listener;
    }

    /**
     * Takes a String, so a String argument picks this overload over Dialog's
     * setTitle(CharSequence). It returns this, so callers can chain show().
     */
    public CommomDialog setTitle(String title) {
        this.title = title;
        applyTexts();
        return this;
    }

    public void isShowCancel(int visibility) {
        cancelVisibility = visibility;
        applyTexts();
    }

    /** Text of the confirm button, for dialogs that rename it. */
    protected void setConfirmText(String text) {
        confirmText = text;
        applyTexts();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.commomdialog_layout);
        // Touches outside do not close it. Back still can, and that path does not call the
        // listener.
        setCanceledOnTouchOutside(false);
        titleView = findViewById(R.id.commom_dialog_title);
        contentView = findViewById(R.id.commom_dialog_content);
        cancelView = findViewById(R.id.commom_dialog_cancel);
        confirmView = findViewById(R.id.commom_dialog_confirm);
        cancelView.setOnClickListener(v -> close(false));
        confirmView.setOnClickListener(v -> close(true));
        applyTexts();
    }

    /**
     * The listener runs first, and the dialog closes whether or not a listener was given.
     */
    private void close(boolean confirm) {
        if (listener != null) {
            listener.onClick(this, confirm);
        }
        dismiss();
    }

    private void applyTexts() {
        // The views are null until onCreate, that is, until the first show; values set earlier
        // wait in the fields.
        if (titleView == null) {
            return;
        }
        titleView.setText(title);
        // An empty or null title hides the title view instead of leaving a blank line.
        titleView.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
        contentView.setText(content);
        cancelView.setVisibility(cancelVisibility);
        // Without confirmText the layout's own label stays.
        if (!TextUtils.isEmpty(confirmText)) {
            confirmView.setText(confirmText);
        }
    }
}
