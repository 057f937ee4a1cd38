/*
 * A FrameLayout around a ViewPager that shows one image per url and, once start() has been called,
 * advances pages on a timer. setImages copies the list as text and installs a fresh adapter. start
 * arms the advance runnable, which reposts itself while there is more than one image. Attaching to
 * a window re-arms the timer when autoplay is on, and detaching removes it, so the timer runs only
 * while the view is attached.
 */
package com.by.yuquan.app.base.banner;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

/** Pages of images loaded with Glide; after start() it moves to the next page every few seconds. */
public class Banner extends FrameLayout {
    private static final long DELAY_MILLIS = 3000;

    private final ViewPager viewPager;
    private final List<String> urls = new ArrayList<>();
    private boolean autoPlay;
    /**
     * Stops rescheduling itself when there are fewer than two images. After setImages adds more,
     * start or a reattach is needed to resume.
     */
    private final Runnable advance = new Runnable() {
        @Override
        public void run() {
            if (urls.size() > 1) {
                // Wraps to the first page after the last: with 3 images, page 2 goes to (2+1)%3 =
                // 0.
                viewPager.setCurrentItem((viewPager.getCurrentItem() + 1) % urls.size());
                postDelayed(this, DELAY_MILLIS);
            }
        }
    };

    public Banner(Context context) {
        this(context, null);
    }

    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager(context);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public Banner setImages(List<?> images) {
        urls.clear();
        if (images != null) {
            for (Object image : images) {
                // Each entry is kept as its text, so a null entry becomes "null".
                urls.add(String.valueOf(image));
            }
        }
        // A new adapter each time makes the pager rebuild its pages from the new urls.
        viewPager.setAdapter(new ImagesAdapter());
        return this;
    }

    public Banner start() {
        autoPlay = true;
        // Removing first keeps repeated start calls from queuing several timers that would advance
        // pages faster.
        removeCallbacks(advance);
        postDelayed(advance, DELAY_MILLIS);
        return this;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Resumes only if start was called before, restarting the full delay.
        if (autoPlay) {
            removeCallbacks(advance);
            postDelayed(advance, DELAY_MILLIS);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Dropping the callback while detached stops the view from posting work after it leaves
        // the window.
        removeCallbacks(advance);
        super.onDetachedFromWindow();
    }

    private class ImagesAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return urls.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Each page's key object is its ImageView, so the view itself identifies the page.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ImageView imageView = new ImageView(container.getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            container.addView(imageView, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            // Glide.with(view) ties the load to the lifecycle of the view's host.
            Glide.with(imageView).load(urls.get(position)).into(imageView);
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
