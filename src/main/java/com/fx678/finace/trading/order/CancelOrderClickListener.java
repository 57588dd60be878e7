/*
 * Handles a tap on one pending order row of PositionFragment. It copies that row's fields into
 * this listener, then shows a two-item dialog whose handler gets this listener. cancelOrder sends
 * the "Cancelled" command with the values captured by the last click, so onClick must run first.
 */
package com.fx678.finace.trading.order;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;

import com.fx678.finace.trading.model.NumberFormats;
import com.fx678.finace.trading.tactivitys.TCloseOrderA;
import com.yuanyoudashi.finace.R;

import java.util.Map;

/**
 * 委托挂单界面 撤销 按钮的点击事件
 */
class CancelOrderClickListener implements View.OnClickListener {
 	private String code;
	private String units;
	private String sl;
	private String tp;
	private String limitPrice;
	private String ticketId;
	private String buySell;
	private Intent intent;

 

	/**
	 * Index into fragment.positions; it must still be valid when the row is clicked.
	 */
	final PositionFragment fragment;private int position=-1;
	public CancelOrderClickListener(PositionFragment fm,int position) {
		this.fragment=fm;
		this.position=position;
 	}
	final void cancelOrder(){
		// Arguments go into runOrderTask by position: limitPrice as price, buySell as trend and
		// ticketId as ticketType.
		fragment.runOrderTask("Cancelled",code, units,limitPrice, buySell,ticketId,fragment.username, fragment.token);
	}
	@Override
	public void onClick(View v) {
	String [] selectOrderItems=new String[]{"撤销指价单",	"取消"};
	intent = new Intent(fragment.getActivity(),TCloseOrderA.class);
	code = fragment.positions.get(position).get("code");
	intent.putExtra("code", code);
	intent.putExtra("token",fragment.token);
	intent.putExtra("username",fragment.username);
	
	buySell = fragment.positions.get(position).get("buysell");
	intent.putExtra("buysell",buySell);
	units = fragment.positions.get(position).get("units");
	// The formatted units must be a plain integer, or Integer.parseInt throws
	// NumberFormatException.
	units=""+Integer.parseInt((NumberFormats.unitFormat.format(Double.parseDouble(units))));
	intent.putExtra("units",units);
	ticketId = fragment.positions.get(position).get("ticketid");
	intent.putExtra("ticketid",ticketId);
		   
	sl = fragment.positions.get(position).get("sl");
	tp = fragment.positions.get(position).get("tp");
	limitPrice = fragment.positions.get(position).get("limitprice");
		new AlertDialog.Builder(fragment.getActivity())
				.setIcon(R.drawable.ic_launcher)
				.setItems(selectOrderItems, new CancelDialogClickListener(this))
				.show();
	}
}
