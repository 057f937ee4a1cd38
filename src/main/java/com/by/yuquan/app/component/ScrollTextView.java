/*
 * Shows a one-line ticker that scrolls vertically through a list of items, using two stacked
 * TextViews that swap roles every three seconds. The one-argument constructor inflates the layout
 * and builds a Handler. That Handler turns what-0 messages into the item list and what-21 messages
 * into a product screen. The constructor then loads data, first any cached copy and then a fresh
 * copy from ConfigService, each posted as a what-0 message. Each list update passes through
 * initViewData, setList and startScroll, after which the runnable reposts itself through the same
 * Handler, reading the shared list and position on each step. Items holding an origin_id render as
 * tappable products, and all others render as commission notices.
 */
package com.by.yuquan.app.component;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.by.yuquan.app.ActivityManager;
import com.by.yuquan.app.R;
import com.by.yuquan.app.base.utils.CacheUtils;
import com.by.yuquan.app.service.ConfigService;
import com.by.yuquan.app.service.GoodService;
import com.by.yuquan.app.shopinfo.ShopJingDongInfoactivity;
import com.by.yuquan.app.shopinfo.ShopPddInfoactivity;
import com.by.yuquan.app.shopinfo.ShopTaobaoInfoactivity;
import com.by.yuquan.base.ColorUtil;
import com.by.yuquan.base.JsonUtils;
import com.by.yuquan.base.ScreenTools;
import com.by.yuquan.base.liftful.OnLoadListener;
import com.google.gson.internal.LinkedTreeMap;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Random;

public class ScrollTextView extends BaseVewLinearlayout {

    private Context mContext;
    /**
     * The items being scrolled; after setList this is the same object as bobaoList, including the
     * copy of the first item appended at its end.
     */
    private ArrayList list;
    /**
     * Flips on each runnable step and picks the direction: true moves mBannerTV1 up and out while
     * mBannerTV2 comes in, and false does the reverse.
     */
    private boolean isShow = false;
    private TextView mBannerTV1;
    private TextView mBannerTV2;
    private Handler handler;
    private Runnable runnable;
    /**
     * Index of the item the outgoing view shows on the next step; set to 0 for each new data set
     * and wrapped when it reaches the last index.
     */
    private int position = 0;
    /**
     * Travel distance of each slide in pixels, since translationY is measured in pixels; a view at
     * 100 sits parked below the visible one.
     */
    private int offsetY = 100;
    private int startY1;
    private int endY1;
    private int startY2;
    private int endY2;
    /**
     * Keeps startScroll from posting the runnable twice when both the cached data and the network
     * data arrive, which would make the ticker advance twice per interval.
     */
    private boolean hasPostRunnable = false;
    private ImageView leftImage;
    /**
     * Backing list reused across updates; it is cleared before each refill so the appended
     * first-item copy does not pile up.
     */
    ArrayList bobaoList = new ArrayList();
    private boolean bobao_cache = false;
    private RelativeLayout scroll_content_layout;

    public ScrollTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Only this constructor inflates the layout and creates the handler and runnable; the other
     * two just reach the superclass, so the view fields stay null when they are used.
     */
    public ScrollTextView(Context context) {
        this(context, null);
        mContext = context;
        View rootView = LayoutInflater.from(context).inflate(R.layout.widget_scroll_text_layout, this);
        mBannerTV1 = rootView.findViewById(R.id.tv_banner1);
        mBannerTV2 = rootView.findViewById(R.id.tv_banner2);
        leftImage = rootView.findViewById(R.id.leftImage);
        scroll_content_layout = rootView.findViewById(R.id.scroll_content_layout);
        //Handler处理获取信息
        handler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                switch (msg.what) {
                    case 0://通用接口
                        try {
                            // Data may be a map of commission and goods lists or a plain list; a
                            // failed cast to HashMap falls through to the list branch.
                            HashMap map = (HashMap) msg.obj;
                            initViewData(map);
                        } catch (Exception e) {
                            ArrayList list = (ArrayList) msg.obj;
                            initViewData(list);
                        }
                        break;
                    case 21://京东
                        // This case is the reply from getGoodsInfo: the first detail record is
                        // passed to ShopJingDongInfoactivity under the key good.
                        if (!TextUtils.isEmpty(String.valueOf(msg.obj))) {
                            Intent intent = new Intent();
                            intent.setClass(mContext, ShopJingDongInfoactivity.class);
                            intent.putExtra("good", (HashMap) msg.obj);
                            mContext.startActivity(intent);
                        }
                        break;
                }
                return false;
            }
        });
        runnable = new Runnable() {
            @Override
            public void run() {
                isShow = !isShow;
                // Trace with [A,B,C,A]: step one puts A on mBannerTV1 and B on mBannerTV2, leaving
                // position at 1; step two gives B and C; step three gives C and A with position 3;
                // step four sees the last index, resets to 0 and gives A then B, so the loop
                // restarts without a jump.
                if (position == (list.size() - 1))
                    position = 0;
                // An item that is not a map throws, and the remaining text updates of that step
                // are skipped while the slide still runs.
                try {
                    if (isShow) {
                        setTextData(mBannerTV1, (HashMap) list.get(position++));
                        setTextData(mBannerTV2, (HashMap) list.get(position));
                    } else {
                        setTextData(mBannerTV2, (HashMap) list.get(position++));
                        setTextData(mBannerTV1, (HashMap) list.get(position));
                    }
                } catch (Exception e) {

                }
                // With isShow true, mBannerTV1 slides from 0 to -100 and mBannerTV2 from 100 to 0;
                // with false the roles swap, so the view that left is brought back in from below.
                startY1 = isShow ? 0 : offsetY;
                endY1 = isShow ? -offsetY : 0;
                //第一个TextView平移动画
                ObjectAnimator animator1 = ObjectAnimator.ofFloat(mBannerTV1, "translationY", startY1, endY1);
                animator1.setDuration(300);
                animator1.start();
                startY2 = isShow ? offsetY : 0;
                endY2 = isShow ? 0 : -offsetY;
                //第二个TextView平移动画
                ObjectAnimator animator2 = ObjectAnimator.ofFloat(mBannerTV2, "translationY", startY2, endY2);
                animator2.setDuration(300);
                animator2.start();
                // Reposting from inside run keeps the cycle going every 3000 ms until stopScroll
                // removes the pending callback; the 300 ms slide ends well inside that gap.
                handler.postDelayed(runnable, 3000);
            }
        };
        initData();
    }

    /**
     * Any map with a non-null origin_id counts as a product; a null map throws on get, which is
     * caught and counted as not a product.
     */
    private boolean checkISGoods(HashMap shopData) {
        try {
            if (shopData.get("origin_id") != null)
                return true;
        } catch (Exception e) {

        }
        return false;
    }

    private void setTextData(TextView mBannerTV, HashMap data) {
        // Both TextViews are reused for different items, so the previous click handler is cleared
        // first and commission items end up not clickable.
        mBannerTV.setOnClickListener(null);
        if (checkISGoods(data)) {
            try {
                // A missing or non-numeric type throws here, before the icon, text or click
                // handler are set, so the view keeps its previous text.
                final int type = Integer.valueOf(String.valueOf(data.get("type")));
                mBannerTV.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.mipmap.chaozan_bobo), null, null, null);
                mBannerTV.setText("  " + data.get("title"));
                mBannerTV.setTag(data);
                mBannerTV.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        HashMap shopData = (HashMap) v.getTag();
                        if (shopData == null)
                            return;
                        Intent intent = new Intent();
                        // Types 11 and 12 open ShopTaobaoInfoactivity and 31 opens
                        // ShopPddInfoactivity with the tapped map; 21 first fetches full details
                        // and opens its screen from the handler; any other type does nothing.
                        switch (type) {
                            case 11:
                            case 12:
                                intent.setClass(mContext, ShopTaobaoInfoactivity.class);
                                intent.putExtra("good", shopData);
                                mContext.startActivity(intent);
                                break;
                            case 21:
                                getGoodsInfo(String.valueOf(type), String.valueOf(shopData.get("origin_id")));
                                break;
                            case 31:
                                intent.setClass(mContext, ShopPddInfoactivity.class);
                                intent.putExtra("good", shopData);
                                mContext.startActivity(intent);
                                break;
                        }
                    }
                });
            } catch (Exception e) {
            }
        } else {
            StringBuffer text = new StringBuffer();
            text.append("<span style='color:#FE4F43'>" + data.get("nickname") + "</span>");
            // The minutes shown are a random value from 0 to 59, drawn anew each time the item is
            // rendered.
            text.append("  " + new Random().nextInt(60));
            text.append("分钟之前获得佣金");
            text.append("<span style='color:#FE4F43'>" + data.get("price") + "</span>");
            text.append("元。");
            // Removes the product icon a previous goods item may have left on this reused view.
            mBannerTV.setCompoundDrawables(null, null, null, null);
            mBannerTV.setText(Html.fromHtml(String.valueOf(text)));
        }
    }

    /**
     * 设置textView数据
     *
     * @param mBannerTV
     * @param data
     */
    private void setTextData(TextView mBannerTV, String data) {
        // Clears the click handler and icon a goods item may have left, then renders the string as
        // HTML.
        mBannerTV.setOnClickListener(null);
        StringBuffer text = new StringBuffer();
        text.append(data);
        mBannerTV.setCompoundDrawables(null, null, null, null);
        mBannerTV.setText(Html.fromHtml(String.valueOf(text)));
    }

    /**
     * Sends the first record of the reply back through the handler with what set to the numeric
     * type, so only type 21 leads anywhere; a record with an empty origin_id is dropped, cast
     * errors are swallowed and fail does nothing.
     */
    private void getGoodsInfo(String type, String sku) {
        GoodService.getInstance(mContext).getmaterial_detail(type, sku, new OnLoadListener<HashMap>() {
            @Override
            public void success(HashMap result) {
                if (result.get("data") != null) {
                    try {
                        if (TextUtils.isEmpty(String.valueOf(((HashMap) ((ArrayList) result.get("data")).get(0)).get("origin_id"))))
                            return;
                        Message message = new Message();
                        message.what = Integer.valueOf(type);
                        message.obj = ((ArrayList) result.get("data")).get(0);
                        handler.sendMessage(message);
                    } catch (Exception e) {
                    }
                }
            }

            @Override
            public void fail(HashMap data) {
            }
        });
    }

    /**
     * Commission notices come first, then goods, so all notices show before any product; 2 tips
     * and 3 goods give five items, and setList appends the first tip for six.
     */
    private void initViewData(HashMap data) {
        ArrayList tips = (ArrayList) data.get("commission");
        ArrayList materials = (ArrayList) data.get("goods");
        // Each reply replaces the items shown so far, so fresh data refreshes the cached copy.
        bobaoList.clear();
        // Starting from 0 keeps the runnable from reading past the end of a shorter new list.
        position = 0;
        bobaoList.addAll(tips);
        bobaoList.addAll(materials);
        setList(bobaoList);
        startScroll();
    }

    /**
     * Used when the reply is a plain list; the items scroll in the order received.
     */
    private void initViewData(ArrayList data) {
        bobaoList.clear();
        position = 0;
        bobaoList.addAll(data);
        setList(bobaoList);
        startScroll();
    }

    /**
     * Loads the image at its original pixel size rather than the size of leftImage; an empty or
     * null url leaves the current image in place.
     */
    public void setLeftImage(String url) {
        if (!TextUtils.isEmpty(url)) {
            //获取资源图片
            RequestOptions options = new RequestOptions().override(Target.SIZE_ORIGINAL);

            Glide.with(getContext())
                    .load(url)
                    .apply(options)
                    .into(leftImage);
        }
    }

    /**
     * Cached data is posted first so the ticker shows something before the network answers; both
     * messages are queued and handled after the constructor returns, and the fresh one replaces
     * the list through initViewData.
     */
    private void initData() {
        bobao_cache = false;
        String bobao_data = CacheUtils.getInstance().getData(getContext(), "getBoBoInfo");
        if (!TextUtils.isEmpty(bobao_data)) {
            try {
                HashMap cache_data = (HashMap) JsonUtils.stringToJsonObject(bobao_data);
                if (cache_data != null) {
                    Message message = new Message();
                    message.what = 0;
                    message.obj = cache_data;
                    handler.sendMessage(message);
                    bobao_cache = true;
                }
            } catch (Exception e) {
            }
        }
        ConfigService.getInstance(mContext).getBoBoInfo(new OnLoadListener<HashMap>() {
            @Override
            public void success(HashMap result) {
                if (result.get("data") != null) {
                    // Only the data part is stored, the same object posted below, so the next
                    // initData reads it back under the same key.
                    CacheUtils.getInstance().setData(getContext(), "getBoBoInfo", result.get("data"));
                    Message message = new Message();
                    message.what = 0;
                    message.obj = result.get("data");
                    handler.sendMessage(message);
                }
            }

            @Override
            public void fail(HashMap result) {
            }
        });
    }

    /**
     * Applies style settings from a config map, each parsed in its own try so a bad value leaves
     * only that setting unchanged; color is the exception, since an unparsable color leaves 0,
     * which is fully transparent text.
     */
    @Override
    public void updateView(LinkedTreeMap data) throws Exception {
        setLeftImage(String.valueOf(data.get("img")));
        try {
            mBannerTV1.setTextSize(Float.valueOf(String.valueOf(data.get("size"))));
            mBannerTV2.setTextSize(Float.valueOf(String.valueOf(data.get("size"))));
        } catch (Exception e) {
        }
        int color = 0;
        try {
            color = ColorUtil.formtColor(String.valueOf(data.get("color")));
        } catch (Exception e) {
        }
        mBannerTV1.setTextColor(color);
        mBannerTV2.setTextColor(color);
        try {
            int statusColor = ColorUtil.formtColor(String.valueOf(data.get("bgColor")));
            scroll_content_layout.setBackgroundColor(statusColor);
        } catch (Exception e) {
        }
        try {
            int padding = Integer.valueOf(String.valueOf(data.get("padding")));
            // padding is given in dp, converted to pixels and applied equally on all four sides.
            int paddingPx = ScreenTools.instance(mContext).dip2px(padding);
            scroll_content_layout.setPadding(paddingPx, paddingPx, paddingPx, paddingPx);
        } catch (Exception e) {
        }
        // leftLink is read from the config map at tap time, and a missing or wrong value is
        // ignored.
        leftImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    LinkedTreeMap linkMap = (LinkedTreeMap) data.get("leftLink");
                    ActivityManager.getInstance().startActivity(mContext, linkMap);
                } catch (Exception e) {

                }
            }
        });
    }

    public ScrollTextView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * 获取滚动数据集合
     *
     * @return
     */
    public ArrayList getList() {
        // Returns the live list, including the appended copy of the first item.
        return list;
    }

    /**
     * 设置滚动数据
     *
     * @param list
     */
    public void setList(ArrayList list) {
        this.list = list;
        // With two or more items the first is copied onto the end, so the last transition runs
        // into the same text the cycle restarts from. For example, [A,B,C] becomes [A,B,C,A]. This
        // mutates the list passed in, which is bobaoList itself.
        if (list.size() > 1)
            list.add(list.get(0));
    }

    /**
     * 写一个开始滚动的方法，如果集合中没有数据或者只有一条数据就不滚动
     */
    public void startScroll() {
        // The first item goes on mBannerTV1 at once, before any slide.
        if (list != null && list.size() > 0) {
            try {
                setTextData(mBannerTV1, (HashMap) list.get(0));
            } catch (Exception e) {
            }
        }
        // Only two or more original items scroll; after setList such a list has at least three
        // entries, while a single item stays at size 1.
        if (this.list.size() > 1) {
            if (!hasPostRunnable) {
                hasPostRunnable = true;
                handler.postDelayed(runnable, 3000);
            }
        } else {
            hasPostRunnable = false;
        }
    }

    /**
     * 写一个停止滚动的方法
     */
    public void stopScroll() {
        // Removing the pending callback ends the repost chain, and clearing the flag lets a later
        // startScroll post it again.
        handler.removeCallbacks(runnable);
        hasPostRunnable = false;
    }

}
