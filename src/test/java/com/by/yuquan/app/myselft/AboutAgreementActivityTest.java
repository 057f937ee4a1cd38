/*
 * Opens the agreement screen once for each type "1" to "3". The test checks the fixed title for
 * each type and waits until the body equals the backend's "agreements" entry under the same type
 * string.
 */
package com.by.yuquan.app.myselft;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import com.by.yuquan.app.R;
import com.by.yuquan.app.TestAppApplication;
import com.by.yuquan.app.Waits;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AboutAgreementActivityTest {

    @Test
    public void eachTypeShowsItsTitleAndTheBackendsText() {
        String[] titles = {"隐私政策", "用户协议", "交易协议"};
        for (int i = 0; i < 3; i++) {
            // The type is the index plus one, so titles[0] pairs with "1" and titles[2] with "3".
            String type = String.valueOf(i + 1);
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), AboutAgreementActivity.class).putExtra("type", type);
            AboutAgreementActivity activity = Robolectric.buildActivity(AboutAgreementActivity.class, intent).setup().get();
            assertEquals(titles[i], ((TextView) activity.findViewById(R.id.title_center)).getText().toString());
            String text = TestAppApplication.backend.state.getAsJsonObject("agreements").get(type).getAsString();
            Waits.until(() -> text.equals(activity.agreementText.getText().toString()));
        }
    }
}
