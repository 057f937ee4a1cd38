package com.by.yuquan.app.component;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.widget.TextView;

import com.by.yuquan.app.MainTabAcitivity;
import com.by.yuquan.app.R;
import com.by.yuquan.app.Waits;
import com.by.yuquan.app.base.utils.CacheUtils;
import com.by.yuquan.app.home.HomeFrament;
import com.by.yuquan.app.myselft.AboutAgreementActivity;
import com.by.yuquan.app.shopinfo.ShopJingDongInfoactivity;
import com.by.yuquan.app.shopinfo.ShopPddInfoactivity;
import com.by.yuquan.app.shopinfo.ShopTaobaoInfoactivity;
import com.by.yuquan.base.JsonUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;

@RunWith(RobolectricTestRunner.class)
public class ScrollTextViewTest {
    private Activity activity;
    private ScrollTextView bar;

    /** The home screen's broadcast bar once the backend's entries show. */
    private void openHome() {
        MainTabAcitivity main = Robolectric.buildActivity(MainTabAcitivity.class).setup().get();
        activity = main;
        Waits.until(() -> main.getSupportFragmentManager().findFragmentById(R.id.main_tab_content) instanceof HomeFrament
                && ((HomeFrament) main.getSupportFragmentManager().findFragmentById(R.id.main_tab_content)).group.getChildCount() > 1);
        bar = (ScrollTextView) ((HomeFrament) main.getSupportFragmentManager().findFragmentById(R.id.main_tab_content)).group.getChildAt(1);
        Waits.until(() -> text(1).contains("小鱼"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
    }

    private String text(int view) {
        return ((TextView) bar.findViewById(view == 1 ? R.id.tv_banner1 : R.id.tv_banner2)).getText().toString();
    }

    /** Runs ticks of the rotation; returns the view that the last one brought in. */
    private TextView tick(int ticks) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000L * ticks));
        TextView tv1 = bar.findViewById(R.id.tv_banner1);
        return tv1.getTranslationY() == 0 ? tv1 : bar.findViewById(R.id.tv_banner2);
    }

    private Intent tap(TextView entry) {
        entry.performClick();
        Waits.until(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void homeBarShowsCommissionsWithItsConfigAndRotatesToAGoodsThatOpensItsDetail() {
        openHome();
        assertTrue(text(1).matches("小鱼\\s+\\d+分钟之前获得佣金12.50元。"));
        TextView tv1 = bar.findViewById(R.id.tv_banner1);
        assertEquals(13f, tv1.getTextSize(), 0.01f);
        assertEquals(0xFF333333, tv1.getCurrentTextColor());
        assertEquals(8, bar.findViewById(R.id.scroll_content_layout).getPaddingTop());
        assertEquals(0xFFFFFFFF, ((ColorDrawable) bar.findViewById(R.id.scroll_content_layout).getBackground()).getColor());
        bar.findViewById(R.id.leftImage).performClick();
        assertEquals(AboutAgreementActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        assertTrue(tick(1).getText().toString().contains("阿泉"));
        TextView goods = tick(1);
        assertEquals("  加厚保温杯 500ml", goods.getText().toString());
        assertNotNull(goods.getCompoundDrawables()[0]);
        Intent detail = tap(goods);
        assertEquals(ShopTaobaoInfoactivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("tb1001", ((HashMap) detail.getSerializableExtra("good")).get("origin_id"));
    }

    @Test
    public void goodsTypesRouteToTheirDetailScreenJdAfterAskingTheMaterialDetail() {
        openHome();
        Intent jd = tap(tick(3));
        assertEquals(ShopJingDongInfoactivity.class.getName(), jd.getComponent().getClassName());
        HashMap good = (HashMap) jd.getSerializableExtra("good");
        assertEquals("jd2001", good.get("origin_id"));
        assertEquals(2, ((ArrayList) good.get("images")).size());

        Intent pdd = tap(tick(1));
        assertEquals(ShopPddInfoactivity.class.getName(), pdd.getComponent().getClassName());

        TextView commission = tick(1);
        commission.performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void rotationWrapsFromTheLastEntryToTheFirstWithoutAGap() {
        openHome();
        assertTrue(tick(4).getText().toString().contains("抽纸"));
        assertTrue(tick(1).getText().toString().contains("小鱼"));
        assertTrue(tick(1).getText().toString().contains("阿泉"));
        assertTrue(tick(1).getText().toString().contains("保温杯"));
    }

    @Test
    public void cachedEntriesShowAtOnceAndTheFreshReplyIsCachedAndJoinsTheRotation() {
        activity = Robolectric.buildActivity(MainTabAcitivity.class).setup().get();
        CacheUtils.getInstance().setData(activity, "getBoBoInfo",
                JsonUtils.stringToJsonObject("{\"commission\":[{\"nickname\":\"缓存\",\"price\":\"1.00\"}],\"goods\":[]}"));
        bar = new ScrollTextView(activity);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(text(1).matches("缓存\\s+\\d+分钟之前获得佣金1.00元。"));

        Waits.until(() -> bar.getList().size() > 1);
        assertTrue(CacheUtils.getInstance().getData(activity, "getBoBoInfo").contains("小鱼"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        assertTrue(tick(1).getText().toString().contains("小鱼"));
    }
}
