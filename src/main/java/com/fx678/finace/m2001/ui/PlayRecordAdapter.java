/*
 * Adapts the activity's historyRecords list to the history ListView, one row per play record. It
 * reads the list from the activity on every call, so handler changes appear after
 * notifyDataSetChanged. Each row shows the formatted start and end times, the record's code name,
 * a Chinese label for the K-line period, the rate with a percent sign, and the score. A null list
 * counts as zero rows.
 */
package com.fx678.finace.m2001.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.fx678.finace.m2001.data.M2001Bean;
import com.yuanyoudashi.finace.R;

/**
 * 游戏记录列表适配器
 */
class PlayRecordAdapter extends BaseAdapter {
    
    final M2001PersonalCenter activity;
    
    public PlayRecordAdapter(M2001PersonalCenter personalCenter, Context context) {
        this.activity = personalCenter;
    }
    
    @Override
    public int getCount() {
        // historyRecords is null until the first history page arrives, so the count guards it. The
        // footer is not counted here.
        return activity.historyRecords == null ? 0 : activity.historyRecords.size();
    }
    
    @Override
    public Object getItem(int i) {
        return activity.historyRecords.get(i);
    }
    
    @Override
    public long getItemId(int i) {
        return i;
    }
    
    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        if (i >= 0 && activity.historyRecords.size() > 0) {
            if (view == null) {
                // A recycled view is reused as it is, and only its six texts are replaced below.
                view = LayoutInflater.from(activity).inflate(R.layout.m2001_personal_history_lvitem, null);
            }
            TextView m2001_personal_history_lv_begintime = (TextView) view.findViewById(R.id.m2001_personal_history_lv_begintime);
            TextView m2001_personal_history_lv_endtime = (TextView) view.findViewById(R.id.m2001_personal_history_lv_endtime);
            TextView m2001_personal_history_lv_type = (TextView) view.findViewById(R.id.m2001_personal_history_lv_type);
            TextView m2001_personal_history_lv_period = (TextView) view.findViewById(R.id.m2001_personal_history_lv_period);
            TextView m2001_personal_history_lv_rate = (TextView) view.findViewById(R.id.m2001_personal_history_lv_rate);
            TextView m2001_personal_history_lv_perscore = (TextView) view.findViewById(R.id.m2001_personal_history_lv_perscore);
            M2001Bean.PersonalPlayRecord record = activity.historyRecords.get(i);
            // typeStr stays null for any kline_type outside the ten codes below. TextView shows
            // null text as empty, so the period field is then blank.
            String typeStr = null;
// 切换K线类型
            String kline_type = record.getKline_type();
            // The constant is the receiver of equals, so a null kline_type matches nothing instead
            // of throwing. The min codes map to minutes, with min60 shown as one hour; the hr
            // codes map to hours; then come day, week and month.
            if ("min1".equals(kline_type)) typeStr = "1分钟";
            else if ("min5".equals(kline_type)) typeStr = "5分钟";
            else if ("min15".equals(kline_type)) typeStr = "15分钟";
            else if ("min30".equals(kline_type)) typeStr = "30分钟";
            else if ("min60".equals(kline_type)) typeStr = "1小时";
            else if ("hr2".equals(kline_type)) typeStr = "2小时";
            else if ("hr4".equals(kline_type)) typeStr = "4小时";
            else if ("day".equals(kline_type)) typeStr = "日线";
            else if ("week".equals(kline_type)) typeStr = "周线";
            else if ("month".equals(kline_type)) typeStr = "月线";
            
            // Times are passed to formatTimestamp as strings, whatever numeric type the record holds.
            m2001_personal_history_lv_begintime.setText(activity.networkClient.formatTimestamp(String.valueOf(record.getStart_time()), "MM/dd HH:mm"));
            // "MM/dd HH:mm" gives month, day and time without a year, for example 03/07 14:05.
            m2001_personal_history_lv_endtime.setText(activity.networkClient.formatTimestamp(String.valueOf(record.getEnd_time()), "MM/dd HH:mm"));
            m2001_personal_history_lv_type.setText(record.getCode_name());
            m2001_personal_history_lv_period.setText(typeStr);
            // The rate is printed as stored, so 12.5 becomes "12.5%". No scaling is done here.
            m2001_personal_history_lv_rate.setText(record.getRate() + "%");
            // Appending "" makes the score a CharSequence. A plain int passed to setText would be
            // read as a string resource id.
            m2001_personal_history_lv_perscore.setText(record.getScore() + "");
        } else {
            view = null;
        }
        return view;
    }
    
    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
    }
    
}
