/*
 * Common parent for the app's screens. It provides a title-bar helper, an empty click handler for
 * subclasses to override, a life check for async callbacks, and release of ButterKnife bindings on
 * destroy.
 */
package com.by.yuquan.app.base;

import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.by.yuquan.app.R;
import com.by.yuquan.base.liftful.Lifeful;

/**
 * Base of the app's screens: the title bar, the ButterKnife unbinder and the life check that
 * OnLoadLifefulListener asks.
 */
public class BaseActivity extends AppCompatActivity implements View.OnClickListener, Lifeful {
    /**
     * Set by subclasses when they bind views; onDestroy unbinds it once and clears it.
     */
    protected Unbinder unbinder;

    /**
     * Works only after setContentView, since both views are looked up in the current layout. A
     * layout without them is left alone.
     */
    public void setTitleName(String name) {
        TextView title = findViewById(R.id.title_center);
        if (title != null) title.setText(name);
        View back = findViewById(R.id.titleBar_back);
        if (back != null) back.setOnClickListener(v -> finish());
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public boolean isAlive() {
        // False once finish has been called or the screen is destroyed, so late answers can be
        // dropped.
        return !isFinishing() && !isDestroyed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }
}
