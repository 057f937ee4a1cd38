/*
 * Builds a share of the one goods passed in the extra "good" and sends it to the chosen target.
 * onCreate fills the header from the goods map and lets the user pick pictures in a horizontal
 * list whose state lives in checked. It also asks GoodService for a share token, which lands in
 * tkl and the lingquan_txt row. getShareText assembles the text from the title, both prices and
 * whichever parts the option boxes leave visible, so on-screen visibility alone decides what is
 * shared. shareLayoutClick routes each target to a WeChat request, a send intent aimed at
 * QQ_PACKAGE, the clipboard, or saveImages, which downloads the checked pictures on a worker
 * thread.
 */
package com.by.yuquan.app.shopinfo;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.by.yuquan.app.R;
import com.by.yuquan.app.base.BaseActivity;
import com.by.yuquan.app.base.share.sharewx.ShareUtils;
import com.by.yuquan.app.base.utils.ToastUtils;
import com.by.yuquan.app.service.GoodService;
import com.by.yuquan.base.liftful.OnLoadLifefulListener;
import com.by.yuquan.base.liftful.OnLoadListener;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXTextObject;
import com.xu.my_library.Tools;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

/**
 * The screen that builds a goods share (the extra "good"): pictures to pick, the share text from
 * its checked parts, and the share targets.
 */
public class ShareActivity_2 extends BaseActivity {
    /**
     * This is the package that shareToQQ checks for and aims its send intent at.
     */
    private static final String QQ_PACKAGE = "com.tencent.mobileqq";

    RecyclerView listView;
    TextView title;
    TextView tv_before_price;
    TextView tv_after_price;
    TextView tishi;
    TextView coupon_money_txt;
    RelativeLayout top_coupon_money_layout;
    TextView zaisheng_left_txt;
    TextView zaisheng_txt;
    Button cope_tkl;
    TextView downloadpath_left_txt;
    TextView downloadpath_txt;
    LinearLayout show_path_box_layout;
    TextView lingquan_txt;
    TextView tuijian_txt;
    LinearLayout zaisheng_layout;
    LinearLayout downloadpath_layout;
    LinearLayout tishi_layout;
    LinearLayout tuijian_layout;
    LinearLayout quanxuan_layout;
    CheckBox quanxuan_box;
    ScrollView scrollview_layout;
    LinearLayout tkl_checkbox_layout;
    LinearLayout show_tjwa_box_layout;
    TextView selectImg_txt;

    /**
     * All display values are read through value(), so a missing key shows as the text "null"
     * rather than failing.
     */
    HashMap good;
    /**
     * These are the picture URLs from the goods' "images" entry; index i here matches index i of
     * checked.
     */
    private ArrayList images;
    /**
     * Holds one flag per picture. The adapter, the select-all box, showSelectCount and saveImages
     * all read or write this same array.
     */
    private boolean[] checked;
    /**
     * Stays empty until a token reply with code "0" arrives, so cope_tkl copies an empty string
     * before then.
     */
    private String tkl = "";
    /**
     * Created on the main thread, so network callbacks and the save thread use it to run view
     * updates there.
     */
    private Handler handler;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.shareactivity_2_layout);
        unbinder = ButterKnife.bind(this);
        setTitleName("创建分享");
        handler = new Handler();
        good = (HashMap) getIntent().getSerializableExtra("good");
        images = (ArrayList) good.get("images");
        checked = new boolean[images.size()];
        // Only the first picture starts selected. The goods must carry at least one picture,
        // because with an empty list this index is out of bounds.
        checked[0] = true;
        listView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        listView.setAdapter(new ImageAdapter());
        // Select-all overwrites every per-picture flag, then redraws the list so each row's box
        // rebinds from checked, and finally refreshes the count.
        quanxuan_box.setOnCheckedChangeListener((buttonView, isChecked) -> {
            Arrays.fill(checked, isChecked);
            listView.getAdapter().notifyDataSetChanged();
            showSelectCount();
        });
        showSelectCount();
        title.setText(value("title"));
        tv_after_price.setText("券后¥" + value("price"));
        tv_before_price.setText("原价¥" + value("original_price"));
        coupon_money_txt.setText(value("coupon_money") + "元券");
        // The coupon row shows only when coupon_url is a non-empty string; a null value counts as
        // empty.
        top_coupon_money_layout.setVisibility(TextUtils.isEmpty((String) good.get("coupon_url")) ? View.GONE : View.VISIBLE);
        tuijian_txt.setText(value("desc"));
        zaisheng_txt.setText("¥" + value("commission"));
        // The token arrives asynchronously. Both success branches go through handler, so the views
        // change on the main thread whatever thread calls back.
        GoodService.getInstance(this).getShareToken(value("type"), value("origin_id"), new OnLoadLifefulListener<>(new OnLoadListener<HashMap>() {
            @Override
            public void success(HashMap result) {
                handler.post(() -> {
                    // The code is compared as text, so an Integer 0 and a string "0" both count as
                    // success.
                    if ("0".equals(String.valueOf(result.get("code")))) {
                        HashMap data = (HashMap) result.get("data");
                        tkl = String.valueOf(data.get("tkl"));
                        lingquan_txt.setText("【口令】" + tkl);
                        downloadpath_txt.setText(String.valueOf(data.get("download_url")));
                    } else {
                        ToastUtils.showCenter(ShareActivity_2.this, String.valueOf(result.get("msg")));
                    }
                });
            }

            @Override
            public void fail(HashMap result) {
                handler.post(() -> ToastUtils.showCenter(ShareActivity_2.this, String.valueOf(result.get("msg"))));
            }
        }, this));
    }

    /**
     * A null or absent key becomes the four-letter text "null".
     */
    private String value(String key) {
        return String.valueOf(good.get(key));
    }

    /**
     * Counts the true flags; for example, checked {true, false, true} shows a count of 2.
     */
    private void showSelectCount() {
        int count = 0;
        for (boolean c : checked) if (c) count++;
        selectImg_txt.setText("已选" + count + "张");
    }

    /** Title and prices, then each part whose check box shows it. */
    private String getShareText() {
        StringBuilder text = new StringBuilder();
        // The prices are read back from their text views, so the prefixes set in onCreate become
        // part of the shared text.
        text.append(title.getText()).append("\n").append(tv_before_price.getText()).append("\n").append(tv_after_price.getText());
        // The parts always follow this fixed order: tuijian, token, download path, then zaisheng.
        appendPart(text, tuijian_layout, tuijian_txt.getText());
        // The token part tests lingquan_txt itself, because onCheckBoxCheckedChanged hides that
        // view directly instead of a wrapping layout.
        appendPart(text, lingquan_txt, lingquan_txt.getText());
        appendPart(text, downloadpath_layout, downloadpath_left_txt.getText() + "" + downloadpath_txt.getText());
        appendPart(text, zaisheng_layout, zaisheng_left_txt.getText() + "" + zaisheng_txt.getText());
        return text.toString();
    }

    private void appendPart(StringBuilder text, View part, CharSequence line) {
        // Only VISIBLE parts are added, each on its own new line; both INVISIBLE and GONE leave
        // the part out.
        if (part.getVisibility() == View.VISIBLE) text.append("\n").append(line);
    }

    private void copy(String text) {
        ClipboardManager cm = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        // This replaces whatever clip was there, and the toast confirms even when the text is
        // empty.
        cm.setPrimaryClip(ClipData.newPlainText("text", text));
        ToastUtils.showCenter(this, "复制成功");
    }

    public void cope_tkl() {
        // Copies only the bare token, without the prefix that lingquan_txt shows in front of it.
        copy(tkl);
    }

    /**
     * Maps each option box to the part it shows or hides. getShareText reads those visibilities
     * back, so toggling a box changes the shared text; ids not listed here are ignored.
     */
    public void onCheckBoxCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        int visibility = isChecked ? View.VISIBLE : View.GONE;
        switch (buttonView.getId()) {
            case R.id.show_shouyi_box:
                zaisheng_layout.setVisibility(visibility);
                break;
            case R.id.show_path_box:
                downloadpath_layout.setVisibility(visibility);
                break;
            case R.id.show_tkl_box:
                lingquan_txt.setVisibility(visibility);
                break;
            case R.id.show_tjwa_box:
                tuijian_layout.setVisibility(visibility);
                break;
        }
    }

    /**
     * The automatic posting targets share exactly like the plain ones: paidui and chadui go to a
     * chat, and auto_send_pyq goes to the timeline. Both QQ rows take the same text-intent path.
     */
    public void shareLayoutClick(View view) {
        switch (view.getId()) {
            case R.id.weinxin_layout:
            case R.id.auto_send_paidui_layout:
            case R.id.auto_send_chadui_layout:
                shareToWeixin(SendMessageToWX.Req.WXSceneSession);
                break;
            case R.id.pyq_layout:
            case R.id.auto_send_pyq_layout:
                shareToWeixin(SendMessageToWX.Req.WXSceneTimeline);
                break;
            case R.id.qq_layout:
            case R.id.qqkongjian_layout:
                shareToQQ();
                break;
            case R.id.bc_layout:
                saveImages();
                break;
            case R.id.down_copy_wenan_layout:
                // The copy runs first, so the text is already on the clipboard while the pictures
                // download in the background.
                copy(getShareText());
                saveImages();
                break;
        }
    }

    public void onFuzhiClick() {
        copy(getShareText());
    }

    private void shareToWeixin(int scene) {
        // Stops with a toast when WeChat is missing; otherwise it sends the share text as a plain
        // text message to the given scene.
        if (!ShareUtils.getInstance(this).isWeiXinAppInstall()) {
            ToastUtils.showCenter(this, "您还没有安装微信");
            return;
        }
        String text = getShareText();
        WXMediaMessage message = new WXMediaMessage(new WXTextObject(text));
        // The description carries the same text as the text object.
        message.description = text;
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // A time-based id tags this request. WXEntryActivity.resp holds whichever reply comes back
        // last.
        req.transaction = "text" + System.currentTimeMillis();
        req.message = message;
        req.scene = scene;
        ShareUtils.getInstance(this).getWxapi().sendReq(req);
    }

    private void shareToQQ() {
        // Checking that the app is installed first keeps startActivity from failing on an intent
        // whose package is missing.
        if (!Tools.isAppAvilible(this, QQ_PACKAGE)) {
            ToastUtils.showCenter(this, "您还没有安装QQ");
            return;
        }
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, getShareText());
        intent.setPackage(QQ_PACKAGE);
        startActivity(intent);
    }

    /** Saves the checked pictures into the app's pictures folder, off the main thread. */
    private void saveImages() {
        ArrayList<String> urls = new ArrayList<>();
        // The URLs are gathered on the main thread, so the worker never reads checked or images
        // while the user is still changing them.
        for (int i = 0; i < checked.length; i++) if (checked[i]) urls.add(String.valueOf(images.get(i)));
        // This is the app's own external pictures folder.
        File dir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        new Thread(() -> {
            int saved = 0;
            for (String url : urls) {
                // Each file is named after the URL's last path segment, so two pictures with the
                // same file name end up in one file. A failed download is logged, skipped and not
                // counted.
                try (InputStream in = new URL(url).openStream();
                     OutputStream out = new FileOutputStream(new File(dir, Uri.parse(url).getLastPathSegment()))) {
                    byte[] buffer = new byte[8192];
                    // Copies the data in 8 KB chunks until read reports the end of the stream.
                    for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
                    saved++;
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            // This is copied into an effectively final local for the lambda; for example, the
            // toast shows 3 when three of four downloads succeed.
            int count = saved;
            handler.post(() -> ToastUtils.showCenter(this, "已保存" + count + "张图片"));
        }).start();
    }

    /**
     * Each row shows one picture and its check box, and the selection state lives in checked
     * rather than in the view.
     */
    private class ImageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // The empty anonymous subclass is needed because RecyclerView.ViewHolder is abstract.
            return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.shareactivity_2_item_layout, parent, false)) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            Glide.with(ShareActivity_2.this).load(String.valueOf(images.get(position)))
                    .into((ImageView) holder.itemView.findViewById(R.id.share_img));
            CheckBox box = holder.itemView.findViewById(R.id.share_img_box);
            // The old listener is cleared before setChecked. Otherwise a recycled row's previous
            // listener would write this row's value into another position's flag.
            box.setOnCheckedChangeListener(null);
            box.setChecked(checked[position]);
            // The listener captures position at bind time; notifyDataSetChanged rebinds every row
            // and replaces it.
            box.setOnCheckedChangeListener((buttonView, isChecked) -> {
                checked[position] = isChecked;
                showSelectCount();
            });
        }

        @Override
        public int getItemCount() {
            return images.size();
        }
    }
}
