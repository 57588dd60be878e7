/*
 * Shows a quote list screen where the user picks one of 27 markets from a horizontal radio strip
 * or a side drawer, and that market's prices appear in a PriceListFragment swapped into the
 * fragment container. onCreate builds the views, the market table and its key list, then picks a
 * start position from the intent's "marketcode" extra, the static selectedMode or the saved
 * "current_position". selectMarket sends position 0 or the CUSTOM key to the watch-list fragment
 * and any other position to a market fragment. Each switch also refreshes the banner ad from
 * shared preferences and sets the title, and tapping a price row opens PriceFA with the row's
 * fields as extras.
 */
package com.fx678.finace.activitys;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarActivity;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.yuanyoudashi.finace.R;
import com.fx678.finace.callback.ResultListener;
import com.fx678.finace.customprice.db.CustomPriceDao;
import com.fx678.finace.fragments.LoadingListener;
import com.fx678.finace.fragments.PriceListFragment;
import com.fx678.finace.util.AppInfo;
import com.fx678.finace.util.DensityUtil;
import com.fx678.finace.util.WebViewLauncher;
import com.google.analytics.tracking.android.EasyTracker;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Implements the callbacks the price fragments use for row taps and for loading state.
 */
public class Tab_PriceListA extends ActionBarActivity implements ResultListener, // 表格回调接口
		LoadingListener // 加载状态回调接口
{
	DrawerLayout drawerLayout;
	private ActionBarDrawerToggle drawerToggle;
	ScrollView leftDrawer;
	/**
	 * Tracked drawer state, flipped on each drawer item tap in onClick; it starts true, so the
	 * first tap closes the drawer.
	 */
	boolean drawerOpen = true;
	private ProgressBar progressBar; // 在表格下面显示进度条
	private TextView secretView; // 隐藏TextView,10次点击后显示debug info

	boolean initialized;

	private SharedPreferences adPrefs; // 保存广告数据
	private Button adButton; // 广告条
	private TextView navT1View, navT2View;
	String adUrl, adTitle;
	String navT1Url, navT1Title, navT2Url, navT2Title; // 带标题导航广告
	private TextView titleView; // 价格标题

	// 使用上一次的状态
	public static String selectedMode;// "custom"

	WebViewLauncher dataHelper; // 页面通用方法

	/**
	 * Counts taps on the hidden view; showDebugInfo increments it before comparing.
	 */
	private int clickCount;

	/**
	 * Receives message 1 from onResume and message 924 from showMarketFragment.
	 */
	Handler handler = new MarketHandler(this); // 消息处理

	// 10次点击后显示应用信息
	final void showDebugInfo() {
		// Pre-increment means the toast appears only on exactly the tenth tap; nothing resets the
		// count, so later taps push it past 10 and never match again.
		if (++clickCount == 10) {
			AppInfo appinfo = new AppInfo();
			// Reads the Umeng app key from the manifest meta-data, so the toast shows the key
			// actually built into the package.
			String appKey = AppInfo.getMetaData(getApplicationContext(),
					"UMENG_APPKEY");
			int code = appinfo.getVersionCode();
			String pack = appinfo.getPackageName();
			String ver = appinfo.getVersionName();

			// Long toast listing the package name, server settings, Umeng key, and version name
			// and code.
			Toast.makeText(
					getApplicationContext(),
					"包名：" + pack + "\n行情服务器：http://market.example/"
							+ "\n推送服务器：push.example"
							+ "\n行情token：YOUR_MARKET_TOKEN"
							+ "\n友盟：" + appKey +
							"\n版本名称：" + ver
							+ "\n版本代码：" + code +
							"\n升级地址：http://update.example/Upgrade.aspx?ver=APP_ANDROID_V1.0.1",
					Toast.LENGTH_LONG).show();
		}
	}

	/**
	 * The position indexes markets, radioIds and marketKeys alike, so 0 is always the watch list.
	 * Example: position 2 has key WH, so a market fragment for "WH" is shown and the title becomes
	 * 外汇.
	 */
	void selectMarket(int position) {
		if (position == 0 || "CUSTOM".equals(markets.get(position).get("_key"))) {
			// Reloads the watch-list summary first, because the user may have edited the list
			// since the last visit.
			loadCustomKey(); // 可能自选项修改
			showCustomFragment(customMarketKey, 0); // 显示最近一次自选列表
		} else {
			showMarketFragment(markets.get(position).get("_key")); // 显示其他品种
		}
		titleView.setText(markets.get(position).get("_name"));
	}

	/**
	 * Summary string from CustomPriceDao, passed as the "selected" argument of the custom
	 * fragment.
	 */
	String customMarketKey;

	private void loadCustomKey() {
		CustomPriceDao dao = new CustomPriceDao(this);
		customMarketKey = dao.getCustomPriceSummary();
	}

	/**
	 * Stays -1 until onCreate picks a start position; it is saved under "current_position" so that
	 * recreation returns to the same tab.
	 */
	int currentPosition = -1; // 当前选中项
	HorizontalScrollView marketScrollView;
	RadioGroup marketRadioGroup;

	// 切换至某品种
	private void showMarketFragment(String market) {
		// Logs one Umeng event per market, e.g. M_MARKET_WH.
		MobclickAgent.onEvent(this, "M_MARKET_" + market); // 友盟
		PriceListFragment fragment = new PriceListFragment();
		Bundle args = new Bundle();
		// Here both "selected" and "ex" carry the market key, and "controller" is "list";
		// showCustomFragment instead puts an int position under "ex" and uses "custom".
		args.putString("selected", market);
		args.putString("ex", market);
		args.putString("controller", "list");
		fragment.setArguments(args);
		//
		FragmentManager fm = getSupportFragmentManager();
		FragmentTransaction ft = fm.beginTransaction();
		// replace drops whatever fragment held the container, so only one price list is attached
		// at a time.
		ft.replace(R.id.fragment_container, fragment);
		ft.commit();

		// commit above only schedules the transaction, so the new fragment is not yet attached
		// when this delayed message is posted.
		handler.sendEmptyMessageDelayed(924, 400L);

		// The banner shows only when the stored "key" entry echoes its own name. Example: for WH,
		// the pref keyADVERT_MARKET_WH must hold ADVERT_MARKET_WH; the URL and title then come
		// from urlADVERT_MARKET_WH and titleADVERT_MARKET_WH, with 广告位 as the fallback title.
		String pref_ad_market = "ADVERT_MARKET_" + market;
		// Hides and clears the banner first, so the previous market's banner never lingers when
		// this market has none.
		adButton.setVisibility(View.GONE);
		adTitle = "";
		if ((pref_ad_market).equals(adPrefs.getString("key" + pref_ad_market, ""))) {
			adUrl = adPrefs.getString("url" + pref_ad_market, "");
			adTitle = adPrefs.getString("title" + pref_ad_market, "广告位");// 带标题广告
			adButton.setText(adTitle);
			adButton.setVisibility(View.VISIBLE);
		}
		// The listener is attached even while the button is hidden, and it is bound to this
		// market.
		adButton.setOnClickListener(new AdvertClickListener(this, market));
	}

	// 切换至自选Fragment调用
	private void showCustomFragment(String market, int position) {
		// Unlike the market tabs, no Umeng event and no delayed handler message are sent for the
		// watch list.
		PriceListFragment fragment = new PriceListFragment();
		Bundle args = new Bundle();
		args.putString("selected", market);
		args.putInt("ex", position);
		args.putString("controller", "custom");
		fragment.setArguments(args);
		//
		FragmentManager fm = getSupportFragmentManager();
		FragmentTransaction ft = fm.beginTransaction();
		ft.replace(R.id.fragment_container, fragment);
		ft.commit();

		adButton.setVisibility(View.GONE);
		adTitle = "";
		// The watch-list banner uses fixed CUSTOM keys and, unlike market banners, is shown
		// whenever its stored title is non-empty, with no key check.
		adUrl = adPrefs.getString("urlADVERT_MARKET_CUSTOM", "");
		adTitle = adPrefs.getString("titleADVERT_MARKET_CUSTOM", "");
		adButton.setText(adTitle);

		if (!("").equals(adTitle)) {
			adButton.setVisibility(View.VISIBLE);
			adButton.setOnClickListener(new MarketCustomClickListener(this));
		}
	}

	/**
	 * Maps drawer items marketlist_draw_01..26 to indexes 0..25, then shifts each by one so it
	 * lands on radio tabs 1..26 and never on the watch list at 0. Example: draw_03 gives 2, then
	 * 3, which checks text3 (GJZS). An unknown view id leaves -1, which becomes 0 and checks the
	 * watch-list tab.
	 */
	public void onClick(View v) {
		int index = -1;
		switch (v.getId()) {
		case R.id.marketlist_draw_01:
			index = 0;
			break;
		case R.id.marketlist_draw_02:
			index = 1;
			break;
		case R.id.marketlist_draw_03:
			index = 2;
			break;
		case R.id.marketlist_draw_04:
			index = 3;
			break;
		case R.id.marketlist_draw_05:
			index = 4;
			break;
		case R.id.marketlist_draw_06:
			index = 5;
			break;
		case R.id.marketlist_draw_07:
			index = 6;
			break;
		case R.id.marketlist_draw_08:
			index = 7;
			break;
		case R.id.marketlist_draw_09:
			index = 8;
			break;
		case R.id.marketlist_draw_10:
			index = 9;
			break;
		case R.id.marketlist_draw_11:
			index = 10;
			break;
		case R.id.marketlist_draw_12:
			index = 11;
			break;
		case R.id.marketlist_draw_13:
			index = 12;
			break;
		case R.id.marketlist_draw_14:
			index = 13;
			break;
		case R.id.marketlist_draw_15:
			index = 14;
			break;
		case R.id.marketlist_draw_16:
			index = 15;
			break;
		case R.id.marketlist_draw_17:
			index = 16;
			break;
		case R.id.marketlist_draw_18:
			index = 17;
			break;
		case R.id.marketlist_draw_19:
			index = 18;
			break;
		case R.id.marketlist_draw_20:
			index = 19;
			break;
		case R.id.marketlist_draw_21:
			index = 20;
			break;
		case R.id.marketlist_draw_22:
			index = 21;
			break;
		case R.id.marketlist_draw_23:
			index = 22;
			break;
		case R.id.marketlist_draw_24:
			index = 23;
			break;
		case R.id.marketlist_draw_25:
			index = 24;
			break;
		case R.id.marketlist_draw_26:
			index = 25;
			break;
		}
		index++; // 跳过自选
		// Toggles the drawer from the tracked flag rather than asking the layout, so the flag has
		// to stay in step with the real drawer.
		if (drawerOpen) {
			drawerLayout.closeDrawer(leftDrawer);
		} else {
			drawerLayout.openDrawer(leftDrawer);
		}
		drawerOpen = !drawerOpen;
		// Only checks the radio button; switching the market is left to the radio group's
		// listener.
		marketRadioGroup.check(radioIds[index]);
	}

	/**
	 * 27 ids in the same order as markets, with text0 being the watch list.
	 */
	int[] radioIds = { R.id.text0, R.id.text1, R.id.text2, R.id.text3, R.id.text4, R.id.text5, R.id.text6,
			R.id.text7, R.id.text8, R.id.text9, R.id.text10, R.id.text11, R.id.text12, R.id.text13, R.id.text14,
			R.id.text15, R.id.text16, R.id.text17, R.id.text18, R.id.text19, R.id.text20, R.id.text21, R.id.text22,
			R.id.text23, R.id.text24, R.id.text25, R.id.text26 };

	/**
	 * Horizontal scroll offset in px for tab curIndex, with each tab taken as 120 dp wide.
	 * Example: if dip2px gives 240 px on a 1080 px screen, curIndex 5 yields 1200 - 120 - 540 =
	 * 540. For curIndex 1 the result is negative and is clamped to 0.
	 */
	final int getTabScrollX(int curIndex) {
		float tabWidth = DensityUtil.dip2px(this, 120.0F);
		float halfTabWidth = tabWidth / 2;
		float sx = curIndex * tabWidth - halfTabWidth - screenWidth / 2;

		return sx > 0 ? (int) sx : 0;
	}

	private float screenWidth;

	private void initScreenWidth() {
		// Read once in onCreate, before any tab offset is computed.
		screenWidth = getWindowManager().getDefaultDisplay().getWidth(); // 屏幕宽度
	}

	/*
	 * 品种列表
	 */
	private ArrayList<String> marketKeys; // market标识数组
	/**
	 * Each entry maps "_key" to a market code and "_name" to its display name; the list order
	 * fixes the tab order.
	 */
	private List<Map<String, String>> markets; // 品种列表

	/**
	 * Flattens the keys so that onCreate can find a market code's position with indexOf.
	 */
	private void buildMarketKeys() {
		marketKeys = new ArrayList<String>();
		for (int i = 0; i < markets.size(); i++) {
			marketKeys.add(markets.get(i).get("_key"));
		}
	}

	private void initMarketList() {
		marketScrollView = (HorizontalScrollView) findViewById(R.id.marklist_hsv);
		marketRadioGroup = (RadioGroup) findViewById(R.id.marklist_rg);
		// Radio selection changes go to PriceListRadioListener, which is given this activity.
		marketRadioGroup.setOnCheckedChangeListener(new PriceListRadioListener(this));
	}

	private void initAdViews() {
		titleView = (TextView) findViewById(R.id.title);
		adButton = (Button) findViewById(R.id.btn_ad);
		navT1View = (TextView) findViewById(R.id.draw_ad_t1);
		navT2View = (TextView) findViewById(R.id.draw_ad_t2);

		// Ads live in a separate preferences file. MODE_MULTI_PROCESS makes the file reload when
		// it is opened, so values written by another process are seen.
		adPrefs = this.getSharedPreferences("com.fx678.finance.ad", Context.MODE_MULTI_PROCESS);

		navT1View.setVisibility(View.GONE);
		navT2View.setVisibility(View.GONE);
		navT1Title = "";
		navT2Title = "";
		// Each nav ad shows only when its key entry is non-empty, with 广告位 as the default title;
		// the click listeners are set either way.
		if (!("").equals(adPrefs.getString("keyADVERT_MARKET_NAV_T1", ""))) {
			navT1Url = adPrefs.getString("urlADVERT_MARKET_NAV_T1", "");
			navT1Title = adPrefs.getString("titleADVERT_MARKET_NAV_T1", "广告位");
			navT1View.setText(navT1Title);
			navT1View.setVisibility(View.VISIBLE);
		}
		if (!("").equals(adPrefs.getString("keyADVERT_MARKET_NAV_T2", ""))) {
			navT2Url = adPrefs.getString("urlADVERT_MARKET_NAV_T2", "");
			navT2Title = adPrefs.getString("titleADVERT_MARKET_NAV_T2", "广告位");
			navT2View.setText(navT2Title);
			navT2View.setVisibility(View.VISIBLE);
		}
		navT1View.setOnClickListener(new MarketNavT1ClickListener(this));
		navT2View.setOnClickListener(new MarketNavT2ClickListener(this));
	}

	private void initDrawer() {
		leftDrawer = (ScrollView) findViewById(R.id.left_drawer);
		drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout); // FindViewById for our drawer layout
		drawerLayout.setDrawerShadow(R.drawable.drawer_shadow, Gravity.START); // Set a custom shadow that overlays the main content when the drawer opens
		Toolbar myAwesomeToolbar = (Toolbar) findViewById(R.id.my_awesome_toolbar); // FindViewById for our toolbar
		setSupportActionBar(myAwesomeToolbar);

		getSupportActionBar().setDisplayHomeAsUpEnabled(true); // Set the Action Bar to use the Toggle Button we will make
		getSupportActionBar().setDisplayShowTitleEnabled(false);
		getSupportActionBar().setHomeButtonEnabled(true);

		// syncState sets the toolbar icon to match the drawer's current open or closed state.
		drawerToggle = new PriceListDrawerToggle(Tab_PriceListA.this,this, drawerLayout, myAwesomeToolbar,
				R.string.navigation_drawer_open, R.string.navigation_drawer_close);
		drawerToggle.syncState();
		drawerLayout.setDrawerListener(drawerToggle);
	}
	
	/**
	 * Market code from the launching intent's "marketcode" extra; it stays "" when the intent has
	 * no extras.
	 */
	private String marketCode = "";// 接收单独品种code

	private void initMarkets() {
		// 27 entries in a fixed order. Index 0 must stay CUSTOM because selectMarket, onClick and
		// onCreate treat position 0 as the watch list, and the count must match radioIds.
		markets = new ArrayList<Map<String, String>>();
		Map<String, String> _custom = new HashMap<String, String>();
		_custom.put("_key", "CUSTOM");
		_custom.put("_name", "自选");
		markets.add(_custom);
		Map<String, String> _wgjs = new HashMap<String, String>();
		_wgjs.put("_key", "WGJS");
		_wgjs.put("_name", "国际黄金");
		markets.add(_wgjs);
		Map<String, String> _wh = new HashMap<String, String>();
		_wh.put("_key", "WH");
		_wh.put("_name", "外汇");
		markets.add(_wh);
		Map<String, String> _gjzs = new HashMap<String, String>();
		_gjzs.put("_key", "GJZS");
		_gjzs.put("_name", "全球股指");
		markets.add(_gjzs);
		Map<String, String> _lme = new HashMap<String, String>();
		_lme.put("_key", "LME");
		_lme.put("_name", "LME金属");
		markets.add(_lme);
		Map<String, String> _nymex = new HashMap<String, String>();
		_nymex.put("_key", "NYMEX");
		_nymex.put("_name", "NYMEX原油");
		markets.add(_nymex);
		Map<String, String> _comex = new HashMap<String, String>();
		_comex.put("_key", "COMEX");
		_comex.put("_name", "COMEX期金");
		markets.add(_comex);
		Map<String, String> _ipe = new HashMap<String, String>();
		_ipe.put("_key", "IPE");
		_ipe.put("_name", "IPE原油");
		markets.add(_ipe);
		Map<String, String> _nybot = new HashMap<String, String>();
		_nybot.put("_key", "NYBOT");
		_nybot.put("_name", "纽约期货");
		markets.add(_nybot);
		Map<String, String> _sge = new HashMap<String, String>();
		_sge.put("_key", "SGE");
		_sge.put("_name", "上海黄金");
		markets.add(_sge);
		Map<String, String> _shfe = new HashMap<String, String>();
		_shfe.put("_key", "SHFE");
		_shfe.put("_name", "上海期货");
		markets.add(_shfe);
		Map<String, String> _tjpme = new HashMap<String, String>();
		_tjpme.put("_key", "TJPME");
		_tjpme.put("_name", "津贵所");
		markets.add(_tjpme);
		Map<String, String> _pmec = new HashMap<String, String>();
		_pmec.put("_key", "PMEC");
		_pmec.put("_name", "广贵所");
		markets.add(_pmec);
		Map<String, String> _tmre = new HashMap<String, String>();
		_tmre.put("_key", "TMRE");
		_tmre.put("_name", "天矿所");
		markets.add(_tmre);
		Map<String, String> _hbot = new HashMap<String, String>();
		_hbot.put("_key", "HBOT");
		_hbot.put("_name", "新华大宗");
		markets.add(_hbot);
		Map<String, String> _dyyce = new HashMap<String, String>();
		_dyyce.put("_key", "DYYCE");
		_dyyce.put("_name", "大圆银泰");
		markets.add(_dyyce);
		Map<String, String> _bjbce = new HashMap<String, String>();
		_bjbce.put("_key", "BJBCE");
		_bjbce.put("_name", "北商所");
		markets.add(_bjbce);
		Map<String, String> _yrdce = new HashMap<String, String>();
		_yrdce.put("_key", "YRDCE");
		_yrdce.put("_name", "长商所");
		markets.add(_yrdce);
		Map<String, String> _szpec = new HashMap<String, String>();
		_szpec.put("_key", "SZPEC");
		_szpec.put("_name", "深石油");
		markets.add(_szpec);
		Map<String, String> _bpex = new HashMap<String, String>();
		_bpex.put("_key", "BPEX");
		_bpex.put("_name", "北石油");
		markets.add(_bpex);
		Map<String, String> _xmpex = new HashMap<String, String>();
		_xmpex.put("_key", "XMPEX");
		_xmpex.put("_name", "厦石油");
		markets.add(_xmpex);

		Map<String, String> _ccdpt = new HashMap<String, String>();
		_ccdpt.put("_key", "CCDPT");
		_ccdpt.put("_name", "甬交所");
		markets.add(_ccdpt);
		Map<String, String> _hncec = new HashMap<String, String>();
		_hncec.put("_key", "HNCEC");
		_hncec.put("_name", "海南大宗");
		markets.add(_hncec);
		Map<String, String> _jzmex = new HashMap<String, String>();
		_jzmex.put("_key", "JZMEX");
		_jzmex.put("_name", "江阴周庄");
		markets.add(_jzmex);
		Map<String, String> _qdgj = new HashMap<String, String>();
		_qdgj.put("_key", "QDGJ");
		_qdgj.put("_name", "青岛国金");
		markets.add(_qdgj);

		Map<String, String> _hxce = new HashMap<String, String>();
		_hxce.put("_key", "HXCE");
		_hxce.put("_name", "海西所");
		markets.add(_hxce);
		Map<String, String> _hfce = new HashMap<String, String>();
		_hfce.put("_key", "HFCE");
		_hfce.put("_name", "兰溪汇丰");
		markets.add(_hfce);
	}

	/*
	 * 点击跳转
	 */
	@Override
	public void onPriceSelected(String code, String name, String market, String decimal_digits, String decimal,
			String last, String open, String high, String low, String last_close, String updown, String updown_ratio,
			String time, String price_start, String price_middle, String price_end, String price_draw) {
		// Forwards every row field to PriceFA, but some extra names differ from the parameters:
		// market goes under "selected", decimal_digits under "ex", last_close under "lastclose"
		// and updown_ratio under "updownrate".
		Intent in = new Intent(this, PriceFA.class);
		in.putExtra("code", code);
		in.putExtra("name", name);
		in.putExtra("selected", market);
		in.putExtra("ex", decimal_digits);
		in.putExtra("decimal", decimal);
		in.putExtra("last", last);
		in.putExtra("open", open);
		in.putExtra("high", high);
		in.putExtra("low", low);
		in.putExtra("lastclose", last_close);
		in.putExtra("updown", updown);
		in.putExtra("updownrate", updown_ratio);
		in.putExtra("time", time);
		in.putExtra("p_start", price_start);
		in.putExtra("p_middle", price_middle);
		in.putExtra("p_end", price_end);
		in.putExtra("p_draw", price_draw);

		startActivity(in);
	}

	// 表格回调
	@Override
	public void onSuccess() {
		// Shows the progress bar under the list.
		progressBar.setVisibility(View.VISIBLE);// 显示进度条
	}

	@Override
	public void onFailure() {
		progressBar.setVisibility(View.GONE);// 隐藏进度条
	}

	@Override
	public void onBackPressed() {
		// Hands Back to the parent activity that hosts this tab, so Back acts on the whole tabbed
		// screen.
		getParent().onBackPressed();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.tab_pricelist);
		// Keeps the screen on while the quote list is visible.
		getWindow().addFlags(android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON); // 防止休眠,屏幕常亮

		secretView = (TextView) findViewById(R.id.secret2);
		// Taps on the hidden view are handled by SecretClickListener.
		secretView.setOnClickListener(new SecretClickListener(this));

		initialized = true; // 初始化标记

		// 接收跳转时传入的品种code
		if (getIntent().getExtras() != null) {
			marketCode = getIntent().getExtras().getString("marketcode");
		}
		dataHelper = new WebViewLauncher();
		progressBar = (ProgressBar) findViewById(R.id.pb);

		// Order matters here: the views, ad prefs, markets and marketKeys must all exist before
		// selectMarket below uses titleView, adButton, adPrefs and the market list.
		initScreenWidth();
		initMarketList();
		initAdViews();
		initMarkets();
		buildMarketKeys();
		initDrawer();

		// On a fresh start an intent market code wins, then selectedMode "custom", and otherwise
		// position 1 (国际黄金). Example: marketcode "SGE" resolves to position 9.
		if (savedInstanceState == null) {
			if (marketCode != null && !"".equals(marketCode)) {
				selectMarket(marketKeys.indexOf(marketCode));
				currentPosition = marketKeys.indexOf(marketCode);
				marketRadioGroup.check(radioIds[marketKeys.indexOf(marketCode)]);
			} else {
				if ("custom".equals(selectedMode)) {
					selectMarket(0); // 显示自选
					currentPosition = 0;
					marketRadioGroup.check(radioIds[0]);
				} else {
					selectMarket(1); // 显示黄金
					currentPosition = 1;
					marketRadioGroup.check(radioIds[1]);
				}
			}
		} else {
			// 恢复保存的状态
			if ("custom".equals(selectedMode)) {
				selectMarket(0); // 显示自选
				currentPosition = 0;
				marketRadioGroup.check(radioIds[0]);
			} else {
				int savedPosition = savedInstanceState.getInt("current_position");
				selectMarket(savedPosition);
				currentPosition = savedPosition;
				marketRadioGroup.check(radioIds[currentPosition]);
			}
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
		// Posts message 1 to the handler each time the screen returns to the foreground.
		handler.sendEmptyMessage(1);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected void onStart() {
		super.onStart();
		EasyTracker.getInstance().activityStart(this); // Google Analytics
	}

	@Override
	protected void onStop() {
		super.onStop();
		EasyTracker.getInstance().activityStop(this); // Google Analytics
	}

	@Override
	protected void onSaveInstanceState(Bundle outstate) {
		// Stores the tab position so that onCreate can restore it after recreation.
		outstate.putInt("current_position", currentPosition);
		super.onSaveInstanceState(outstate);
	}
}
