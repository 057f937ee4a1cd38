/*
 * LinearLayout base for modules built from config. updateView does nothing here; subclasses
 * override it to draw themselves from their module's params map. It may throw, and AutoCreateView
 * catches that separately for each module.
 */
package com.by.yuquan.app.component;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.google.gson.internal.LinkedTreeMap;

/**
 * Base of the home modules that AutoCreateView builds: each takes its module's "params" through
 * updateView.
 */
public class BaseVewLinearlayout extends LinearLayout {

    public BaseVewLinearlayout(Context context) {
        super(context);
    }

    public BaseVewLinearlayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void updateView(LinkedTreeMap data) throws Exception {
    }
}
