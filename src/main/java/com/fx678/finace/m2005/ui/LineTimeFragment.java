/*
 * Shows a one-minute time chart for one instrument and keeps its newest point current from live
 * quotes. onCreateView reads the instrument arguments once, builds a KLineView and starts a
 * LoadTask with the selected exchange and code. loadHistory fetches one-minute bars and turns the
 * newest bar into a PriceData for onPriceData. onPriceData redraws the stored bars, applies the
 * quote as the last point, passes the last price to the host activity, and starts a RequestTask
 * once the quote time has advanced by more than 60. onResume creates a QuoteService that posts to
 * the PriceHandler and onPause stops it, so the two calls must alternate.
 */
package com.fx678.finace.m2005.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.fx678.finace.data.KData;
import com.fx678.finace.data.PriceData;
import com.fx678.finace.callback.ResultListener;
import com.fx678.finace.m2005.api.ApiClient;
import com.fx678.finace.quote.QuoteService;
import com.fx678.finace.util.AppUtil;
import com.fx678.finace.util.DataFetcher;
import com.fx678.finace.util.MarketDataFetcher;
import com.fx678.finace.util.TimeUtils;
import com.yuanyoudashi.finace.R;

import java.util.List;

public class LineTimeFragment extends Fragment { 
	private View rootView;
	private KLineView timeChart;
	String code;
	private String name,decimal,selected;
	private DataFetcher dataFetcher;
	private com.fx678.finace.quote.QuoteService quoteService;
	private LinearLayout container;
	com.fx678.finace.m2005.api.ApiClient apiClient;
	OnLastPriceListener listener;
	ResultListener loadDataListener;
	private List<KData> kDataList;
	KData lastKData;
	/**
	 * Quote time at which a reload was last triggered; 0 means no quote has been seen yet, so the
	 * first quote only records its time.
	 */
	Long lastQuoteTime = 0L;
	private SharedPreferences preferences;
	/**
	 * Posts an empty message with the given code to the PriceHandler bound to this fragment.
	 */
	void sendMessage(int what){
		handler.sendEmptyMessage(what);
	}
	
	@SuppressLint("HandlerLeak") 
	final Handler handler = new PriceHandler(this);
	
	/**
	 * Synchronized on the fragment, as is loadHistory which calls it, because it replaces the
	 * chart data and lastQuoteTime.
	 */
	synchronized void onPriceData(PriceData data) {
		// Quotes for any exchange code other than selected are ignored. The last price reaches the
		// listener before the history check, so the host still sees prices while the chart has no
		// bars.
		if (data == null || !data.getPrice_excode().equals(selected))
			return;
		listener.postMessage(data.getPrice_last());
		if (kDataList == null || kDataList.size() <= 0)
			return;
		// The chart is reset with the full history on every quote, and the quote is then applied
		// as its last point through updateLastData.
		timeChart.setInitFlag(true);
		timeChart.setData(kDataList);
		KData k = new KData();
		k.setK_average(data.getPrice_average());
		// When the quote has no last price, the previous close is used so the point still has a
		// close value.
		if (data.getPrice_last() == null)
			k.setK_close(data.getPrice_lastclose());
		else
			k.setK_close(data.getPrice_last());

		k.setK_date(dataFetcher.formatDateTime(data.getPrice_quotetime()));
		k.setK_timeLong(data.getPrice_quotetime());
		k.setK_high(data.getPrice_high());
		k.setK_low(data.getPrice_low());
		k.setK_open(data.getPrice_open());
		k.setK_volume(data.getPrice_volume());
		timeChart.updateLastData(k); 
		// Example: a first quote at 1000 only stores 1000; a quote at 1050 does nothing; a quote
		// at 1061 is above 1060, so it starts a RequestTask and moves lastQuoteTime to 1061. A
		// parse failure is swallowed and leaves the chart update in place.
		try {
			Long cQuoteTime = Long.parseLong(data.getPrice_quotetime());
			if (lastQuoteTime == 0) {
				lastQuoteTime = Long.parseLong(data.getPrice_quotetime());
			} else {
				// reload once the quote time has moved on by more than a minute
				if (cQuoteTime > lastQuoteTime + 60) {
					startLastPriceTask(selected, code);
					lastQuoteTime = cQuoteTime;
				}
			}
		} catch (Exception ex) {

		}



	}
	
	@SuppressWarnings("unused")
	final synchronized void loadHistory(String excode,String code) { 
		
		// The request is built by filling placeholders in the template: PA_EX and PA_KEY use
		// replaceFirst, the others use replace. The key is the MD5 of excode, the value
		// TimeUtils.extractTail gives for time, and a fixed suffix.
		String time = TimeUtils.getAdjustedUnixTime(getActivity());		
		String urstr = "http://market.example/kline.php?excode=PA_EX&code=PA_CODE&type=PA_TYPE&time=PA_TIME&token=YOUR_API_TOKEN&key=PA_KEY";
		urstr = urstr.replaceFirst("PA_EX", excode);
		urstr = urstr.replace("PA_CODE", code);
		urstr = urstr.replace("PA_TYPE", "min1");
		urstr = urstr.replace("PA_TIME", time);
		urstr = urstr.replaceFirst("PA_KEY",
				com.fx678.finace.util.Md5Util.md5(excode + TimeUtils.extractTail(time)
						+ "YOUR_API_TOKENYOUR_KEY_SALT"));
 
		
		// Overwrites kDataList; a null or empty result returns before anything is drawn.
		kDataList = new MarketDataFetcher().fetchKDataList(urstr);

		if (kDataList == null || kDataList.size() < 1)
			return;
		
		// The newest bar is copied into a PriceData with this instrument's codes so onPriceData
		// treats it like a live quote; excode must equal selected for the chart to be drawn.
		PriceData data = new PriceData();
		lastKData = kDataList.get(kDataList.size() - 1);
		data.setPrice_excode(excode);
		data.setPrice_code(code);
		data.setPrice_last(lastKData.getK_close());
		data.setPrice_average(lastKData.getK_average());
		data.setPrice_quotetime(lastKData.getK_timeLong());
		data.setPrice_high(lastKData.getK_high());
		data.setPrice_low(lastKData.getK_low());
		data.setPrice_open(lastKData.getK_open());
		data.setPrice_volume(lastKData.getK_volume());
		data.setPrice_close(lastKData.getK_close());
		onPriceData(data);
	}
	/**
	 * On API 11 and later the task runs on the thread-pool executor, so it does not wait behind
	 * other AsyncTasks on the serial default executor.
	 */
	@SuppressLint("NewApi")
	private void startKLineLoadTask(String excode, String code) {
		LoadTask loadTask = new LoadTask(this);
		if (Build.VERSION.SDK_INT >= 11)
			loadTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,
					new String[] { excode, code });
		else
			loadTask.execute(new String[] { excode, code });
	}
	
	@SuppressLint("NewApi")
	private void startLastPriceTask(String excode, String code) {
		// RequestTask receives the exchange, the code and a third null argument.
		RequestTask requestTask = new RequestTask(this);
		if (Build.VERSION.SDK_INT >= 11)
			requestTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,
					new String[] { excode, code, null });
		else
			requestTask.execute(new String[] { excode, code, null });
	}
	
	/**
	 * Attaching fails with a ClassCastException unless the activity implements both
	 * OnLastPriceListener and ResultListener.
	 */
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		try{
			listener = (OnLastPriceListener)activity;
			loadDataListener = (ResultListener)activity;
		}catch(ClassCastException ex){
			throw new ClassCastException(activity.toString()
					             + " must implement OnUDPListener,OnLastPriceListener,LoadDataListener");
		}
	}
	@Override
	public View onCreateView(LayoutInflater inflater,
			ViewGroup viewGroup,
			Bundle savedInstanceState){
		// dataFetcher and apiClient are recreated on every call, but the view, arguments and chart
		// are built only the first time, and later calls reuse rootView.
		dataFetcher = new DataFetcher();
		apiClient = new ApiClient(getActivity());
		if (rootView == null){
			rootView = inflater.inflate(R.layout.m2005_line_time, viewGroup,false);
			code = getArguments().getString("code");
			name = getArguments().getString("name");
			decimal = getArguments().getString("decimal");
			selected = getArguments().getString("selected");
			preferences = getActivity().getSharedPreferences("optionaldata",Context.MODE_MULTI_PROCESS);	
			container = (LinearLayout) rootView.findViewById(R.id.timeviewlayout);
			timeChart = new KLineView(getActivity(),decimal);		
			container.addView(timeChart);
			timeChart.setCandleCount(code, "160");
			startKLineLoadTask(selected, code);
			
		}
		// A cached rootView can still be attached to the previous container, so it is detached
		// before it is returned.
		ViewGroup p = (ViewGroup) rootView.getParent();
		if (p != null){
			p.removeView(rootView);
		}
		return rootView;
	}
	@Override
	public void onPause(){
		super.onPause();
		 
		// quoteService is assigned only in onResume, so this relies on onResume having run first.
		quoteService.stop();
		  
	}
	@Override
	public void onResume(){
		super.onResume(); 
		// A new service is created on each resume, with the handler as the target for its
		// messages.
		quoteService = new QuoteService(code, null, dataFetcher, handler);
		AppUtil.init();
		quoteService.resume();
		
	}
}
