/*
 * Feeds a Top10Fragment's leaderboard into its ListView. It reads fragment.top10List on every call
 * instead of keeping a copy, so Top10LoadTask only has to replace that list and call
 * notifyDataSetChanged. Each row shows the user name, the score for the fragment's period and a
 * rank badge.
 */
package com.fx678.finace.m2001.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.yuanyoudashi.finace.R;

// 排行榜列表适配器
class Top10Adapter extends BaseAdapter {

    final Top10Fragment fragment;

    public Top10Adapter(Top10Fragment fragment, Context context) {
        this.fragment = fragment;
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows, which covers the time before the first load finishes.
        return fragment.top10List != null ? fragment.top10List.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return fragment.top10List.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = null;
        if (position >= 0 && fragment.top10List.size() > 0) {
            if (convertView == null) {
                row = fragment.inflater.inflate(R.layout.m2001_kgame_top10_fagment_lvitem, null);
            } else {
                // A recycled row has every text and background set again below, so nothing from
                // its previous position shows through.
                row = convertView;
            }

            TextView nameText = (TextView) row.findViewById(R.id.m2001_top10_username);
            TextView scoreText = (TextView) row.findViewById(R.id.m2001_top10_score);
            TextView top10_img = (TextView) row.findViewById(R.id.m2001_top10_img);
            nameText.setText(fragment.top10List.get(position).getUser_name());
            // The period string chooses the score field: "totals", "month" or "week" use their own
            // getters, and any other value, including "day", shows the day score.
            if (fragment.period.equals("totals")) {
                scoreText.setText(fragment.top10List.get(position).getScore_totals() + "积分");
            } else if (fragment.period.equals("month")) {
                scoreText.setText(String.valueOf(fragment.top10List.get(position).getScore_month()) + "积分");
            } else if (fragment.period.equals("week")) {
                scoreText.setText(String.valueOf(fragment.top10List.get(position).getScore_week()) + "积分");
            } else {
                scoreText.setText(String.valueOf(fragment.top10List.get(position).getScore_day()) + "积分");
            }

            // Ranks 0 to 2 get medal images and have their text cleared, because a recycled row
            // may still show a number from a lower rank. From index 3 on, the row shows the
            // 1-based rank on the fourth-place background; for example, position 3 shows "4".
            switch (position) {
                case 0: {
                    top10_img.setBackgroundResource(R.drawable.score_first);
                    top10_img.setText("");
                    break;
                }
                case 1: {
                    top10_img.setBackgroundResource(R.drawable.score_second);
                    top10_img.setText("");
                    break;
                }
                case 2: {
                    top10_img.setBackgroundResource(R.drawable.score_third);
                    top10_img.setText("");
                    break;
                }
                default: {                        //position是从0开始的
                    top10_img.setText(String.valueOf((position + 1)));
                    top10_img.setBackgroundResource(R.drawable.score_forth);
                }
            }
        } else {
            row = null;
        }

        return row;
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
    }
}
