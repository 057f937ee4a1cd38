/*
 * A one-button CommomDialog with a custom confirm label.
 */
package com.by.yuquan.app.base.dialog;

import android.content.Context;
import android.view.View;

/** A CommomDialog with only its confirm button, labelled confirmText. */
public class NoTransactionPwdDialog extends CommomDialog {

    public NoTransactionPwdDialog(Context context, int themeResId, String content, String confirmText,
                                  OnCloseListener listener) {
        super(context, themeResId, content, listener);
        // Both setters run before onCreate, so CommomDialog's fields hold the values until its
        // views exist.
        setConfirmText(confirmText);
        isShowCancel(View.GONE);
    }
}
