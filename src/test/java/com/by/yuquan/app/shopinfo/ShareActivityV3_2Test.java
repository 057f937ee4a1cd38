/*
 * Robolectric tests of the share screen that the JD goods detail screen opens, run against the
 * in-process backend that TestAppApplication serves. Every test first calls openFromDetail, which
 * signs in, opens the detail screen with goods(21), taps its share button and starts the share
 * screen from the intent that tap produced, so the share screen receives exactly the extras the
 * detail screen passes. The helpers imported from ShopJingDongInfoactivityTest do the taps and
 * reads: click idles the main looper and returns the next started intent, and clipboard reads the
 * first item of the primary clip.
 */
package com.by.yuquan.app.shopinfo;

import static com.by.yuquan.app.shopinfo.ShopJingDongInfoactivityTest.click;
import static com.by.yuquan.app.shopinfo.ShopJingDongInfoactivityTest.clipboard;
import static com.by.yuquan.app.shopinfo.ShopJingDongInfoactivityTest.goods;
import static com.by.yuquan.app.shopinfo.ShopJingDongInfoactivityTest.install;
import static com.by.yuquan.app.shopinfo.ShopJingDongInfoactivityTest.login;
import static com.by.yuquan.app.shopinfo.ShopJingDongInfoactivityTest.open;
import static com.by.yuquan.app.shopinfo.ShopJingDongInfoactivityTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.Signature;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.by.yuquan.app.MainTabAcitivity;
import com.by.yuquan.app.R;
import com.by.yuquan.app.TestAppApplication;
import com.by.yuquan.app.Waits;
import com.by.yuquan.app.base.dialog.IntelligentSearchDialog;
import com.by.yuquan.app.base.share.sharewx.ShareUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class ShareActivityV3_2Test {
    /**
     * Fixed opening of every copied share text for jd2001: title, original price and after-coupon
     * price on separate lines; the copy assertions append the optional parts to it.
     */
    private static final String HEAD = "无线蓝牙耳机\n原价¥159.00\n券后¥129.00";
    /**
     * The share screen under test; only openFromDetail sets it, so each test must call that first.
     */
    private ShareActivityV3_2 s;

    /** The share screen that the JD goods' detail screen opens, with its token. */
    private void openFromDetail() throws Exception {
        // Signing in comes first because the detail screen's share button opens the login screen
        // for a signed-out user, and click would then return that intent instead.
        login();
        // Built from the very intent the detail screen started, which carries the goods map under
        // "good".
        s = Robolectric.buildActivity(ShareActivityV3_2.class, click(open(ShopJingDongInfoactivity.class, goods(21)), R.id.share_layout)).setup().get();
        // The token text is not set during setup, so the test waits for it; every copy assertion
        // relies on the token being present.
        Waits.until(() -> s.lingquan_txt.getText().length() > 0);
        // Advancing the main looper 100 ms runs short delayed posts so the picture list and its
        // count are settled.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /**
     * If a tap copies nothing, the previous clip comes back, so callers compare whole texts.
     */
    private String copied(int id) {
        click(s, id);
        return clipboard(s);
    }

    /**
     * Used for the static ShareUtils.instance and the WeChat SDK's signature constant.
     */
    private static Field field(Class<?> owner, String name) throws Exception {
        Field field = owner.getDeclaredField(name);
        field.setAccessible(true);
        return field;
    }

    @Test
    public void showsGoodsPicturesTokenAndCopiesTheCheckedParts() throws Exception {
        openFromDetail();
        assertEquals("无线蓝牙耳机|券后¥129.00|原价¥159.00|30元券|已选1张|",
                texts(s.title, s.tv_after_price, s.tv_before_price, s.coupon_money_txt, s.selectImg_txt));
        assertEquals(View.VISIBLE, s.fadan_layout.getVisibility());
        // Select-all ticks both of the goods' pictures, so the count goes from 1 to 2.
        s.quanxuan_box.setChecked(true);
        assertEquals("已选2张", s.selectImg_txt.getText().toString());
        // Lets the list rows redraw with the new checked state before row 1 is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        CheckBox second = s.listView.getChildAt(1).findViewById(R.id.share_img_box);
        assertTrue(second.isChecked());
        second.performClick();
        assertEquals("已选1张", s.selectImg_txt.getText().toString());

        String token = copied(R.id.cope_tkl);
        assertTrue(token.matches("￥[0-9A-Z]+￥"));
        // Back in the app, the home screen offers to search for the copied token.
        Robolectric.buildActivity(MainTabAcitivity.class).setup();
        Waits.until(() -> ShadowDialog.getLatestDialog() instanceof IntelligentSearchDialog);
        assertEquals(token, ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.intelligent_search_content)).getText().toString());
        // With the default boxes the text is HEAD, the description, the token line and a download
        // link whose referrer is the signed-in uid 10001.
        assertEquals(HEAD + "\n降噪通话，续航 30 小时\n【口令】" + token + "\n下载地址：" + TestAppApplication.backend.url()
                + "/h5/download?referrer=10001", copied(R.id.copy_wenan_button));
        // Each tap toggles one box: profit turns on while token and link turn off, so the text
        // ends with the profit line instead.
        for (int box : new int[]{R.id.show_shouyi_box, R.id.show_tkl_box, R.id.show_path_box}) s.findViewById(box).performClick();
        assertEquals(HEAD + "\n降噪通话，续航 30 小时\n预估收益：¥9.00", copied(R.id.copy_wenan_button));
        // Turning profit and description off as well leaves only HEAD.
        for (int box : new int[]{R.id.show_shouyi_box, R.id.show_tjwa_box}) s.findViewById(box).performClick();
        assertEquals(HEAD, copied(R.id.copy_wenan_button));
    }

    @Test
    public void weixinAndQqSendTheTextWhenInstalled() throws Exception {
        openFromDetail();
        // With neither app installed a tap starts nothing, hence null, and only a toast appears.
        assertNull(click(s, R.id.weinxin_layout));
        assertEquals("您还没有安装微信", ShadowToast.getTextOfLatestToast());
        assertNull(click(s, R.id.qqkongjian_layout));
        assertEquals("您还没有安装QQ", ShadowToast.getTextOfLatestToast());
        // ShareUtils keeps the run's first application; this test's one has to send.
        field(ShareUtils.class, "instance").set(null, null);
        // The WeChat SDK checks the installed package's signature, so the package is given the
        // value the SDK itself holds.
        install("com.tencent.mm", new Signature((String) field(Class.forName("com.tencent.mm.opensdk.openapi.WXApiImplComm"), "WX_APP_SIGNATURE").get(null)));
        install("com.tencent.mobileqq");

        String text = copied(R.id.copy_wenan_button);
        int[] targets = {R.id.weinxin_layout, R.id.auto_send_paidui_layout, R.id.auto_send_chadui_layout, R.id.pyq_layout, R.id.auto_send_pyq_layout};
        // The first three targets send to a chat (scene 0) and the last two to Moments (scene 1);
        // for example i = 3, pyq_layout, expects scene 1.
        for (int i = 0; i < targets.length; i++) {
            Intent sent = click(s, targets[i]);
            assertEquals("com.tencent.mm " + text + (i < 3 ? 0 : 1), sent.getComponent().getPackageName() + " "
                    + sent.getStringExtra("_wxtextobject_text") + sent.getIntExtra("_wxapi_sendmessagetowx_req_scene", -1));
        }
        for (int target : new int[]{R.id.qq_layout, R.id.qqkongjian_layout}) {
            Intent sent = click(s, target);
            assertEquals(Intent.ACTION_SEND + " com.tencent.mobileqq " + text,
                    sent.getAction() + " " + sent.getPackage() + " " + sent.getStringExtra(Intent.EXTRA_TEXT));
        }
    }

    @Test
    public void saveKeepsCheckedPicturesDownloadAlsoCopies() throws Exception {
        openFromDetail();
        // Saved pictures land here as sku_index.png.
        File dir = s.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        // Saving keeps only checked pictures: one is checked by default, so only jd2001_1.png is
        // written.
        click(s, R.id.bc_layout);
        Waits.until(() -> "已保存1张图片".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(new File(dir, "jd2001_1.png").exists());
        assertFalse(new File(dir, "jd2001_2.png").exists());

        // After select-all, the download button copies the text and saves both pictures; the size
        // match shows jd2001_2.png holds the bytes the backend serves.
        s.quanxuan_box.setChecked(true);
        assertTrue(copied(R.id.down_copy_wenan_layout).startsWith(HEAD));
        Waits.until(() -> "已保存2张图片".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(new File(getClass().getResource("/static/goods/jd2001_2.png").toURI()).length(), new File(dir, "jd2001_2.png").length());
    }
}
