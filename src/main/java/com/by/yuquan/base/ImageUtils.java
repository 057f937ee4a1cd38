/*
 * Shows a drawable resource in an ImageView by id, directly on the calling thread.
 */
package com.by.yuquan.base;

import android.content.Context;
import android.widget.ImageView;

public class ImageUtils {

    /** Shows the drawable resId in the view. */
    public static void setBigImgBackground(Context context, ImageView view, int resId) {
        view.setImageResource(resId);
    }
}
