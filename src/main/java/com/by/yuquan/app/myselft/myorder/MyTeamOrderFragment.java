/*
 * Shows team orders in a ViewPager of four OrderListFragment pages with a sliding tab strip, plus
 * a popup that picks an order type. initViewPager builds the pages and titles once the activity is
 * created, and a page listener records the selected index in currentPage. Tapping the filter row
 * shows the popup below it. Choosing a type stores it in order_type and in the static
 * MyOrderMainActivity.ORDER_TYPE_INTO, then reloads every page with it.
 */
package com.by.yuquan.app.myselft.myorder;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.by.yuquan.app.R;
import com.by.yuquan.app.adapter.ViewPagerStateAdapter;
import com.by.yuquan.app.base.BaseFragment;
import com.by.yuquan.app.base.RecyclerViewNoBugLinearLayoutManager;
import com.by.yuquan.app.base.tablayout.SlidingTabLayout;
import com.by.yuquan.base.ClickUtils;
import com.by.yuquan.base.ColorUtil;
import com.by.yuquan.base.ScreenTools;

import java.util.ArrayList;
import java.util.HashMap;

//我的团队订单
public class MyTeamOrderFragment extends BaseFragment {
	@BindView(R.id.myteamorder_tablayout)
    public SlidingTabLayout myteamorder_tablayout;
	@BindView(R.id.myteamorder_viewpager)
    public ViewPager myteamorder_viewpager;
	@BindView(R.id.shaixuan_layout)
	public LinearLayout shaixuan_layout;
	private ArrayList<BaseFragment> fragmentList = new ArrayList<>();
	private ArrayList<String> list_Title = new ArrayList<>();

	/**
	 * Order type last chosen in the popup, starting at 1; it is passed to every page on reload.
	 */
	public int order_type = 1;
	@Nullable
	@Override
	public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		mView = inflater.inflate(R.layout.myteamorderfragment_layout, null);
		unbinder = ButterKnife.bind(this, mView);
		super.onCreateView(inflater, container, savedInstanceState);
		return mView;
	}

	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		initViewPager();
	}

	/**
	 * 初始化viewpager
	 */
	private void initViewPager() {
		// Both lists are recreated, so each call replaces earlier pages. Indices 0 to 3 of
		// fragmentList pair with the titles at the same indices.
		fragmentList = new ArrayList<>();
		list_Title = new ArrayList<>();
		fragmentList.add(0,new OrderListFragment(2,"all"));
		fragmentList.add(1,new OrderListFragment(2,"1"));
		fragmentList.add(2,new OrderListFragment(2,"0"));
		fragmentList.add(3,new OrderListFragment(2,"2"));

		list_Title.add(0, "全部");
		list_Title.add(1, "已结算");
		list_Title.add(2, "已付款");
		list_Title.add(3, "已失效");
		myteamorder_viewpager.setAdapter(new ViewPagerStateAdapter(getChildFragmentManager(), getContext(),
				fragmentList, list_Title));
		//TabLayout绑定ViewPager，-- 左右滑动改变
		// 状态, 实现联动
		myteamorder_tablayout.setViewPager(myteamorder_viewpager);
		// currentPage tracks the selected page for the popup. Its start value 0 matches the pager's
		// first page.
		myteamorder_viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrolled(int i, float v, int i1) {

			}

			@Override
			public void onPageSelected(int i) {
				currentPage = i;
			}

			@Override
			public void onPageScrollStateChanged(int i) {

			}
		});

	}
	public void searchFromTime(String time) {
		try {
			((OrderListFragment)fragmentList.get(myteamorder_viewpager.getCurrentItem())).searchFromTime(time);
		}catch (Exception e){}
	}

	@OnClick({R.id.shaixuan_layout})
	public void shaixuanClickLister(View view){
		if(!ClickUtils.isFastClick()){
			return ;
		}
		showShoppingType() ;
	}
	private View shopTypeView;
	private PopupWindow popupWindow;
	private OrderTypeAdapter adapter;
	private int currentPage = 0;
	/**
	 * Returns the shared ORDER_TYPES list itself when it has entries, otherwise a fresh list of
	 * three entries with ids 1 to 3. The popup later writes ischecked flags into whichever list is
	 * returned.
	 */
	private ArrayList<HashMap> getOrderTypesData() {
		if(MyOrderMainActivity.ORDER_TYPES != null && MyOrderMainActivity.ORDER_TYPES.size()>0){
			return MyOrderMainActivity.ORDER_TYPES;
		}
		ArrayList<HashMap> orderTypesList = new ArrayList<>();
		HashMap<String,Object> map = new HashMap<>();
		map.put("id",1);
		map.put("name","天猫");

		HashMap<String,Object> map2 = new HashMap<>();
		map2.put("id",2);
		map2.put("name","京东");

		HashMap<String,Object> map3 = new HashMap<>();
		map3.put("id",3);
		map3.put("name","拼多多");
		orderTypesList.add(map);
		orderTypesList.add(map2);
		orderTypesList.add(map3);

		return orderTypesList;

	}
	/**
	 * 显示商品分类
	 */
	private void showShoppingType() {

		final OrderListFragment fragment = (OrderListFragment) fragmentList.get(currentPage);
		// The content view, adapter and item listener are built only on the first show. Data is
		// captured then, so a later replacement of ORDER_TYPES does not reach the popup.
		if (shopTypeView == null) {
			shopTypeView = View.inflate(getContext(), R.layout.popupwindow_shop_type_layout, null);
			LinearLayout layout = shopTypeView.findViewById(R.id.order_layout);
			RecyclerView lv = shopTypeView.findViewById(R.id.oredtype_listview);
			lv.setLayoutManager(new RecyclerViewNoBugLinearLayoutManager(getContext()));
			final ArrayList<HashMap> data = getOrderTypesData();

			adapter = new OrderTypeAdapter(getContext(), data);
			lv.setAdapter(adapter);

			// The box is 60dp per type and 120dp wide; for example, three types give 120 by 180
			// dp, converted to pixels.
			int height = ScreenTools.instance(getContext()).dip2px(data.size() * 60);
			layout.setLayoutParams(new LinearLayout.LayoutParams(ScreenTools.instance(getContext()).dip2px(120), height));

			adapter.setOnorderTypeItemCliclLister(new OrderTypeAdapter.OnorderTypeItemCliclLister() {
				@Override
				public void onItemsClick(int position, int orderType, TextView text) {
					// Only the chosen position gets ischecked 1; every other entry is reset to 0
					// before the adapter refreshes.
					for (int i = 0; i < data.size(); i++) {
						if (i == position) {
							data.get(i).put("ischecked", 1);
						} else {
							data.get(i).put("ischecked", 0);
						}
					}
					text.setTextColor(ColorUtil.formtColor("#FFFF5847"));
					// popupWindow is read from the field at click time, so this dismisses the
					// window created by the latest show.
					popupWindow.dismiss();
					order_type = orderType;
					MyOrderMainActivity.ORDER_TYPE_INTO = String.valueOf(order_type);
					// Every page reloads with the new type, not just the visible one, relying on
					// each entry being an OrderListFragment.
					for(int i = 0;i<fragmentList.size();i++){
						((OrderListFragment) fragmentList.get(i)).initData(1,"", order_type,true);
					}
					adapter.notifyDataSetChanged();

				}
			});

		}
		// A new PopupWindow is created on each show while shopTypeView is reused. Measuring with
		// 0,0 (unspecified) sizes the window to its content.
		shopTypeView.measure(0, 0);
		popupWindow = new PopupWindow(shopTypeView);
		popupWindow.setWidth(popupWindow.getContentView().getMeasuredWidth());
		popupWindow.setHeight(popupWindow.getContentView().getMeasuredHeight());
		popupWindow.setFocusable(true);
		popupWindow.setOutsideTouchable(true);
		popupWindow.showAsDropDown(shaixuan_layout);


	}
}
