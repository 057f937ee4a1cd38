/*
 * Adds nothing to CommomDialog; it passes the content and listener through so the prompt has its
 * own type.
 */
package com.by.yuquan.app.base.dialog;

import android.content.Context;

/** The Taobao channel authorization prompt: a CommomDialog with confirm and cancel. */
public class TaoBaoQuanDaoDialog extends CommomDialog {

    public TaoBaoQuanDaoDialog(Context context, int themeResId, String content, OnCloseListener listener) {
        super(context, themeResId, content, listener);
    }
}
