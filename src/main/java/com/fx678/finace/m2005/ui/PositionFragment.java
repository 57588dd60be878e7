/*
 * Shows one page of binary-option positions in a list with a "more" footer and fetches them page
 * by page with OrderLoadTask. On the page whose `position_state` is 0, it opens a QuoteService for
 * five symbols while the fragment is resumed and stops it on pause. Incoming prices are written
 * into matching positions, formatted to each position's decimal count, and message 111 is posted
 * to UpdateHandler so the list can redraw. Clicks on the footer go through
 * PositionItemClickListener, which calls loadPositionsFor with the next offset.
 */
package com.fx678.finace.m2005.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.fx678.finace.data.Const;
import com.fx678.finace.data.PriceData;
import com.fx678.finace.m2005.api.ApiClient;
import com.fx678.finace.m2005.data.BinaryData;
import com.fx678.finace.m2005.data.BinaryPositionInfo;
import com.fx678.finace.quote.QuoteService;
import com.fx678.finace.util.AppUtil;
import com.fx678.finace.util.DataFetcher;
import com.yuanyoudashi.finace.R;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class PositionFragment extends Fragment{
	
	int position;
	List<BinaryPositionInfo> positions;
	ListView positionList;
	OrderAdapter adapter;
	LayoutInflater inflater;
	private ProgressBar footerProgress;
	TextView moreText;
	ApiClient positionDataAdapter;
	ArrayList<BinaryData> binaries;
	
	DecimalFormat formatter;
	
	 QuoteService connection;
	 /**
	  * `symbolList` is the same five codes joined with "|", and that joined form is what
	  * QuoteService receives.
	  */
	 String[] symbols = {"XAU","XAG","EURUSD","AUDUSD","USDJPY"};
     String symbolList = "XAU|XAG|EURUSD|AUDUSD|USDJPY";
     Handler handler = new UpdateHandler(this);
     private DataFetcher pushSource = new DataFetcher();
     /**
      * Indexed by a position's decimal count, so the count must be 0 to 4: "2" selects Const.df2,
      * and "5" would throw ArrayIndexOutOfBoundsException.
      */
     DecimalFormat[] formatters = new DecimalFormat[]{Const.df0,Const.df1,Const.df2,Const.df3,Const.df4};
     
	private void loadPositionsAsync(int offset){
       OrderLoadTask task=new OrderLoadTask(this);
		
	   // From API 11, plain execute() runs AsyncTasks one at a time on a single thread. Using the
	   // thread pool keeps a page load from waiting behind other tasks.
	   if(Build.VERSION.SDK_INT >=11){
	    	task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, offset);
	    }else{
	    	task.execute(offset);
	      }
       
	}
	
	// lets the list's click listener request another page
	static void loadPositionsFor(PositionFragment fragment, int offset){
		fragment.loadPositionsAsync(offset);
	}
	 
	/**
	 * A null price or an empty list does nothing, and then no redraw message is sent either.
	 */
	public void onPriceUpdate(PriceData priceData) {
		    if(priceData==null) return;
            if(positions !=null&& positions.size()>0){
            	
            	 String code=priceData.getPrice_code();
                  for(int i=0;i<positions.size();i++){
                        // All positions with the same code are updated. For example, two XAU
                        // positions both get the new last price.
                        if(positions.get(i).getCode().equals(code)){
                        	formatter=formatters[Integer.parseInt(positions.get(i).getDecimal())];
                        	positions.get(i).setPrice(String.valueOf(formatter.format(Float.parseFloat(priceData.getPrice_last()))));
                        }
                }
                 
               handler.sendEmptyMessage(111);
            }
	}
	
	
	 /**
	  * Any exception while building or showing the dialog is swallowed, so no error reaches the
	  * caller.
	  */
	 public void showError(String msg) {
	        try {
	        AlertDialog dialog = new AlertDialog.Builder(getActivity()).setCancelable(false)
	                .setMessage(msg)
	                .setPositiveButton("确认", new ErrorDialogClickListener(this))
	                .create();
	        dialog.show();
	        } catch(Exception e) {

	        }
	    }
	 
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){
		
		super.onCreateView(inflater, container, savedInstanceState);
		View rootView = inflater.inflate(R.layout.m2005_position_fragment, container, false);
		
		// A fresh empty list is made each time the view is created, so pages loaded before are
		// dropped.
		positions=new ArrayList<BinaryPositionInfo>();
		
		this.inflater = getActivity().getLayoutInflater();
		positionDataAdapter = new ApiClient(getActivity());
		position=getArguments().getInt("position_state");
		binaries=getArguments().getParcelableArrayList("binary");
		adapter=new OrderAdapter(this,getActivity());

		positionList = (ListView)rootView.findViewById(R.id.m2005_lv_positions);
		LayoutInflater footerInflater = (LayoutInflater) getActivity().getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
		
		// The footer is added before setAdapter because older ListView versions refuse footers
		// added after an adapter is set.
		View footer = footerInflater.inflate(R.layout.freshnewsfoot, null, false);
		
		moreText=(TextView)footer.findViewById(R.id.newsmore);
		footerProgress=(ProgressBar) footer.findViewById(R.id.newsmore_pb);
		footerProgress.setVisibility(View.GONE);
		positionList.addFooterView(footer);
		positionList.setAdapter(adapter);
		
		positionList.setOnItemClickListener(new PositionItemClickListener(this));
		
		// Offset 0 asks for the first page. Later pages pass the last shown position's id.
		loadPositionsAsync(0);
			
		return rootView;
	}
  
	
	@Override
	public void onPause() {
		super.onPause();
		  // Only page 0 creates `connection` in onResume, so only page 0 stops it here.
		  if(position==0){
			  connection.stop();
		  }
	}
	
	@Override
	public void onResume() {
		super.onResume();
		if(position==0){
			  // A new QuoteService is built on every resume and replaces the one stopped in the
			  // last pause.
			  connection = new QuoteService(symbolList, null, pushSource, handler);
			  AppUtil.init();
			  connection.resume();
		     }
	}
  
}
