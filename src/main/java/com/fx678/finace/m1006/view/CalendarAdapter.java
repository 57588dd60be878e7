/*
 * Binds the activity's itemList, a list of string-keyed maps, to the rows of the calendar
 * ListView. The adapter holds no rows of its own: getCount and getView read activity.itemList on
 * every call, so refreshList in the activity replaces that list and then calls
 * notifyDataSetChanged. Each row shows the event fields, a colour scheme and icon chosen by the
 * Importance value, and a country flag looked up through activity.countryFlags. It also has an
 * add-to-calendar button wired to an AddToCalendarListener for that row.
 */
package com.fx678.finace.m1006.view;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.fx678.finace.view.ViewFinder;
import com.yuanyoudashi.finace.R;

class CalendarAdapter extends BaseAdapter {
	/**
	 * Package-visible so that AddToCalendarListener can reach the activity through the adapter.
	 */
	final M1006FA activity;
	CalendarAdapter(M1006FA m1006Activity){
		this.activity = m1006Activity;
	}
	
	@Override
	public int getCount() {
		// A null itemList, as before the first refreshList, yields an empty list instead of a
		// crash.
		return activity.itemList != null ? activity.itemList.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		// Neither getItem nor getItemId carries row data; getView indexes activity.itemList by
		// position directly.
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A new row is inflated only when the ListView offers no recycled one. A recycled row
		// still carries the colours and icons of the row it showed last.
		if (convertView == null)
			convertView = activity.inflater.inflate(R.layout.calendaritem, null);
		TextView tvCountry = (TextView) ViewFinder.findCachedView(convertView,
				R.id.calcountry);
		TextView tvItem = (TextView) ViewFinder.findCachedView(convertView,
				R.id.calitem);
		TextView tvImportance = (TextView) ViewFinder.findCachedView(
				convertView, R.id.calimportance);
		TextView tvLastValue = (TextView) ViewFinder.findCachedView(
				convertView, R.id.callastvalue);
		TextView tvPrediction = (TextView) ViewFinder.findCachedView(
				convertView, R.id.calprediction);
		TextView tvActual = (TextView) ViewFinder.findCachedView(convertView,
				R.id.calactual);
		TextView tvTime = (TextView) ViewFinder.findCachedView(convertView,
				R.id.time);
		ImageView imgImportance = (ImageView) ViewFinder.findCachedView(convertView,
				R.id.img_importance);
		ImageView imgCountry = (ImageView) ViewFinder.findCachedView(convertView,
				R.id.img_country);
		Button addBtn = (Button) ViewFinder.findCachedView(convertView,
				R.id.add2calendar);
		
//		各个标签
		TextView tv1 = (TextView) ViewFinder.findCachedView(convertView,
				R.id.tv_qianzhi);
		TextView tv2 = (TextView) ViewFinder.findCachedView(convertView,
				R.id.tv_yuce);
		TextView tv3 = (TextView) ViewFinder.findCachedView(convertView,
				R.id.tv_shiji);
		
//		颜色初始化
		tvItem.setTextColor(activity.getResources().getColor(R.color.text_color_dark));
		tv1.setTextColor(activity.getResources().getColor(R.color.text_color_dark));
		tv2.setTextColor(activity.getResources().getColor(R.color.text_color_dark));
		tv3.setTextColor(activity.getResources().getColor(R.color.text_color_dark));
		tvImportance.setTextColor(activity.getResources().getColor(R.color.text_color_dark));
		tvLastValue.setTextColor(activity.getResources().getColor(R.color.text_color_dark));
		tvPrediction.setTextColor(activity.getResources().getColor(R.color.text_color_dark));
		tvActual.setTextColor(activity.getResources().getColor(R.color.text_color_dark));
		
		String importance = (String) activity.itemList.get(position)
				.get("Importance");
		// The button background is reset to the plain alarm icon before the importance check, for
		// the same recycling reason.
		addBtn.setBackgroundResource(R.drawable.ic_extension_next_alarm);
		// "高" turns the item title dark red and the labels and values light red, and sets the
		// level-3 icon and the red alarm button. "中" and "低" only pick the level-2 and level-1
		// icons. Any other value, null included, sets no icon in this pass.
		if ("高".equals(importance)){
			tvItem.setTextColor(activity.getResources().getColor(R.color.text_color_red_dark));
			
			tvImportance.setTextColor(activity.getResources().getColor(R.color.text_color_red_light));
			tv1.setTextColor(activity.getResources().getColor(R.color.text_color_red_light));
			tv2.setTextColor(activity.getResources().getColor(R.color.text_color_red_light));
			tv3.setTextColor(activity.getResources().getColor(R.color.text_color_red_light));
			tvLastValue.setTextColor(activity.getResources().getColor(R.color.text_color_red_light));
			tvPrediction.setTextColor(activity.getResources().getColor(R.color.text_color_red_light));
			tvActual.setTextColor(activity.getResources().getColor(R.color.text_color_red_light));
			imgImportance.setBackgroundResource(R.drawable.m1005_l3);
			addBtn.setBackgroundResource(R.drawable.ic_extension_next_alarm_red);
		}else if ("中".equals(importance)){
				imgImportance.setBackgroundResource(R.drawable.m1005_l2);
		}
		else if ("低".equals(importance))
		{
			imgImportance.setBackgroundResource(R.drawable.m1005_l1);
		}
		
		// Each value is read from the map keys that refreshList fills from the CalData getters.
		tvCountry.setText((String) activity.itemList.get(position).get("Country"));
		tvItem.setText((String) activity.itemList.get(position).get("Item"));
		tvImportance.setText((String) activity.itemList.get(position)
				.get("Importance"));
		tvLastValue.setText((String) activity.itemList.get(position).get("LastValue"));
		tvPrediction.setText((String) activity.itemList.get(position).get("Prediction"));
		tvActual.setText((String) activity.itemList.get(position).get("Actual"));
		tvTime.setText((String) activity.itemList.get(position).get("Time"));
		
		// The row's country name maps to a key through getKeysByCnName, and that key maps to a
		// drawable id through getFlagIds. With no key the flag is set to GONE, so it takes no
		// space and no earlier flag stays visible.
		if(activity.countryFlags.getKeysByCnName().get(activity.itemList.get(position).get("Country")) != null ){
			imgCountry.setVisibility(View.VISIBLE);
			imgCountry.setImageResource(activity.countryFlags.getFlagIds().get(activity.countryFlags.getKeysByCnName().get(activity.itemList.get(position).get("Country"))));
		}else{
			imgCountry.setVisibility(View.GONE);
		}
		// The add button is shown only when showPublished is false, that is when the list holds
		// rows whose actual value is still "待公布".
		if (activity.showPublished)
			addBtn.setVisibility(View.GONE);
		else
			addBtn.setVisibility(View.VISIBLE);
		
		// A new listener is set on every bind, so a recycled button fires for the position it
		// currently shows, not the one it first showed.
		addBtn.setOnClickListener(new AddToCalendarListener(this, position));
		return convertView;
	}
	
	@Override
	public void notifyDataSetChanged() {
		// Only delegates to BaseAdapter, which makes the ListView query getCount and getView
		// again.
		super.notifyDataSetChanged();
	}
}
