package com.fx678.finace.m1010.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.fx678.finace.m1010.data.NewsConfig;
import com.fx678.finace.m1010.db.NewsDatabase;
import com.fx678.finace.m1010.view.BaseListActivity;
import com.fx678.finace.m1010.view.DragSortListView;
import com.yuanyoudashi.finace.R;

import java.util.List;

/**
 * 栏目设置: 勾选要显示的栏目, 长按拖动调整顺序 (第一个栏目固定).
 */
public class MultipleChoiceA extends BaseListActivity {

	List<NewsConfig> newsConfigs;
	NewsConfigAdapter configAdapter;

	DragSortListView getDragListView() {
		return (DragSortListView) getListView();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.m1010_multiplechoice);
		// The database is opened only for this read. newsConfigs stays in memory, the list edits
		// it, and it is written back only on save.
		NewsDatabase db = new NewsDatabase(this);
		newsConfigs = db.getAllConfigs();
		db.close();
		configAdapter = new NewsConfigAdapter(this, this, R.layout.m1010_list_item_checkable, newsConfigs);
		setListAdapter(configAdapter);
		// Rows are checked from each config after the adapter is set, one row per config in list
		// order.
		for (int i = 0; i < newsConfigs.size(); i++) {
			getListView().setItemChecked(i, newsConfigs.get(i).isChecked());
		}
		getDragListView().setDragSortListener(new DragSortMoveListener(this));
	}

	@Override
	protected void onListItemClick(ListView l, View v, int position, long id) {
		new CheckedItemClickListener(this).onItemClick(l, v, position, id);
	}

	public void onClick(View v) {
		if (v.getId() == R.id.save) {
			NewsDatabase db = new NewsDatabase(this);
			db.saveConfigs(newsConfigs);
			db.close();
			// RESULT_OK is set only after saving. Any other click finishes with the default
			// result.
			setResult(RESULT_OK);
		}
		finish();
	}
}
