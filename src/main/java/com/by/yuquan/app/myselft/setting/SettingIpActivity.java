/*
 * Lets the user choose which server the app talks to: the zhengshi box, the ceshi box, or the
 * zidingyi box with editable service and H5 URLs. The three check boxes act as a single choice;
 * each listener unchecks the other two and sets service_url and IPSTATE. Submit writes the choice
 * into the Url singleton, saves it in SharedPreferences under ip_state, ip_h5_url and ip_zdy_url,
 * and calls setAttributeValue. The next visit restores the saved state.
 */
package com.by.yuquan.app.myselft.setting;

import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.by.yuquan.app.R;
import com.by.yuquan.app.base.BaseActivity;
import com.by.yuquan.base.ClickUtils;
import com.by.yuquan.base.SharedPreferencesUtils;
import com.by.yuquan.base.Url;

public class SettingIpActivity extends BaseActivity {

	@BindView(R.id.zhengshi)
    public CheckBox zhengshi;
	@BindView(R.id.ceshi)
    public CheckBox ceshi;
	@BindView(R.id.zidingyi)
    public CheckBox zidingyi;
	@BindView(R.id.serviceUrl)
    public EditText serviceUrl;
	@BindView(R.id.h5Url)
    public EditText h5Url;
	@BindView(R.id.zidingyi_layout)
	public LinearLayout zidingyi_layout;
	/**
	 * Starts from the values Url holds now, so a stored state outside 1 to 3, which checks no box,
	 * submits these unchanged.
	 */
	private String service_url= Url.getInstance().BASEURL;
	private String h5_url = Url.getInstance().BASE_HTML_URL;

	/**
	 * The listeners only ever set 1, 2 or 3, and submit checks for 3 alone.
	 */
	private int IPSTATE= 2;	//1：正式  2测试   3自定义
	@RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.settingipactivity_layout);
		unbinder = ButterKnife.bind(this);
		initView();

	}

	private void initView(){
		setTitleName("服务IP设置");

		zhengshi.setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if(isChecked){
					service_url = "http://api.prod.example";
					zidingyi_layout.setVisibility(View.GONE);
					IPSTATE = 1;
					// Unchecking the other boxes fires their listeners with isChecked false, which
					// do nothing, so the boxes never loop.
					ceshi.setChecked(false);
					zidingyi.setChecked(false);
				}
			}
		});
		ceshi.setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if(isChecked){
					service_url = "http://api.test.example";
					zidingyi_layout.setVisibility(View.GONE);
					IPSTATE = 2;
					zhengshi.setChecked(false);
					zidingyi.setChecked(false);
				}
			}
		});
		zidingyi.setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if(isChecked){
					zidingyi_layout.setVisibility(View.VISIBLE);
					// Refills the field from the last saved custom URL each time the box is
					// checked, so unsaved edits are replaced; before any save it shows the same
					// default as the ceshi box.
					String zdyUrl = String.valueOf(SharedPreferencesUtils.get(SettingIpActivity.this,"ip_zdy_url","http://api.test.example"));
					serviceUrl.setText(zdyUrl);
					service_url = zdyUrl;
					IPSTATE = 3;
					zhengshi.setChecked(false);
					ceshi.setChecked(false);
				}
			}
		});

		String h5UrlValue = String.valueOf(SharedPreferencesUtils.get(SettingIpActivity.this,"ip_h5_url","http://api.test.example/dist/#"));
		h5Url.setText(h5UrlValue);

		// The listeners are attached above, before this restore, so setChecked(true) fires the
		// matching one. For example, a stored 3 shows the custom layout and loads ip_zdy_url into
		// serviceUrl.
		IPSTATE = (int) SharedPreferencesUtils.get(SettingIpActivity.this, "ip_state", 2);
		switch (IPSTATE){
			case 1:
				zhengshi.setChecked(true);
				ceshi.setChecked(false);
				zidingyi.setChecked(false);
				break;
			case 2:
				zhengshi.setChecked(false);
				ceshi.setChecked(true);
				zidingyi.setChecked(false);
				break;
			case 3:
				zhengshi.setChecked(false);
				ceshi.setChecked(false);
				zidingyi.setChecked(true);
				break;
		}

	}
	@Override
	public void onClick(View view) {

	}
	@OnClick(R.id.submit)
    public void onSubmitClick(){
		// Submits only when ClickUtils.isFastClick() returns true and otherwise ignores the tap.
		if(!ClickUtils.isFastClick()) return;

		Url.getInstance().BASEURL = service_url;
		// The H5 URL always comes from the text field, whichever box is checked.
		Url.getInstance().BASE_HTML_URL = h5Url.getText()+"";
		SharedPreferencesUtils.put(SettingIpActivity.this,"ip_state",IPSTATE);
		SharedPreferencesUtils.put(SettingIpActivity.this,"ip_h5_url",Url.getInstance().BASE_HTML_URL);
		if(IPSTATE==3){
			// In state 3 the typed URL overrides service_url, so edits made after checking the box
			// are applied and saved.
			Url.getInstance().BASEURL = serviceUrl.getText()+"";
			SharedPreferencesUtils.put(SettingIpActivity.this,"ip_zdy_url",Url.getInstance().BASEURL);
		}
		// Called last, once BASEURL and BASE_HTML_URL hold their final values.
		Url.getInstance().setAttributeValue();

		Toast.makeText(SettingIpActivity.this, "修改成功", Toast.LENGTH_SHORT).show();

	}
}
