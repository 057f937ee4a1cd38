package com.by.yuquan.app.home.search;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.TextView;

import com.by.yuquan.app.MainTabAcitivity;
import com.by.yuquan.app.R;
import com.by.yuquan.app.TestAppApplication;
import com.by.yuquan.app.Waits;
import com.by.yuquan.app.home.FreshClicks;
import com.by.yuquan.app.shopinfo.ShopTaobaoInfoactivity;
import com.google.gson.JsonParser;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HomeMainSearchActivityTest {

    @Before
    public void freshClicks() throws Exception {
        FreshClicks.reset();
    }

    private HomeMainSearchActivity launch(String keyword, int type) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HomeMainSearchActivity.class)
                .putExtra("keywork", keyword).putExtra("type", type);
        return Robolectric.buildActivity(HomeMainSearchActivity.class, intent).setup().get();
    }

    private HomeSearchFragment results(HomeMainSearchActivity search) {
        Waits.until(() -> search.getSupportFragmentManager().findFragmentById(R.id.main_search_container) != null);
        return (HomeSearchFragment) search.getSupportFragmentManager().findFragmentById(R.id.main_search_container);
    }

    private static List<String> titles(HomeSearchFragment results) {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < results.search_result_listview.getChildCount(); i++) {
            titles.add(((TextView) results.search_result_listview.getChildAt(i).findViewById(R.id.goods_item_title)).getText().toString());
        }
        return titles;
    }

    private static void showsInOrder(HomeSearchFragment results, String... expected) {
        Waits.until(() -> !results.swiperefreshlayout.isRefreshing() && titles(results).equals(asList(expected)));
    }

    @Test
    public void typedKeywordFromHomeShowsResultsThatOpenTheirDetail() {
        MainTabAcitivity main = Robolectric.buildActivity(MainTabAcitivity.class).setup().get();
        Waits.until(() -> main.findViewById(R.id.home_search_edt) != null);
        main.findViewById(R.id.home_search_edt).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(HomeMainSearchActivity.class.getName(), intent.getComponent().getClassName());

        HomeMainSearchActivity search = Robolectric.buildActivity(HomeMainSearchActivity.class, intent).setup().get();
        search.keywordEdit.setText("保温");
        search.searchButton.performClick();
        HomeSearchFragment results = results(search);
        showsInOrder(results, "加厚保温杯 500ml", "保温饭盒 双层", "保温壶 1L");
        assertEquals("保温", results.search_edit.getText().toString());
        assertEquals(View.GONE, results.nomessage_layout.getVisibility());

        results.search_result_listview.getChildAt(1).performClick();
        Intent detail = shadowOf(search).getNextStartedActivity();
        assertEquals(ShopTaobaoInfoactivity.class.getName(), detail.getComponent().getClassName());
    }

    @Test
    public void sortHeadersSearchAgainInTheirOrder() {
        HomeSearchFragment results = results(launch("保温", 0));
        showsInOrder(results, "加厚保温杯 500ml", "保温饭盒 双层", "保温壶 1L");
        results.search_result_yjbl_layout.performClick();
        showsInOrder(results, "保温饭盒 双层", "保温壶 1L", "加厚保温杯 500ml");
        results.search_result_qhj_layout.performClick();
        showsInOrder(results, "加厚保温杯 500ml", "保温壶 1L", "保温饭盒 双层");
        results.search_result_xl_layout.performClick();
        showsInOrder(results, "保温壶 1L", "加厚保温杯 500ml", "保温饭盒 双层");
        results.search_result_zh_layout.performClick();
        showsInOrder(results, "加厚保温杯 500ml", "保温饭盒 双层", "保温壶 1L");
    }

    @Test
    public void handedInKeywordSearchesItsPlatformAndRefreshReloads() throws Exception {
        HomeSearchFragment jd = results(launch("耳机", 1));
        showsInOrder(jd, "无线蓝牙耳机");
        assertEquals("京东", jd.title_center.getText().toString());

        HomeSearchFragment pdd = results(launch("保温", 2));
        Waits.until(() -> pdd.nomessage_layout.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, pdd.search_result_listview.getVisibility());

        TestAppApplication.backend.array("home_goods").add(new JsonParser().parse(
                "{\"origin_id\":\"pdd3002\",\"type\":31,\"title\":\"保温袋\",\"price\":\"9.90\",\"commission_rate\":3,\"volume\":10,\"rank_type\":\"0\"}"));
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(pdd.swiperefreshlayout)).onRefresh();
        showsInOrder(pdd, "保温袋");
        assertEquals(View.GONE, pdd.nomessage_layout.getVisibility());
    }

    @Test
    public void searchFieldGoesBackToTheKeywordAndBackCloses() {
        HomeMainSearchActivity search = launch("保温", 0);
        HomeSearchFragment results = results(search);
        assertEquals(View.GONE, search.searchBar.getVisibility());
        results.search_edit.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(search.getSupportFragmentManager().findFragmentById(R.id.main_search_container));
        assertEquals(View.VISIBLE, search.searchBar.getVisibility());
        assertTrue(search.keywordEdit.hasFocus());

        search.searchButton.performClick();
        results(search).titleBar_back.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(search.isFinishing());
    }

    @Test
    public void emptyKeywordSearchesNothing() {
        HomeMainSearchActivity search = Robolectric.buildActivity(HomeMainSearchActivity.class).setup().get();
        search.searchButton.performClick();
        assertEquals("请输入搜索内容", ShadowToast.getTextOfLatestToast());
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(search.getSupportFragmentManager().findFragmentById(R.id.main_search_container));
    }
}
