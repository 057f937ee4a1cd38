/*
 * Hosts AboutFragment and CustomerServiceFragment in FragmentHostActivity, which is told which
 * class to show through the "fragment" extra. The tests check what each fragment shows against the
 * backend's version and contact data. SeedUser.click is used both to tap and as the Intent started
 * by the tap, which is null when nothing starts.
 */
package com.by.yuquan.app.myselft;

import static com.by.yuquan.app.TestAppApplication.backend;
import static com.by.yuquan.app.myselft.setting.SeedUser.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.by.yuquan.app.R;
import com.by.yuquan.app.Waits;
import com.by.yuquan.app.base.FragmentHostActivity;
import com.by.yuquan.app.myselft.setting.SeedUser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class AboutAndServiceTest {
    private FragmentHostActivity host;

    @SuppressWarnings("unchecked")
    private <T> T open(Class<T> fragment) {
        host = Robolectric.buildActivity(FragmentHostActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                FragmentHostActivity.class).putExtra("fragment", fragment.getName())).setup().get();
        return (T) host.getSupportFragmentManager().findFragmentById(R.id.fragment_host_container);
    }

    @Test
    public void aboutFindsTheNewerVersionAndOpensItsDownload() {
        AboutFragment about = open(AboutFragment.class);
        assertEquals("1.0.0", about.version.getText().toString());
        Waits.until(() -> "发现新版本".equals(about.isupdate_app_txt.getText().toString()));
        click(host, R.id.updateApp);
        Waits.until(() -> shadowOf(host).peekNextStartedActivity() != null);
        // The installed version is 1.0.0 and the backend offers a newer one, so the update row
        // starts a view of the download URL built from the backend's address.
        assertEquals(backend.url() + "/download/yuquan-1.1.0.apk", shadowOf(host).getNextStartedActivity().getDataString());
    }

    @Test
    public void aboutWithoutUpdateShowsTheVersionDialogAndAgreements() {
        // Setting the backend's version equal to the installed one means there is no update, so
        // the update row starts nothing.
        backend.state.getAsJsonObject("app_version").addProperty("version", "1.0.0");
        AboutFragment about = open(AboutFragment.class);
        Waits.until(() -> "暂无更新".equals(about.isupdate_app_txt.getText().toString()));
        assertNull(click(host, R.id.updateApp));
        click(host, R.id.rl_version);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(View.GONE, dialog.findViewById(R.id.commom_dialog_cancel).getVisibility());
        // The trade agreement row opens the agreement screen with type "3", the third type checked
        // in AboutAgreementActivityTest.
        assertEquals("3", click(host, R.id.jiaoyixieyi).getStringExtra("type"));
    }

    @Test
    public void customerServiceShowsTheContactAndCopiesItIntoWeChat() {
        CustomerServiceFragment service = open(CustomerServiceFragment.class);
        Waits.until(() -> "yuquan_kefu".equals(service.service_weixin.getText().toString()));
        assertEquals("服务时间：周一至周日 09:00-21:00", service.service_time.getText().toString());
        // The button must start an activity in the WeChat package and, as the next check shows,
        // leave the contact as the first clipboard item.
        assertEquals("com.tencent.mm", click(host, R.id.btn_goAdd).getComponent().getPackageName());
        ClipboardManager clipboard = (ClipboardManager) host.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("yuquan_kefu", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals(View.GONE, service.rlPartA.getVisibility());
    }
}
