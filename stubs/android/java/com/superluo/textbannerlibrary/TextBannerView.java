// A small replacement for an unserved library, written from its callers: a view that rotates lines of text.
package com.superluo.textbannerlibrary;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/** Shows one text at a time and moves to the next every few seconds while started. */
public class TextBannerView extends FrameLayout {
    private static final long INTERVAL_MS = 3000;

    private final TextView textView;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<String> datas = new ArrayList<>();
    private ITextBannerItemClickListener listener;
    private int position;
    private boolean started;

    /**
     * Texts swap with no animation, unlike the library's flipping view.
     */
    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            if (datas.size() > 1) {
                show((position + 1) % datas.size());
            }
            handler.postDelayed(this, INTERVAL_MS);
        }
    };

    public TextBannerView(Context context) {
        this(context, null);
    }

    /**
     * The layout's custom attributes are ignored, unlike the library's view, so every banner uses
     * a 3-second interval and plain text style.
     */
    public TextBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        textView = new TextView(context);
        textView.setSingleLine(true);
        textView.setGravity(Gravity.CENTER_VERTICAL);
        addView(textView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        textView.setOnClickListener(v -> {
            if (listener != null && position < datas.size()) {
                listener.onItemClick(datas.get(position), position);
            }
        });
    }

    public void setDatas(List<String> list) {
        datas.clear();
        if (list != null) {
            for (Object item : list) {
                datas.add(String.valueOf(item));
            }
        }
        show(0);
    }

    public void setItemOnClickListener(ITextBannerItemClickListener listener) {
        this.listener = listener;
    }

    public void startViewAnimator() {
        if (!started) {
            started = true;
            handler.postDelayed(next, INTERVAL_MS);
        }
    }

    public void stopViewAnimator() {
        started = false;
        handler.removeCallbacks(next);
    }

    private void show(int index) {
        position = index;
        textView.setText(index < datas.size() ? datas.get(index) : "");
    }
}
