/*
 * Shows a trading account's name, equity, floating profit and loss, margins, frozen commission and
 * risk rate, and refreshes them every four seconds while the fragment is resumed. onCreateView
 * reads the username and market code from the arguments, binds the text views, and builds the
 * timer, the trading client and the parser. onResume schedules a new AccountRefreshTask and
 * onPause cancels it. The views are filled by handleData, which AccountHandler calls on message
 * 902 with whatever pendingData holds when the message is delivered.
 */
package com.fx678.finace.trading.order;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fx678.finace.trading.model.AccountInfo;
import com.fx678.finace.trading.common.PriceParser;
import com.fx678.finace.trading.common.TradingClient;
import com.fx678.finace.trading.common.UiHelper;
import com.yuanyoudashi.finace.R;

import java.util.Timer;
import java.util.TimerTask;

public class AccountFragment extends Fragment {

	/**
	 * Built with no Looper argument, so messages are handled on the looper of the thread that
	 * constructs the fragment, and the view updates in handleData run there.
	 */
	final Handler handler = new AccountHandler(this);
	private UiHelper progressHelper;
	TradingClient tradeApi;

	private String marketCode;
	private PriceParser quoteParser;

	private Timer refreshTimer;
	private TimerTask refreshTask;

	private TextView nameView;
	private TextView equityView;
	private TextView floatPlView;
	private TextView availableView;
	private TextView usedMarginView;
	private TextView frozenMarginView;
	private TextView frozenCommissionView;
	private TextView riskRateView;
	String username;
	/**
	 * AccountHandler reads this when message 902 is delivered, not when it is sent, so a newer
	 * value written before delivery replaces the older one.
	 */
	String pendingData;

	private void updateViews(AccountInfo accountInfo) {
		nameView.setText(accountInfo.getName());
		equityView.setText(accountInfo.getEquity());
		floatPlView.setText(accountInfo.getFloatPl());
		availableView.setText(accountInfo.getAvailableMargin());
		usedMarginView.setText(accountInfo.getUsedMargin());
		frozenMarginView.setText(accountInfo.getFrozenMargin());
		frozenCommissionView.setText(accountInfo.getFrozenCommission());
		riskRateView.setText(accountInfo.getRiskRate());
	}

	void handleData(String data) {
		// updateViews calls getters on the parsed result straight away, so a null from
		// parseHistoryRecord would throw here.
		AccountInfo accountInfo = quoteParser.parseHistoryRecord(data);
		updateViews(accountInfo);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		progressHelper = new UiHelper();
		username = getArguments().getString("username");
		marketCode = getArguments().getString("marketcode");

		View view = inflater.inflate(R.layout.t_userdataf, container, false);

		nameView = (TextView) view.findViewById(R.id.name);
		equityView = (TextView) view.findViewById(R.id.currentequity);
		floatPlView = (TextView) view.findViewById(R.id.floatpl);
		availableView = (TextView) view.findViewById(R.id.availablemargin);
		usedMarginView = (TextView) view.findViewById(R.id.usedmargin);
		frozenMarginView = (TextView) view.findViewById(R.id.frozenmargin);
		frozenCommissionView = (TextView) view
				.findViewById(R.id.frozencommission);
		riskRateView = (TextView) view.findViewById(R.id.riskrate);

		refreshTimer = new Timer();
		// This task is replaced in onResume before it is ever scheduled.
		refreshTask = new AccountRefreshTask(this);

		tradeApi = new TradingClient(getActivity(), marketCode);
		quoteParser = new PriceParser();

		return view;
	}

	@Override
	public void onPause() {
		super.onPause();
		// The Timer is kept, but a cancelled TimerTask cannot be scheduled again, which is why
		// onResume creates a new one.
		refreshTask.cancel();
	}

	@Override
	public void onResume() {
		super.onResume();

		refreshTask = new AccountRefreshTask(this);
		// A delay of 0 runs the first refresh at once, then every 4000 ms.
		refreshTimer.schedule(refreshTask, 0, 4000);// 4秒刷新一次
	}
}
