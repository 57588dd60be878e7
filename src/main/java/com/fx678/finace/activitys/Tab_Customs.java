/*
 * Activity that lists the user's saved custom quotes in a PriceListFragment and lets them pick
 * entries to delete. Each onResume reads the summary from CustomPriceDao and replaces the
 * fragment, so changes made elsewhere appear on return. showDeleteDialog reloads all saved rows
 * into parallel comma-separated code and name strings. It splits them into arrays with a matching
 * checked array and hands them to a multi-choice dialog. Tapping a row opens PriceFA with that
 * quote's values, and the LoadingListener callbacks toggle the progress bar.
 */
package com.fx678.finace.activitys;

import android.app.AlertDialog;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.ActionBarActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ProgressBar;

import com.fx678.finace.callback.ResultListener;
import com.fx678.finace.customprice.db.CustomPriceDao;
import com.fx678.finace.fragments.LoadingListener;
import com.fx678.finace.fragments.PriceListFragment;
import com.fx678.finace.util.WebViewLauncher;
import com.google.analytics.tracking.android.EasyTracker;
import com.yuanyoudashi.finace.R;

public class Tab_Customs extends ActionBarActivity implements ResultListener, LoadingListener {

	// 保存类别代码
	String customCodes;
	String customNames;
	private WebViewLauncher helper;
	private ProgressBar progressBar;
	private Button editButton;
	/**
	 * Filled by showDeleteDialog and indexed together: checked[i] belongs to codes[i] and
	 * names[i].
	 */
	String[] codes;
	String[] names;
	boolean[] checked;

	private Handler handler = new CustomsMessageHandler(this);

	final void showDeleteDialog() {
		loadCustoms();
		// Example: two rows give "AU,AG", which splits into two codes. With no rows both strings
		// are "", and split returns one empty element, so count is 1 and the dialog shows one
		// blank item.
		codes = customCodes.split(",");
		// names lines up with codes only while no saved code or name contains a comma, because
		// both strings are split on it.
		names = customNames.split(",");
		int count = codes.length;
		String[] items = new String[count];
		// A new array of all false values, so no entry starts ticked.
		checked = new boolean[count];

		if ((count > 0) && (codes[0] != null)) {
			for (int i = 0; i < count; i++)
				items[i] = names[i];
		}

		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("要删除的自选行情");
		builder.setMultiChoiceItems(items, checked, new CustomsMultiChoiceListener(this));
		builder.setPositiveButton("删除", new CustomsDeleteConfirmListener(this));
		builder.setNegativeButton("取消", new DeleteCancelListener(this));

		AlertDialog alert = builder.create();
		alert.show();
	}

	/**
	 * Fills customCodes and customNames, parallel comma lists, from the saved custom list.
	 */
	final void loadCustoms() {
		// Reset first so that repeated calls do not append to the previous result.
		customCodes = "";
		customNames = "";
		CustomPriceDao dao = new CustomPriceDao(this);
		Cursor cursor = dao.queryAll();
		while (cursor.moveToNext()) {
			// Each row adds a leading comma: rows AU and AG build ",AU,AG".
			customCodes += "," + cursor.getString(cursor.getColumnIndex("code"));
			customNames += "," + cursor.getString(cursor.getColumnIndex("codename"));
		}
		cursor.close();
		dao.close();
		// replaceFirst strips only the first comma, so ",AU,AG" becomes "AU,AG", while an empty
		// string stays "".
		customCodes = customCodes.replaceFirst(",", "");
		customNames = customNames.replaceFirst(",", "");
	}

	final void showSavedCustoms() {
		CustomPriceDao dao = new CustomPriceDao(this);
		// The summary string becomes the fragment's "selected" argument. The DAO is closed once
		// the string is built.
		loadData(dao.getCustomPriceSummary());
		dao.close();
	}

	void sendHandlerMessage(int msg) {
		// Only queues an empty message with that what value; CustomsMessageHandler handles it
		// later, not inside this call.
		handler.sendEmptyMessage(msg);
	}

	void loadData(String selectedCodes) {
		showFragment(selectedCodes, 0);
	}

	private void showFragment(String selectedCodes, int ex) {
		PriceListFragment gold = new PriceListFragment();
		Bundle bundle = new Bundle();
		bundle.putString("selected", selectedCodes);
		// ex is 0 on every path through loadData, and "controller" is fixed to "custom".
		bundle.putInt("ex", ex);
		bundle.putString("controller", "custom");
		gold.setArguments(bundle);
		FragmentTransaction trans = getSupportFragmentManager().beginTransaction();
		trans.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
		trans.replace(R.id.fragment_container, gold);
		// Unlike commit(), this does not throw when the activity state is already saved, but the
		// replacement can be lost if the activity is later restored.
		trans.commitAllowingStateLoss();
	}

	/**
	 * 当点击listview的item时回调
	 */
	@Override
	public void onPriceSelected(String code, String name, String exchange,
			String group, String decimal, String last, String open,
			String high, String low, String lastclose, String updown,
			String updownrate, String time, String pStart, String pMiddle,
			String pEnd, String pDraw) {

		Intent intent = new Intent(this, PriceFA.class);
		intent.putExtra("code", code);
		intent.putExtra("name", name);
		// The extra keys differ from the parameter names: "selected" receives exchange and "ex"
		// receives group.
		intent.putExtra("selected", exchange);
		intent.putExtra("ex", group);
		intent.putExtra("decimal", decimal);
		intent.putExtra("last", last);
		intent.putExtra("open", open);
		intent.putExtra("high", high);
		intent.putExtra("low", low);
		intent.putExtra("lastclose", lastclose);
		intent.putExtra("updown", updown);
		intent.putExtra("updownrate", updownrate);
		intent.putExtra("time", time);
		intent.putExtra("p_start", pStart);
		intent.putExtra("p_middle", pMiddle);
		intent.putExtra("p_end", pEnd);
		intent.putExtra("p_draw", pDraw);
		startActivity(intent);
	}

	@Override
	public void onSuccess() {
		// Makes the progress bar visible; onFailure hides it again.
		progressBar.setVisibility(View.VISIBLE);
	}

	@Override
	public void onFailure() {
		progressBar.setVisibility(View.GONE);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
      requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.tab_customs);
		// Keeps the display on while this window is showing.
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        Toolbar musicControlToolBar = (Toolbar) findViewById(R.id.my_awesome_toolbar);
        setSupportActionBar(musicControlToolBar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);


		helper = new WebViewLauncher();
		progressBar = (ProgressBar) findViewById(R.id.pb);

		editButton = (Button) findViewById(R.id.editbtn);
		editButton.setOnClickListener(new CustomsOptionalClickListener(this));



	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

	@Override
    protected void onResume() {
        super.onResume();
        // Rebuilding the fragment on every resume brings back edits made in other screens.
        showSavedCustoms();
    }

    @Override
    protected void onStart() {
        super.onStart();
        EasyTracker.getInstance().activityStart(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        EasyTracker.getInstance().activityStop(this);
    }
}
