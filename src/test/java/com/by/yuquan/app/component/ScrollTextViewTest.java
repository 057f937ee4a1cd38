/*
 * Checks the home broadcast bar: its styling and entry text, the left image link, the rotation
 * that brings in a new entry every 3 seconds of clock, goods entries that open the detail screen
 * of their platform, and a cache that shows before the reply and is then overwritten by it. The
 * activity is a field, so each test gets a fresh main tab. openHome then waits for the bar and its
 * first entry.
 */
package com.by.yuquan.app.component;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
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
    private final MainTabAcitivity main = Robolectric.buildActivity(MainTabAcitivity.class).setup().get();
    private ScrollTextView bar;

    /** The home screen's broadcast bar once the backend's entries show. */
    private void openHome() {
        Waits.until(() -> main.getSupportFragmentManager().findFragmentById(R.id.main_tab_content) instanceof HomeFrament);
        LinearLayout group = ((HomeFrament) main.getSupportFragmentManager().findFragmentById(R.id.main_tab_content)).group;
        Waits.until(() -> group.getChildCount() > 1);
        bar = (ScrollTextView) group.getChildAt(1);
        // 小鱼 is the name in the backend's first commission entry, so its text means the reply has
        // arrived.
        Waits.until(() -> tv1().getText().toString().contains("小鱼"));
        // Runs 400 ms of clock so work posted when the entry appeared is done before a test starts
        // counting ticks.
        idle(400);
    }

    private void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private TextView tv1() {
        return bar.findViewById(R.id.tv_banner1);
    }

    /** Runs ticks of the rotation; returns the text view that the last one brought in. */
    private TextView tick(int ticks) {
        idle(3000L * ticks);
        // Of the two text views, the one with no vertical offset is the one in view. For example,
        // after tick(2) from the start, the view at offset 0 holds the third entry.
        return tv1().getTranslationY() == 0 ? tv1() : bar.findViewById(R.id.tv_banner2);
    }

    private Intent tap(TextView entry) {
        entry.performClick();
        // The start may come after the click returns, so the test polls for it.
        Waits.until(() -> shadowOf(main).peekNextStartedActivity() != null);
        return shadowOf(main).getNextStartedActivity();
    }

    @Test
    public void homeBarShowsStyledEntriesAndAGoodsTapOpensItsDetail() {
        openHome();
        assertTrue(tv1().getText().toString().matches("小鱼\\s+\\d+分钟之前获得佣金12.50元。"));
        // Size, colour, top padding and background are all expected to come from the backend's bar
        // style.
        assertEquals(13f, tv1().getTextSize(), 0.01f);
        assertEquals(0xFF333333, tv1().getCurrentTextColor());
        View content = bar.findViewById(R.id.scroll_content_layout);
        assertEquals(8, content.getPaddingTop());
        assertEquals(0xFFFFFFFF, ((ColorDrawable) content.getBackground()).getColor());
        bar.findViewById(R.id.leftImage).performClick();
        assertEquals(AboutAgreementActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        TextView goods = tick(2);
        assertEquals("  加厚保温杯 500ml", goods.getText().toString());
        // Goods entries show a left compound drawable before their text.
        assertNotNull(goods.getCompoundDrawables()[0]);
        Intent detail = tap(goods);
        assertEquals(ShopTaobaoInfoactivity.class.getName(), detail.getComponent().getClassName());
        // The intent carries the goods as a map whose origin_id identifies the backend's Taobao
        // item.
        assertEquals("tb1001", ((HashMap) detail.getSerializableExtra("good")).get("origin_id"));
    }

    @Test
    public void goodsTypesRouteToTheirDetailScreensAndTheRotationWrapsAround() {
        openHome();
        // Entries run 小鱼, 阿泉, the Taobao cup, a JD goods and a PDD goods, then wrap around. From
        // the first entry, tick(3) lands on JD, one more tick on PDD, and one more back on 小鱼.
        Intent jd = tap(tick(3));
        assertEquals(ShopJingDongInfoactivity.class.getName(), jd.getComponent().getClassName());
        // The JD goods map keeps its two images from the reply.
        assertEquals(2, ((ArrayList) ((HashMap) jd.getSerializableExtra("good")).get("images")).size());
        assertEquals(ShopPddInfoactivity.class.getName(), tap(tick(1)).getComponent().getClassName());
        TextView first = tick(1);
        assertTrue(first.getText().toString().contains("小鱼"));
        first.performClick();
        // A commission entry has no target, so tapping it starts nothing.
        assertNull(shadowOf(main).getNextStartedActivity());
        assertTrue(tick(1).getText().toString().contains("阿泉"));
        assertTrue(tick(1).getText().toString().contains("保温杯"));
    }

    @Test
    public void cacheShowsAtOnceThenTheReplyIsCachedAndShown() {
        // The home screen's own bar writes the same cache file; it is done once its entries show.
        openHome();
        // Written after the first bar has finished with the cache, so the new bar finds this entry
        // when it is built.
        CacheUtils.getInstance().setData(main, "getBoBoInfo",
                JsonUtils.stringToJsonObject("{\"commission\":[{\"nickname\":\"缓存\",\"price\":\"1.00\"}],\"goods\":[]}"));
        bar = new ScrollTextView(main);
        // One idle is enough because the cached entry shows before any reply comes back.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(tv1().getText().toString().matches("缓存\\s+\\d+分钟之前获得佣金1.00元。"));
        // More than one entry means the reply replaced the single cached entry.
        Waits.until(() -> bar.getList().size() > 1);
        // The reply is written back to the same cache key.
        assertTrue(CacheUtils.getInstance().getData(main, "getBoBoInfo").contains("小鱼"));
        idle(400);
        assertTrue(tv1().getText().toString().contains("小鱼"));
        // The cached entry is dropped, not merged with the reply.
        assertFalse(bar.getList().toString().contains("缓存"));
    }
}
