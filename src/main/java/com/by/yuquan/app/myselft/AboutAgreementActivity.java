package com.by.yuquan.app.myselft;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.TextView;

import com.by.yuquan.app.R;
import com.by.yuquan.app.base.BaseActivity;

/** Shows one of the app's agreements; the extra "type" picks it: "1" privacy, "2" user, "3" trade. */
public class AboutAgreementActivity extends BaseActivity {
    TextView agreementText;

    String type;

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
            setTitleName("");
        }
    }
}
