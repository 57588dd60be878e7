/*
 * One leaderboard page of the Top10 pager. The "position" argument from Top10PagerAdapter picks an
 * entry in periods. Top10LoadTask sends that period as the board type and Top10Adapter uses it to
 * choose the score field. onCreateView builds the list and adapter and starts loading at once, and
 * attaching fails unless the host activity implements Top10ItemClick.
 */
package com.fx678.finace.m2001.ui;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.fx678.finace.m2001.listener.Top10ItemClick;
import com.fx678.finace.m2001.data.M2001Bean;
import com.fx678.finace.m2001.loader.NetworkClient;
import com.yuanyoudashi.finace.R;

import java.util.List;

// 前十FragmentView

public class Top10Fragment extends Fragment {

    /**
     * Index order matters: position 0 is day, 1 week, 2 month and 3 totals, so the pager's page
     * count must not exceed four.
     */
    String[] periods = {"day", "week", "month", "totals"};
    String period;
    int position;

    Top10ItemClick listener;
    List<M2001Bean.M2001Top10> top10List;
    NetworkClient api;
    LayoutInflater inflater;
    Top10Adapter adapter;
    ListView listView;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        try {
            // A wrong host type is rethrown as a ClassCastException whose message names the
            // activity.
            listener = (Top10ItemClick) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString() + " must implement OnTop10ItemClick");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        View row = inflater.inflate(R.layout.m2001_kgame_top10_fagment, container, false);
        // Top10Adapter inflates rows with this inflater, so it must be set before the adapter is
        // attached below.
        this.inflater = getActivity().getLayoutInflater();
        this.api = new NetworkClient(getActivity());
        position = getArguments().getInt("position");
        period = periods[position];
        adapter = new Top10Adapter(this, getActivity());
        listView = (ListView) row.findViewById(R.id.m2001_kgame_top10_lv);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new Top10ItemClickListener(this));

        loadData();
        return row;
    }

    private void loadData(){
        Top10LoadTask task = new Top10LoadTask(this);
        // Since Honeycomb, execute() runs tasks one at a time on a shared executor. The thread
        // pool lets the pages' loads run in parallel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB ){
            task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }else{
            task.execute();
        }
    }
}
