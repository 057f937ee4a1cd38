/*
 * Reads the "type" extra, sets a matching title, asks ConfigService for that agreement and puts
 * its "content" into the TextView. Only a "0" reply changes the text; a failure leaves it blank.
 */
package com.by.yuquan.app.myselft;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.widget.TextView;

import com.by.yuquan.app.R;
import com.by.yuquan.app.base.BaseActivity;
import com.by.yuquan.app.service.ConfigService;
import com.by.yuquan.base.liftful.OnLoadLifefulListener;
import com.by.yuquan.base.liftful.OnLoadListener;

import java.util.HashMap;

/**
 * Shows one of the app's agreements, its text as the backend holds it; the extra "type" picks it:
 * "1" privacy, "2" user, "3" trade.
 */
public class AboutAgreementActivity extends BaseActivity {
    TextView agreementText;

    String type;

    /**
     * Created with the activity on the main thread, so its posts run on the UI thread.
     */
    private final Handler handler = new Handler();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aboutagreementactivity_layout);
        type = getIntent().getStringExtra("type");
        agreementText = findViewById(R.id.agreement_text);
        if ("1".equals(type)) {
            setTitleName("隐私政策");
        } else if ("2".equals(type)) {
            setTitleName("用户协议");
        } else if ("3".equals(type)) {
            setTitleName("交易协议");
        } else {
            // An unknown or missing type gets an empty title but is still passed as is, possibly
            // null, to getAgreement.
            setTitleName("");
        }
        ConfigService.getInstance(this).getAgreement(type, new OnLoadLifefulListener<>(new OnLoadListener<HashMap>() {
            @Override
            public void success(HashMap msg) {
                // The code check and cast run on the callback's thread; only setText is posted to
                // the main thread.
                if ("0".equals(String.valueOf(msg.get("code")))) {
                    HashMap data = (HashMap) msg.get("data");
                    handler.post(() -> agreementText.setText(String.valueOf(data.get("content"))));
                }
            }

            @Override
            public void fail(HashMap msg) {
            }
        }, this));
    }
}
