/*
 * Shows stored alert messages in a list and lets the user delete one or all of them from a context
 * menu. onResume reads every row from AlertMsgDao, loadAlerts turns the cursor rows into AlertMsg
 * objects, and refreshAdapter copies them into alertItems and attaches a new MessageListAdapter
 * built from this fragment. The long-click and context-menu listeners get this fragment, and menu
 * item 0 deletes the row whose id is in selectedId. The database is opened only around each query
 * or delete and closed right after, and onPause closes it too.
 */
package com.fx678.finace.fragments;

import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.Toast;

import com.fx678.finace.data.AlertMsg;
import com.fx678.finace.db.AlertMsgDao;
import com.yuanyoudashi.finace.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AlertListFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener {
    List<AlertMsg> alertMsgs;
    String selectedId;
    private ListView listView;
    LayoutInflater inflater;
    private SwipeRefreshLayout refreshLayout;
    private AlertMsgDao database;
    private MessageListAdapter adapter;
    /**
     * Rebuilt by each refreshAdapter call with one map per message, keyed title, msg, alerttype,
     * time and _id, in the same order as alertMsgs.
     */
    List<Map<String, Object>> alertItems;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Created here so that onResume, which runs after onCreateView, can clear it without a
        // null check.
        this.alertMsgs = new ArrayList<AlertMsg>();

        database = new AlertMsgDao(this.getActivity());

        View view = inflater.inflate(R.layout.tab_news_f, container, false);

        this.inflater = LayoutInflater.from(this.getActivity());

        refreshLayout = (SwipeRefreshLayout) view
                .findViewById(R.id.swipe_container);
        refreshLayout.setOnRefreshListener(this);

        refreshLayout.setColorScheme(R.color.primary, R.color.primary_dark,
                R.color.primary, R.color.primary_dark);
        this.setupListView(view);

        return view;
    }

    @Override
    public void onPause() {
        super.onPause();
        database.close();
    }

    @Override
    public void onResume() {
        super.onResume();
        // loadAlerts only appends, so without this clear each resume would list every message
        // twice.
        this.alertMsgs.clear();
        database.open();
        this.loadAlerts(database.queryAll());
        database.close();
    }

    private void loadAlerts(Cursor cursor) {
        AlertMsg alertMsg;
        // Columns are looked up by name, so the query must return title, msg, alerttype, time and
        // _id; the loop reads the cursor from its current spot to the end.
        while (cursor.moveToNext()) {
            alertMsg = new AlertMsg();
            alertMsg.setTitle(cursor.getString(cursor
                    .getColumnIndex("title")));
            alertMsg.setMsg(cursor.getString(cursor
                    .getColumnIndex("msg")));
            alertMsg.setAlerttype(cursor.getString(cursor
                    .getColumnIndex("alerttype")));
            alertMsg.setTime(cursor.getString(cursor
                    .getColumnIndex("time")));
            alertMsg.set_id(cursor.getString(cursor
                    .getColumnIndex("_id")));
            this.alertMsgs.add(alertMsg);
        }
        this.refreshAdapter();
    }

    private void setupListView(View view) {
        listView = (ListView) view.findViewById(R.id.newslistview);
        listView.setOnCreateContextMenuListener(new DeleteMenuListener(this));
        listView.setOnItemLongClickListener(new AlertItemLongClickListener(
                this));
    }

    @Override
    public void onRefresh() {
        // Only stops the spinner; the list is not reloaded from the database here.
        refreshLayout.setRefreshing(false);
    }

    public void refreshAdapter() {
        if (this.alertMsgs != null) {
            // A new list and a new adapter are made on each call instead of changing the old ones.
            this.alertItems = new ArrayList<Map<String, Object>>();
            Map<String, Object> map;
            AlertMsg msg;
            for (int i = 0; i < this.alertMsgs.size(); i++) {
                map = new HashMap<String, Object>();
                msg = this.alertMsgs.get(i);
                map.put("title", msg.getTitle());
                map.put("msg", msg.getMsg());
                map.put("alerttype", msg.getAlerttype());
                map.put("time", msg.getTime());
                map.put("_id", msg.get_id());
                this.alertItems.add(map);
            }
            adapter = new MessageListAdapter(this, getActivity());
            listView.setAdapter(adapter);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case 0:
                // Item 0 deletes the row in selectedId and item 1 deletes every row; both then
                // clear the list and query again so it matches the table.
                this.alertMsgs.clear();
                database.open();
                database.delete(this.selectedId);
                this.loadAlerts(database.queryAll());
                database.close();
                break;
            case 1:
                Toast.makeText(getActivity(), "删除全部", Toast.LENGTH_SHORT).show();
                this.alertMsgs.clear();
                database.open();
                database.deleteAll();
                this.loadAlerts(database.queryAll());
                database.close();
                break;
        }
        return super.onContextItemSelected(item);
    }

}
