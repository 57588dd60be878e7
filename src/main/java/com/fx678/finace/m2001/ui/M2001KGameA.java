/*
 * Runs a chart trading game. A background task fetches a random kline series and the KLineView
 * reports bars through onTick. The player holds at most one long or short position at a time and
 * closes it, and the running result is shown as a percentage of a 100000 starting amount. Playback
 * callbacks (tick, pause, end) come in through the listener interfaces and are posted to
 * KGameHandler as messages. The busy flag is set on every tick and cleared by each trade action,
 * so a trade takes effect at most once per bar. At the end a result dialog grades the profit into
 * a level from -10 to 10.
 */
package com.fx678.finace.m2001.ui;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.fx678.finace.data.Const;
import com.fx678.finace.data.KGData;
import com.fx678.finace.m2001.data.M2001Data;
import com.fx678.finace.m2001.listener.PlaybackEndListener;
import com.fx678.finace.m2001.listener.PlaybackPauseListener;
import com.fx678.finace.m2001.listener.TickListener;
import com.fx678.finace.m2001.loader.NetworkClient;
import com.fx678.finace.util.DialogHelper;
import com.fx678.finace.util.NetworkUtils;
import com.google.analytics.tracking.android.EasyTracker;
import com.umeng.analytics.MobclickAgent;
import com.yuanyoudashi.finace.R;

import java.text.DecimalFormat;
import java.util.List;

public class M2001KGameA extends Activity implements TickListener,
		PlaybackEndListener, PlaybackPauseListener {

	/**
	 * Set true by onTick and cleared by each open or close. A button press therefore acts only if
	 * at least one bar has arrived since the previous trade action; presses in between are
	 * ignored.
	 */
	private boolean busy;
	private LinearLayout klineLayout;
	/**
	 * Account value after the last closed trade. 0 means no trade has been closed yet, and the
	 * profit code then starts from initialAmount instead.
	 */
	int currentAmount;
	/**
	 * Unsettled preview of currentAmount at the current price. refreshProfit uses it so the open
	 * position can be shown without changing currentAmount.
	 */
	private int tempAmount;
	/**
	 * Close price of the bar marked when the position was opened. While it is 0, both profit
	 * methods do nothing.
	 */
	float entryPrice;
	float currentPrice;
	private float profitRate;
	ImageButton backButton;
	private Button buyButton;
	private LinearLayout rootLayout;
	private Button sellButton;
	KLineView klineView;
	EndDialog resultDialog;

	private int initialAmount = 100000;

	TextView profitText;
	private TextView positionText;
	/**
	 * 0 = no position, 1 = long (opened with the buy button), 2 = short (opened with the sell
	 * button).
	 */
	int position;
	String decimal, klinePeriod = "1";

	String symbol;
	String excode;
	String code;
	String klineType;

	String excodeName;
	String codeName;

	String shareText;
	String screenshotPath;
	boolean screenshotSaved;
	boolean playing;

	DialogHelper dialogHelper;

	int loadCount = 0;
	List<KGData> klineList;
	NetworkUtils networkUtils = new NetworkUtils();
	DecimalFormat format = Const.df4;

	private View rootView;
	ProgressDialog progressDialog;
	NetworkClient loader = new NetworkClient(this);
	int level = 0;
	float profitPercent = 0.0F; // 收益率
	boolean resultShown = false;

	final static String KEY = "m2001_startdialog";
	/**
	 * Message codes posted to KGameHandler: a new bar, the end of playback, and a pause notice.
	 */
	final static int TICK = 292;
	final static int END = 293;
	final static int BACK_TO_UI = 294;
	Handler handler = new KGameHandler(this);

	void sendMessage(int what) {
		handler.sendEmptyMessage(what);
	};

	// 载入K线数据
	final void loadData(String symbol, String excode, String code) {
		// executeOnExecutor exists only from API 11. There it runs the task on the shared thread
		// pool instead of the serial default executor.
		if (NetworkUtils.isNetworkAvailable(this)) {
			KGameLoadTask task = new KGameLoadTask(this);
			if (Build.VERSION.SDK_INT >= 11)
				task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, symbol,
						excode, code);
			else
				task.execute(symbol, excode, code);
		} else {
			Toast.makeText(getApplicationContext(), "网络差，无法加载数据...",
					Toast.LENGTH_LONG).show();
		}
	}

	/**
	 * Blocks the calling thread on loader.fetchRandomKline(), then copies the bars and the kline's
	 * codes, names, period and decimal into fields that the result dialog and display read later.
	 * It is synchronized so two loads cannot interleave these writes.
	 */
	final synchronized void refreshData(final String period,
			final String symbol, final String excode) {
		try {
			M2001Data data = loader.fetchRandomKline();
			klineList = data.getKlineList();
			excodeName = data.getKline().getExcodeName();
			this.excode = data.getKline().getExcode();
			codeName = data.getKline().getCodeName();
			this.code = data.getKline().getCode();
			klineType = data.getKline().getKlineType();
			decimal = data.getKline().getDecimal();
		} catch (Exception e) {
		}
	}

	/**
	 * Shown when the don't-show flag is unset. It cannot be cancelled, so it closes only through
	 * its two buttons, whose listeners get both this activity and the dialog.
	 */
	private void showStartDialog() {
		StartDialog dialog = new StartDialog(this, R.style.M2001EndDialog);
		dialog.setCancelable(false);
		dialog.show();

		Button notShowButton = (Button) dialog
				.findViewById(R.id.m2001_btn_notshow);
		notShowButton.setOnClickListener(new NotShowClickListener(this, dialog));

		Button closeButton = (Button) dialog.findViewById(R.id.m2001_btn_close);
		closeButton.setOnClickListener(new CloseClickListener(this, dialog));
	}

	// 打开买入仓位
	private void openBuyPosition() {
		// Flips the buttons so only sell remains, relabelled as close. The next sell press then
		// reaches closePosition through onClick, because position is no longer 0.
		if (busy) {
			buyButton.setVisibility(View.INVISIBLE);
			sellButton.setVisibility(View.VISIBLE);
			sellButton.setText("平仓"); // 按钮变成平仓
			position = 1; // 标记已经开仓
			// markKGame returns the marked bar, whose close becomes the entry price. If it returns
			// null, entryPrice keeps its old value.
			KGData d = klineView.markKGame(1);
			if (d != null)
				entryPrice = Float.parseFloat(d.getK_close());
			positionText.setTextColor(getResources().getColor(R.color.red_500));
			positionText.setText("全仓做多");
			busy = false;
		}
	}

	// 打开卖出仓位
	private void openSellPosition() {
		if (busy) {
			buyButton.setVisibility(View.VISIBLE);
			sellButton.setVisibility(View.INVISIBLE);
			buyButton.setText("平仓"); // 按钮变成平仓
			position = 2; // 标记已经开仓
			KGData d = klineView.markKGame(2);
			if (d != null)
				entryPrice = Float.parseFloat(d.getK_close());
			positionText.setTextColor(getResources().getColor(
					R.color.green_500));
			positionText.setText("全仓做空");
			busy = false;
		}
	}

	// 平仓，转至初始模式
	final void closePosition() {
		// Restores both buttons to their default labels and marks the chart with the closing code
		// for the side held (4 after a long, 3 after a short). updateProfit picks its formula from
		// position, so position is cleared only after it runs.
		if (busy) {
			buyButton.setVisibility(View.VISIBLE);
			buyButton.setText(getResources().getString(R.string.labe21));

			sellButton.setVisibility(View.VISIBLE);
			sellButton.setText(getResources().getString(R.string.labe22));

			positionText
					.setTextColor(getResources().getColor(R.color.grey_50));
			positionText.setText("没有仓位");
			// 平仓时在K线上做标记
			if (position == 1)
				klineView.markKGame(4);
			else if (position == 2)
				klineView.markKGame(3);
			updateProfit();
			position = 0; // 标记已经平仓
			busy = false;
		}
	}

	/**
	 * Settles the closed trade into currentAmount by the price change ratio: a long multiplies by
	 * 1+ratio, a short by 1-ratio. Example: entry 10, current 11, long, no earlier trade gives
	 * ratio 0.1, currentAmount = 100000*1.1 = 110000 and profitRate 0.1, shown as 10 through
	 * Const.df4 in red. A short would give 90000 and -10 in green. The int cast drops fractions.
	 */
	private void updateProfit() {
		if (entryPrice != 0) {
			float temp = (this.currentPrice - this.entryPrice) / this.entryPrice;
			if (currentAmount == 0) {
				if (this.position == 1)
					this.currentAmount = (int) (this.initialAmount * (temp + 1));
				else if (this.position == 2)
					this.currentAmount = (int) (this.initialAmount * (1 - temp));
			} else {
				if (this.position == 1)
					this.currentAmount = (int) (this.currentAmount * (temp + 1));
				else if (this.position == 2)
					this.currentAmount = (int) (this.currentAmount * (1 - temp));
			}

			this.profitRate = (float) (this.currentAmount - this.initialAmount)
					/ this.initialAmount;
			// Zero counts as profit: the text is red for a rate of 0 or more and green for a loss.
			if (profitRate > 0 || profitRate == 0) {
				this.profitText.setTextColor(getResources().getColor(
						R.color.red_500));
			} else {
				this.profitText.setTextColor(getResources().getColor(
						R.color.green_500));
			}
			this.profitText.setText(format.format(this.profitRate * 100) + "%");
		}
	}

	/**
	 * Same arithmetic as updateProfit, but it writes only tempAmount. It can run on every bar to
	 * preview the open position while currentAmount stays at the last settled value.
	 */
	final void refreshProfit() {
		if (entryPrice != 0) {
			// Copies currentAmount; 0 here again means starting from initialAmount.
			tempAmount = Integer.parseInt(currentAmount + "");
			float temp = (this.currentPrice - this.entryPrice) / this.entryPrice;
			if (tempAmount == 0) {
				if (this.position == 1)
					this.tempAmount = (int) (this.initialAmount * (temp + 1));
				else if (this.position == 2)
					this.tempAmount = (int) (this.initialAmount * (1 - temp));
			} else {
				if (this.position == 1)
					this.tempAmount = (int) (this.currentAmount * (temp + 1));
				else if (this.position == 2)
					this.tempAmount = (int) (this.currentAmount * (1 - temp));
			}

			this.profitRate = (float) (this.tempAmount - this.initialAmount)
					/ this.initialAmount;
			if (profitRate > 0 || profitRate == 0) {
				this.profitText.setTextColor(getResources().getColor(
						R.color.red_500));
			} else {
				this.profitText.setTextColor(getResources().getColor(
						R.color.green_500));
			}
			this.profitText.setText(format.format(this.profitRate * 100) + "%");
		}

	}

	// 网络可用时启动KGameResultTask
	final void loadHistory() {
		if (NetworkUtils.isNetworkAvailable(this)) {
			KGameResultTask task = new KGameResultTask(this);
			if (Build.VERSION.SDK_INT >= 11)
				task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
			else
				task.execute();
		} else {
			Toast.makeText(getApplicationContext(), "网络差，无法加载数据...",
					Toast.LENGTH_LONG).show();
		}
	}

	// 根据利润获取级别
	public int profitLevel(float profit) {
		// Buckets a percentage into levels in steps of 10, with each boundary going to the lower
		// level: 35 gives 4, exactly 30 gives 3, 0 gives 0, -0.5 gives -1 and -15 gives -2.
		int regrade = 0;
		if (profit > 90) {
			regrade = 10;
		} else if (profit > 80) {
			regrade = 9;
		} else if (profit > 70) {
			regrade = 8;
		} else if (profit > 60) {
			regrade = 7;
		} else if (profit > 50) {
			regrade = 6;
		} else if (profit > 40) {
			regrade = 5;
		} else if (profit > 30) {
			regrade = 4;
		} else if (profit > 20) {
			regrade = 3;
		} else if (profit > 10) {
			regrade = 2;
		} else if (profit > 0) {
			regrade = 1;
		} else if (profit == 0) {
			regrade = 0;
		} else if (profit > -10) {
			regrade = -1;
		} else if (profit > -20) {
			regrade = -2;
		} else if (profit > -30) {
			regrade = -3;
		} else if (profit > -40) {
			regrade = -4;
		} else if (profit > -50) {
			regrade = -5;
		} else if (profit > -60) {
			regrade = -6;
		} else if (profit > -70) {
			regrade = -7;
		} else if (profit > -80) {
			regrade = -8;
		} else if (profit > -90) {
			regrade = -9;
		} else if (profit > -100) {
			regrade = -10;
		}
		return regrade;
	}

	@Override
	public void onPlaybackPause() {
		// The pause warning is sent to the UI only after bars have loaded.
		if (klineList != null && klineList.size() > 0) {
			sendMessage(BACK_TO_UI);
		}
	}

	@Override
	public void onTick(KGData data) {
		// Set before posting, so the next button press is accepted once this bar has been queued.
		busy = true;
		Message msg = handler.obtainMessage();
		msg.obj = data;
		msg.what = TICK;
		handler.sendMessage(msg);
	}

	public void setPaused(boolean paused) {
		klineView.setPause(paused);
	}

	@Override
	public void onPlaybackEnd() {
		if (klineList != null && klineList.size() > 0) {
			sendMessage(END);
		}
	}

	String periodLabel;
	String lastKey;
	boolean finished = false; // 是否播放完毕

	/**
	 * Converts the settled amount to a percent: 125000 gives 25, which is level 3. If no trade was
	 * closed, currentAmount is 0 and profitPercent keeps its previous value, which is 0 on first
	 * play. An unknown period key leaves periodLabel unchanged.
	 */
	public synchronized void showResultDialog() {
		if (currentAmount != 0)
			profitPercent = (currentAmount - initialAmount) * 100f
					/ initialAmount;
		if ("min1".equals(klineType))
			periodLabel = "1分钟";
		else if ("min5".equals(klineType))
			periodLabel = "5分钟";
		else if ("min15".equals(klineType))
			periodLabel = "15分钟";
		else if ("min30".equals(klineType))
			periodLabel = "30分钟";
		else if ("min60".equals(klineType))
			periodLabel = "1小时";
		else if ("hr2".equals(klineType))
			periodLabel = "2小时";
		else if ("hr4".equals(klineType))
			periodLabel = "4小时";
		else if ("day".equals(klineType))
			periodLabel = "日线";
		else if ("week".equals(klineType))
			periodLabel = "周线";
		else if ("month".equals(klineType))
			periodLabel = "月线";
		level = profitLevel(profitPercent);
		// The dialog cannot be cancelled, so it closes only through its buttons: play again, exit,
		// share, and an exit confirm/cancel pair. Each is handled by a listener that holds this
		// activity.
		resultDialog = new EndDialog(this, R.style.M2001EndDialog);
		resultDialog.setCancelable(false);
		resultDialog.show();

		// 再玩一次
		ImageButton playNextButton = (ImageButton) resultDialog
				.findViewById(R.id.m2001_btn_playnext);
		playNextButton.setOnClickListener(new PlayNextClickListener(this));
		// 关闭
		ImageButton closeButton = (ImageButton) resultDialog
				.findViewById(R.id.m2001_btn_exit);
		closeButton.setOnClickListener(new ExitClickListener(this));
		// 分享
		ImageButton shareButton = (ImageButton) resultDialog
				.findViewById(R.id.m2001_btn_share);
		shareButton.setOnClickListener(new ShareClickListener(this));
		// 退出前确认
		Button exitButton = (Button) resultDialog
				.findViewById(R.id.m2001_btn_exit_ok);
		exitButton.setOnClickListener(new QuitClickListener(this));
		// 退出取消
		((Button) resultDialog.findViewById(R.id.m2001_btn_exit_cancel))
				.setOnClickListener(new DialogDismissListener(this));
	}

	@Override
	public void onBackPressed() {
		// During play, Back only pauses; it leaves once playback has finished, or when no data
		// has loaded, as the back button does.
		if (!finished && klineList != null && klineList.size() > 0)
			setPaused(true);
		else
			super.onBackPressed();
	}

	/**
	 * Buy and sell share one rule: with no position each opens its own side, otherwise either
	 * button closes the current position. Back finishes only when no bars are loaded; during play
	 * it pauses, and after playback it does nothing.
	 */
	public void onClick(View v) {
		int id = v.getId();
		switch (id) {
		case R.id.backbtn:
			if (klineList == null || klineList.size() <= 0)
				finish();
			else {
				if (!finished)
					setPaused(true);
			}
			break;

		case R.id.buy:
			if (this.position == 0) {
				openBuyPosition();
			} else {
				closePosition();
			}
			break;
		case R.id.sell:
			if (this.position == 0) {
				openSellPosition();
			} else {
				closePosition();
			}
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// requestWindowFeature must come before setContentView, or Android throws. The KLineView
		// is created in code and added to klinelayout.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);

		setContentView(R.layout.kgame);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		rootLayout = (LinearLayout) findViewById(R.id.layout_all);

		buyButton = (Button) findViewById(R.id.buy);
		sellButton = (Button) findViewById(R.id.sell);
		rootView = getWindow().getDecorView();
		klineLayout = (LinearLayout) this.findViewById(R.id.klinelayout);
		klineView = new KLineView(this);
		klineLayout.addView(klineView);

		backButton = (ImageButton) this.findViewById(R.id.backbtn);

		// 实例化帮助类
		dialogHelper = new DialogHelper();
		progressDialog = new ProgressDialog(this);
		profitText = (TextView) findViewById(R.id.tv_01);
		positionText = (TextView) findViewById(R.id.tv_02);
		loadCount = 0;

		// 选择过不再显示时直接加载数据，否则弹出开始对话框
		SharedPreferences pref = this.getSharedPreferences("tlogin_config",
				Activity.MODE_MULTI_PROCESS);
		boolean ifNotShow = pref.getBoolean(KEY, false);
		if (ifNotShow) {
			loadData(null, null, null);
		} else {
			showStartDialog();
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
		// The back button is hidden while paused and shown again on resume.
		backButton.setVisibility(View.INVISIBLE);
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
		backButton.setVisibility(View.VISIBLE);
	}

	@Override
	protected void onStart() {
		super.onStart();
		EasyTracker.getInstance().activityStart(this);
	}

	@Override
	protected void onStop() {
		super.onStop();
		EasyTracker.getInstance().activityStop(this);
	}
}
