/*
 * Lets the user edit the WeChat number held in the cached user profile and send it to the server.
 * onCreate loads the cached USERINFO JSON and fills the input. submit sends the non-empty text
 * through MySelfService, and a reply with code "0" is handed to the handler. The handler shows a
 * toast, writes the trimmed number back into the cache and closes the screen. finish always
 * returns result code 2 with the saved number, or with an empty string when nothing was saved.
 */
package com.by.yuquan.app.myselft.setting;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.by.yuquan.app.R;
import com.by.yuquan.app.base.BaseActivity;
import com.by.yuquan.app.base.utils.ToastUtils;
import com.by.yuquan.app.service.MySelfService;
import com.by.yuquan.base.SharedPreferencesUtils;
import com.by.yuquan.base.liftful.OnLoadLifefulListener;
import com.by.yuquan.base.liftful.OnLoadListener;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.HashMap;

public class WeixNumberActivity extends BaseActivity {

    @BindView(R.id.weixNumber)
    public EditText weixNumber;

    @BindView(R.id.clearEdit)
    public LinearLayout clearEdit;

    /**
     * Parsed copy of the cached profile, rewritten to SharedPreferences after a successful save.
     * It is non-null once initView has run.
     */
    private JsonObject USERINFO;

    private Handler handler;
    /**
     * Starts empty and is set only after a successful save, so leaving without saving reports "".
     */
    private String backWeiXinNumber = "";

    @Override
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.weixnumberactivity_layout);
        // Binding comes after setContentView so the views exist, and initView relies on the bound
        // weixNumber and clearEdit.
        unbinder = ButterKnife.bind(this);
        initView();
        // Built on the UI thread, so the toast, the cache write and finish run there whichever
        // thread delivers the reply.
        handler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message message) {
                ToastUtils.showCenter(WeixNumberActivity.this, "微信号修改成功");

                USERINFO.remove("wx_number");
                // Stores the trimmed text under wx_number and leaves the rest of the cached
                // profile unchanged.
                USERINFO.addProperty("wx_number", weixNumber.getText().toString().trim());
                SharedPreferencesUtils.put(WeixNumberActivity.this, "USERINFO", new Gson().toJson(USERINFO));

                backWeiXinNumber = weixNumber.getText().toString().trim();
                finish();
                // Returning false lets the plain Handler fall through to its own handleMessage,
                // which does nothing.
                return false;
            }
        });

    }

    private void initView() {
        // If parsing throws, the method starts from an empty user info and returns before the
        // title and text watcher are set up. An empty cache parses to null and starts empty too.
        String USERINFOSTR = String.valueOf(SharedPreferencesUtils.get(this, "USERINFO", ""));

        try {
            USERINFO = new Gson().fromJson(USERINFOSTR, JsonObject.class);
        } catch (Exception e) {
            USERINFO = new JsonObject();
            return;
        }
        if (USERINFO == null) USERINFO = new JsonObject();

        setTitleName("微信号");

        // For {"wx_number":"abc"} the element prints as "abc" with quotes, and removing them gives
        // abc. A missing key or a JSON null prints as null, so the input stays empty.
        String wxNumber = String.valueOf(USERINFO.get("wx_number")).replace("\"", "");
        if (!"null".equals(wxNumber))
            weixNumber.setText(wxNumber);

        weixNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // The clear button shows only while the input has text.
                if (charSequence.length() > 0) {
                    clearEdit.setVisibility(View.VISIBLE);
                } else {
                    clearEdit.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    @OnClick(R.id.clearEdit)
    public void clearEdit() {
        weixNumber.setText("");
    }


    @Override
    public void onClick(View view) {

    }

    @OnClick(R.id.submit)
    public void submit() {
        String weixNumberStr = weixNumber.getText().toString();
        // Only an empty string is rejected. Text made only of spaces passes and is sent as typed.
        if (TextUtils.isEmpty(weixNumberStr)) {
            Toast.makeText(this, "微信号不能为空", Toast.LENGTH_SHORT).show();
            return;
        }
        // Only the sixth argument carries a value, and the others are sent as empty strings.
        MySelfService.getInstance(this).changeUserInfo("", "", "", "", "", weixNumberStr, new OnLoadLifefulListener<>(new OnLoadListener<HashMap>() {
            @Override
            public void success(HashMap value) {
                // A reply with any code other than "0" stored nothing, so it counts as a failure.
                if ("0".equals(String.valueOf(value.get("code")))) handler.sendEmptyMessage(0);
            }

            @Override
            public void fail(HashMap value) {

            }
        }, this));
    }

    @Override
    public void finish() {
        Intent intent = new Intent();
        intent.putExtra("wx_number", backWeiXinNumber);
        // Code 2 and the wx_number extra are returned on every finish, including the one the
        // handler triggers after a save.
        setResult(2, intent);
        super.finish();
    }
}
