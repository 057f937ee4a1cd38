/*
 * Starts the main tab screen against the test backend and waits until the home fragment has built
 * three blocks from the backend config: a search row, a broadcast bar and a profit card. It then
 * checks a config value, the page colour applied to the home background, and that the bar shows
 * text. Every step goes through Waits.until because the data arrives from background requests.
 */
package com.by.yuquan.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.LinearLayout;

import com.by.yuquan.app.component.MySelftProfitViewV3;
import com.by.yuquan.app.component.ScrollTextView;
import com.by.yuquan.app.home.HomeFrament;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainTabAcitivityTest {

    @Test
    public void homeScreenIsBuiltFromTheBackendConfig() {
        MainTabAcitivity activity = Robolectric.buildActivity(MainTabAcitivity.class).setup().get();
        // The home fragment is attached later than setup returns, so the cast below happens only
        // once it is there.
        Waits.until(() -> activity.getSupportFragmentManager().findFragmentById(R.id.main_tab_content) instanceof HomeFrament);
        HomeFrament home = (HomeFrament) activity.getSupportFragmentManager().findFragmentById(R.id.main_tab_content);
        // Three children mark the layout as finished; checking earlier could see a partly built
        // group.
        Waits.until(() -> home.group != null && home.group.getChildCount() == 3);

        LinearLayout group = home.group;
        assertNotNull(group.getChildAt(0).findViewById(R.id.home_search_edt));
        assertTrue(group.getChildAt(1) instanceof ScrollTextView);
        assertTrue(group.getChildAt(2) instanceof MySelftProfitViewV3);
        // The backend config ends up in the application's static USER_CONFIG, where IS_PHONE_LOGIN
        // is expected to read "1".
        assertEquals("1", AppApplication.USER_CONFIG.get("IS_PHONE_LOGIN"));

        // The config's page colour reaches the home background through EventBus.
        Waits.until(() -> home.home_parent_layout.getBackground() instanceof ColorDrawable);
        assertEquals(0xFFFFF4F0, ((ColorDrawable) home.home_parent_layout.getBackground()).getColor());

        // The broadcast bar shows the backend's entries.
        View banner = group.getChildAt(1).findViewById(R.id.tv_banner1);
        // The bar fills from its own request, so the check asks only for non-empty text, not for a
        // particular entry.
        Waits.until(() -> ((android.widget.TextView) banner).getText().length() > 0);
    }
}
