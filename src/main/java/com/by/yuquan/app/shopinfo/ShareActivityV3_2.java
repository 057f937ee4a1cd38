/*
 * Reuses the whole goods share screen of ShareActivity_2 and only reveals one more row,
 * fadan_layout, after the parent has built the screen.
 */
package com.by.yuquan.app.shopinfo;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/** The share screen with the automatic posting row (fadan_layout). */
public class ShareActivityV3_2 extends ShareActivity_2 {
    LinearLayout share_layout;
    ImageView qq_kongjian_img;
    TextView qq_kongjian_txt;
    LinearLayout fadan_layout;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This must follow super.onCreate, which sets the content view and runs the view binding.
        fadan_layout.setVisibility(View.VISIBLE);
    }
}
