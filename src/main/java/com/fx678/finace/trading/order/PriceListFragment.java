/*
 * Lists live quotes for one market and refreshes them every 4 s. onAttach requires the host
 * activity to implement OnPriceSelectedListener. onCreateView reads the selected symbol, exchange
 * and market code from the arguments and sets up the list, timer and first task. loadPrices
 * fetches raw lines through a new TradingClient and parses them into prices. updateList turns
 * prices into the row maps in priceRows, formatted to each quote's number of decimals, and
 * notifies the adapter. onResume schedules a fresh PriceRefreshTask, onPause cancels it, and
 * onDestroyView cancels the timer.
 */
package com.fx678.finace.trading.order;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.ProgressBar;

import com.fx678.finace.data.Const;
import com.fx678.finace.data.PriceData;
import com.fx678.finace.trading.common.PriceParser;
import com.fx678.finace.trading.common.TradingClient;
import com.fx678.finace.util.DataFetcher;
import com.yuanyoudashi.finace.R;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

public class PriceListFragment extends Fragment {
	private Timer timer ;
	private TimerTask refreshTask;
	 
	private ListView listView;
	private PriceListAdapter adapter;
	List<PriceData> prices;
	List<Map<String ,Object>> priceRows;
	private ProgressBar progressBar;
 	OnPriceSelectedListener listener;
 	LayoutInflater inflater;
	 int textColor;
	 PriceData currentPrice ;
	 
	 String	selectedSymbol;
	 int exchange=0;
	 DataFetcher valueFormatter =new DataFetcher();
	 final Handler handler = new PriceHandler(this);
	 private String marketCode;
	 private ArrayList<String> rawPriceLines;
	    private int[] colors = new int[] { -518712043, -519106801 };
	    @Override
		public void onAttach(Activity activity) {
			super.onAttach(activity);
			try { 
				// A host that does not implement the interface fails at attach time rather than on
				// first use.
				listener = (OnPriceSelectedListener) activity;
			} catch (ClassCastException e) {
				throw new ClassCastException(activity.toString()	+ " must implement OnItemSelectedListener");
			}
		}
	    @Override
		public View onCreateView(LayoutInflater inflater, ViewGroup container,
				Bundle savedInstanceState) {
	    	selectedSymbol =getArguments().getString("selected");
	    	exchange =getArguments().getInt("ex");
	    	marketCode=getArguments().getString("marketcode");
	    	textColor = Color.rgb(69, 166, 11);
	    	this.inflater=(LayoutInflater)  getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE); 
	    	 
			View layout = inflater.inflate(R.layout.t_pricelist_fg,container, false);
			bindViews(layout);
		
			
			timer =new Timer();
			// This task is replaced in onResume before it is scheduled, since a TimerTask can be
			// scheduled only once.
			refreshTask = new PriceRefreshTask(this);

			return layout;
		}
	    private void bindViews(View layout) {
			progressBar = (ProgressBar) layout.findViewById(R.id.pb);
			listView = (ListView)layout.findViewById(R.id.priceListView);
			adapter = new PriceListAdapter(this);
			listView.setAdapter(adapter);
		}
		@Override
		public void onPause() {
			super.onPause();
			refreshTask.cancel();
		}
		@Override
		public void onDestroyView() {
			super.onDestroyView();
			// The cancelled timer cannot be reused; onCreateView makes a new one for a new view.
			timer.cancel();
		}
		@Override
		public void onResume() {
			super.onResume();
			 refreshTask =new PriceRefreshTask(this);
		      // A fresh task is made on each resume: the first run is at once, then every 4000 ms.
		      timer.schedule(refreshTask, 0, 1000*4);
		}
		
		void loadPrices(String selected){
			// The same list object is cleared and refilled rather than replaced; if the fetch
			// returns null, it stays empty.
			if(prices !=null){
				prices.clear();
			}else{
				prices =new ArrayList<PriceData>();
			}
		
		rawPriceLines = new TradingClient(getActivity(),marketCode).fetchPrices();
		 
 		
		if(rawPriceLines!=null){
			PriceParser parser =new PriceParser();
 			for(String priceStr:rawPriceLines){
				// Lines whose "|" is missing or comes first are skipped; each kept line is parsed
				// with the selected symbol.
				if(priceStr.indexOf("|")>0){
					prices.add(parser.parsePriceData(getActivity(),selected, priceStr));
				}
				
			}
		}
		}
		
		public  void updateList(){
			// Returns before touching views when detached; otherwise prices must already be set by
			// loadPrices, since it starts null.
			if(getActivity() ==null)
				return;
			progressBar.setVisibility(View.GONE);
			PriceData priceData;
			
			Map<String,Object> bean;
			
			String decimal=null;
			priceRows = new ArrayList<Map<String ,Object>>();
			for(int i=0;i<prices.size();i++){
				bean =new HashMap<String, Object>();
				priceData =prices.get(i);
				decimal = priceData.getPrice_Decimal();
				DecimalFormat size2 =Const.df2  ;
				// Decimals "0" to "4" pick df0 to df4; null or any other value, such as "5", keeps
				// df2.
				if(decimal !=null){
 					if ("0".equals(decimal)) {
						size2 = Const.df0;
					} else if ("1".equals(decimal)) {
						size2 = Const.df1;
					} else if ("2".equals(decimal)) {
						size2 = Const.df2;
					}else if ("3".equals(decimal)) {
						size2 = Const.df3;
					}else if ("4".equals(decimal)) {
						size2 = Const.df4;
					}
					
				} 
 				bean.put("Name",priceData.getPrice_name());
 				bean.put("Code",priceData.getPrice_code());
 				bean.put("QuoteTime",priceData.getPrice_quotetime());
 				
 				// A non-numeric field throws.
 				bean.put("Buy",String.valueOf(size2.format(Double.parseDouble(priceData.getPriceTTJbuy()))));
 				bean.put("Sell",String.valueOf(size2.format(Double.parseDouble(priceData.getPriceTTJsell()))));
 				bean.put("High",String.valueOf(size2.format(Double.parseDouble(priceData.getPrice_high()))));
 				bean.put("Low",String.valueOf(size2.format(Double.parseDouble(priceData.getPrice_low()))));
				priceRows.add(bean);
			}
			if(adapter !=null){
				adapter.notifyDataSetChanged(); 
			}
		}
   
	    
}
