/*
 * Shows the user's open positions in an expandable list and sends order commands for them.
 * onCreateView reads username, token and marketcode from the arguments and builds the adapter,
 * clients and timer. onResume schedules a PositionRefreshTask every 4 s, onPause cancels it, and
 * onDestroyView cancels the timer. refreshPositions turns rawLines into the positions maps the
 * adapter shows, and runOrderTask starts an OrderRequestTask with its eight strings.
 */
package com.fx678.finace.trading.order;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;

import com.fx678.finace.trading.common.ErrorMessages;
import com.fx678.finace.trading.common.PriceParser;
import com.fx678.finace.trading.common.TradingClient;
import com.fx678.finace.trading.common.UiHelper;
import com.fx678.finace.trading.model.NumberFormats;
import com.fx678.finace.trading.model.PositionRecord;
import com.yuanyoudashi.finace.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

public class PositionFragment extends Fragment implements ExpandableListView.OnChildClickListener,ExpandableListView.OnGroupClickListener{ 


	 	private Timer timer ;
		private TimerTask refreshTask;
		/**
		 * Package-visible so the order listeners and tasks in this package read them directly;
		 * CancelOrderClickListener uses token, username and positions.
		 */
		String token;
		String username;
		UiHelper uiHelper;
		ProgressDialog progressDialog;
		TradingClient tradeSession;
		ErrorMessages  tradeClient;
		ArrayList<String> rawLines;
		private ExpandableListView listView;
		private PositionListAdapter adapter;
	    List<Map<String ,String>> positions;
	    private ArrayList<PositionRecord> orders;
	    final Handler handler = new PositionHandler(this);

	    String marketCode;
	    
		@Override
		public View onCreateView(LayoutInflater layoutInflater, ViewGroup container,
				Bundle savedInstanceState) {
			username = getArguments().getString("username");
			token = getArguments().getString("token");
			marketCode = getArguments().getString("marketcode");
			
			View layout = layoutInflater.inflate(R.layout.t_listpositionf,container, false);
			listView = (ExpandableListView) layout.findViewById(R.id.expandablelist);
		 
			adapter = new PositionListAdapter(this,getActivity()) ;
			listView.setAdapter(adapter);

			listView.setOnChildClickListener(this);
			listView.setOnGroupClickListener(this);
			
			uiHelper = new UiHelper();
			progressDialog =new ProgressDialog(getActivity());
			tradeSession =new TradingClient(getActivity(),marketCode); // 初始化请求的地址
			
			timer =new Timer();
			// This first task is never scheduled; onResume replaces it before the timer uses it.
			refreshTask = new PositionRefreshTask(this);
			
			tradeClient =new ErrorMessages();
			return layout;
		}
		@Override
		public boolean onChildClick(ExpandableListView parent, View v,
				int groupPosition, int childPosition, long id) {
 			return false;
		}

		@Override
		public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition,
				long id) {
				// Returning false keeps the default group expand and collapse.
				return false;
		}
		@Override
		public void onPause() {
			super.onPause();
			// Cancelling only the task keeps the timer alive for the next onResume.
			refreshTask.cancel();
		}
		@Override
		public void onDestroyView() {
			super.onDestroyView();
			// A cancelled Timer accepts no more tasks; a new view gets a new one from
			// onCreateView.
			timer.cancel();
		}
		@Override
		public void onResume() {
			super.onResume();
			// A TimerTask can be scheduled only once, so each resume needs a fresh one; the first
			// run is immediate, then every 4000 ms.
			refreshTask = new PositionRefreshTask(this);
		 
			 
		    timer.schedule(refreshTask, 0, 1000*4); 
				
		}
		public void refreshPositions(){
			// With no rawLines yet, nothing changes and the adapter is not notified.
			if(this.rawLines !=null){
				orders =new ArrayList<PositionRecord>();
				PositionRecord position;
				PriceParser parser=new PriceParser();
				for(String line:this.rawLines){
					// Keeps only lines with "|" after the first character: "a|b" is parsed, while
					// "|b" and "ab" are dropped.
					if(line.indexOf("|")>0){
					this.orders.add(parser.parsePositionRecord(line));
					}
				}
				// The map keys here are the ones the listeners read back, such as "code",
				// "buysell", "units" and "ticketid".
				positions = new ArrayList<Map<String,String>>();
				for(int i=0;i<this.orders.size();i++){
					Map<String ,String> bean=new HashMap<String, String>();
				 
					position= orders.get(i);
					position.getCode();
					position.getBuySell();
					 
					bean.put("id", position.getId());
					bean.put("tradeid",position.getTradeId());
					bean.put("ticketid",position.getTicketId());
					bean.put("ordertype",position.getOrderType());
					bean.put("opentime",position.getOpenTime());
					bean.put("code",position.getCode());
					bean.put("buysell",position.getBuySell());
					bean.put("units",position.getUnits());
					// Each numeric field is reformatted with priceFormat; a null or non-numeric
					// value throws and aborts the whole refresh.
					bean.put("limitprice",NumberFormats.priceFormat.format(Double.parseDouble(position.getLimitPrice())));
					bean.put("sl",NumberFormats.priceFormat.format(Double.parseDouble(position.getSl())));
					bean.put("tp",NumberFormats.priceFormat.format(Double.parseDouble(position.getTp())));
					bean.put("frozenmargin",NumberFormats.priceFormat.format(Double.parseDouble(position.getFrozenMargin())));
					bean.put("frozencommission",NumberFormats.priceFormat.format(Double.parseDouble(position.getFrozenCommission())));
					
					positions.add(bean);
				}
				if(adapter !=null){
					adapter.notifyDataSetChanged(); 
				}
			}
			
		}
		
		  final void runOrderTask(String cmd,String code,String unit,String price,String trend,String ticketType,String username,String token) {   
		        OrderRequestTask orderTask = new OrderRequestTask(this);   
		        // From Honeycomb on, plain execute runs tasks one at a time. Naming the thread
		        // pool keeps an order task from waiting behind other AsyncTasks. The array order
		        // must match what OrderRequestTask reads by index.
		        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) { // 低于3.0
		            orderTask.execute(new String[]{cmd,code,unit,price,trend,ticketType,username,token});   
		        } else {   
		        	orderTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,new String[]{cmd,code,unit,price,trend,ticketType,username,token});   
		        }   
		    }  
}
