// A small replacement for an unserved library, written from its callers: an ImageView that Glide loads into.
package com.felipecsl.gifimageview.library;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/** Shows whatever image is set on it, like any ImageView. */
public class GifImageView extends ImageView {

    /**
     * Has no GIF decoding or playback, unlike the library's view.
     */
    public GifImageView(Context context) {
        super(context);
    }

    public GifImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
