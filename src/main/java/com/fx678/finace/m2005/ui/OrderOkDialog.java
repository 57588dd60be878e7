/*
 * Dialog that confirms a placed order by filling five text views in the order-ok layout. The
 * content view is set in the constructor, so setOrderDetails can find the views.
 */
package com.fx678.finace.m2005.ui;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import com.yuanyoudashi.finace.R;

public class OrderOkDialog extends Dialog {

	Context context;
	/**
	 * The order of these ids must match the order of setOrderDetails' arguments: index 0 gets the
	 * name and index 4 the expiry price.
	 */
	int[] viewIds={R.id.m2005_dialog_binaryname,R.id.m2005_dialog_expirytime,
			       R.id.m2005_dialog_investment,R.id.m2005_dialog_output,
			          R.id.m2005_dialog_expiryprice};

	public OrderOkDialog(Context context,int theme) {
		super(context, theme);
		this.context = context;
		setContentView(R.layout.m2005_dialog_order_ok);
	}
	
	public void setOrderDetails(String name,String expiry_time,String investment,
			               String output,String expiry_price){
		   
		
		    // Views are looked up again on every call, so the same dialog can be refilled.
		    TextView[] tvs=new TextView[viewIds.length];
		    for(int i=0;i<viewIds.length;i++){
		    	tvs[i]=(TextView)findViewById(viewIds[i]);
		    }
		    	tvs[0].setText(name);
		        tvs[1].setText(expiry_time);
		        tvs[2].setText(investment);
		        tvs[3].setText(output);
		        tvs[4].setText(expiry_price);
			
		}
}
