/*
 * Loads the user's balance on a background thread through the personal center's data helper, then
 * puts the result on the personal center and posts message 5 to its handler. The progress bar is
 * shown before the fetch and hidden when it ends. A balance of "10000" is used whenever the fetch
 * or the parse reports failure.
 */
package com.fx678.finace.m2005.ui;

import android.os.AsyncTask;
import android.view.View;

class FetchDataTask extends AsyncTask<Void, Object, String>{

	final M2005PersonalCenter personalCenter;
	
	FetchDataTask(M2005PersonalCenter m2005PersonalCenter){
		this.personalCenter = m2005PersonalCenter;
	}
	
	@Override
	protected String doInBackground(Void... args) {
		 return personalCenter.dataHelper.fetchUserInfo();
	}
	
	@Override
	protected void onPostExecute(final String result) {
    	   super.onPostExecute(result);
    	   
    	   personalCenter.progressBar.setVisibility(View.GONE);
    	  
          // The helper signals a failed fetch with the string "error", not with an exception.
          if(!result.equals("error")){
        	  int code = personalCenter.dataHelper.parseResultCode(result);
        	  if(code==0){//返回加载数据成功
        		  personalCenter.balance = personalCenter.dataHelper.parseBalance(result);
        		 }else{//系统返回数据出错
        		  personalCenter.balance = "10000";
        	  }
          }else{
        	  personalCenter.balance = "10000";
          }
          // PersonalCenterHandler picks up message 5 on the UI thread and copies `balance` into
          // the balance view.
          personalCenter.handler.sendEmptyMessage(5);
		
		}
	
	    @Override
		protected void onPreExecute() {
			super.onPreExecute();
			personalCenter.progressBar.setVisibility(View.VISIBLE);
			
		}
}
