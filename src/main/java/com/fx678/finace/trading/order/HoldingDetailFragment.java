/*
 * Shows the open positions of the account and refreshes them every 4000 ms while the fragment is
 * resumed. onResume starts a Timer whose task fetches type "1" orders off the main thread and
 * posts the raw lines as message 902. The handler then rebuilds holdings on its own thread and
 * notifies the adapter. Tapping a row opens a three-item dialog, and the first two items start
 * TCloseOrderA with close_type 0 or 1. onPause cancels the timer, so each resume starts a fresh
 * one.
 */
package com.fx678.finace.trading.order;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.fx678.finace.trading.common.PreferenceUtil;
import com.fx678.finace.trading.common.PriceParser;
import com.fx678.finace.trading.common.TradingClient;
import com.fx678.finace.trading.model.OrderRecord;
import com.fx678.finace.trading.tactivitys.TCloseOrderA;
import com.yuanyoudashi.finace.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 持仓明细: the open positions (orders of type 1), refreshed every 4 s. Tapping one offers to
 * close it at market or with a stop-loss/take-profit.
 */
public class HoldingDetailFragment extends Fragment {

	/**
	 * Only the handler changes this list, and it does so on the same thread where the adapter and
	 * the click listener read it by position.
	 */
	private final List<OrderRecord> holdings = new ArrayList<OrderRecord>();
	private Timer timer;
	private ListView listView;
	private BaseAdapter adapter;
	private String username, token, marketCode;

	/**
	 * Uses the looper of the thread that builds the fragment; msg.what is not checked, so msg.obj
	 * must always be the List<String> posted by the timer task.
	 */
	private final Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// Clearing first makes each refresh a full replacement, so a reply with no valid lines
			// leaves the list empty.
			holdings.clear();
			PriceParser parser = new PriceParser();
			for (String line : (List<String>) msg.obj) {
				// A '|' must appear after the first character: "a|b" is kept, while "|b" and "ab"
				// are both dropped.
				if (line.indexOf("|") > 0) {
					holdings.add(parser.parseOrderRecord(line));
				}
			}
			adapter.notifyDataSetChanged();
		}
	};

	@Override
	public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		username = getArguments().getString("username");
		token = getArguments().getString("token");
		marketCode = getArguments().getString("marketcode");
		View view = inflater.inflate(R.layout.t_holdingf, container, false);
		listView = (ListView) view.findViewById(R.id.holdinglist);
		adapter = new BaseAdapter() {
			public int getCount() {
				return holdings.size();
			}

			public Object getItem(int position) {
				return holdings.get(position);
			}

			public long getItemId(int position) {
				return position;
			}

			public View getView(int position, View convertView, ViewGroup parent) {
				// Reuses the recycled row when the list offers one, and every field is reset
				// below, so no stale order shows.
				View row = convertView != null ? convertView : inflater.inflate(R.layout.t_holdingitem, null);
				OrderRecord holding = holdings.get(position);
				((TextView) row.findViewById(R.id.code)).setText(name(holding.getCode()));
				((TextView) row.findViewById(R.id.buysell)).setText("0".equals(holding.getBuySell()) ? "买入" : "卖出");
				((TextView) row.findViewById(R.id.units)).setText(holding.getUnits());
				((TextView) row.findViewById(R.id.openprice)).setText(holding.getOpenPrice());
				((TextView) row.findViewById(R.id.price)).setText(holding.getCurrentPrice());
				((TextView) row.findViewById(R.id.floatpl)).setText(holding.getFloatPl());
				((TextView) row.findViewById(R.id.sltp)).setText(holding.getSl() + " / " + holding.getTp());
				return row;
			}
		};
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
				// Looks the record up by position at click time, so it comes from the latest
				// refresh.
				chooseClose(holdings.get(position));
			}
		});
		return view;
	}

	/**
	 * The display name is read from preferences by PreferenceUtil, keyed by marketCode and the
	 * product code.
	 */
	private String name(String code) {
		return PreferenceUtil.getPref(getActivity(), marketCode, code);
	}

	private void chooseClose(final OrderRecord holding) {
		new AlertDialog.Builder(getActivity()).setIcon(R.drawable.ic_launcher)
				.setItems(new String[]{"市价平仓", "指价平仓", "取消"}, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// which is 0 for 市价平仓 and 1 for 指价平仓 and is passed on as close_type; 2
						// (取消) only closes the dialog.
						if (which < 2) {
							// "selected" repeats marketCode and "position" is fixed at "0"; the
							// other extras copy the tapped holding and the session.
							startActivity(new Intent(getActivity(), TCloseOrderA.class)
									.putExtra("code", holding.getCode()).putExtra("name", name(holding.getCode()))
									.putExtra("buysell", holding.getBuySell()).putExtra("units", holding.getUnits())
									.putExtra("ticketid", holding.getTicketId()).putExtra("username", username)
									.putExtra("token", token).putExtra("marketcode", marketCode)
									.putExtra("selected", marketCode).putExtra("position", "0")
									.putExtra("close_type", which));
						}
					}
				}).show();
	}

	@Override
	public void onResume() {
		super.onResume();
		// A cancelled Timer cannot be scheduled again, so each resume makes a new one; the first
		// run starts at once, then repeats every 4000 ms.
		timer = new Timer();
		timer.schedule(new TimerTask() {
			@Override
			public void run() {
				// The task runs on the timer thread and can fire after the fragment is detached; a
				// null activity skips that run.
				if (getActivity() == null) {
					return;
				}
				// Type "1" asks for holdings; a null reply posts nothing, so the list keeps its
				// last contents.
				ArrayList<String> lines = new TradingClient(getActivity(), marketCode).fetchOrders(username, "1");
				if (lines != null) {
					handler.obtainMessage(902, lines).sendToTarget();
				}
			}
		}, 0, 4000);
	}

	@Override
	public void onPause() {
		super.onPause();
		// Stops later runs; a run already under way is not interrupted and can still post one
		// message.
		timer.cancel();
	}
}
