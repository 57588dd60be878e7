/*
 * Opens KeepDetailViewFA when a saved-news row is tapped, passing every keep's news id in list
 * order under "link" and the tapped position as a string under "position". For example, tapping
 * position 2 of five keeps sends all five ids plus "2", so the detail screen receives the whole
 * saved list and the index to start from.
 */
package com.fx678.finace.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.fx678.finace.activitys.KeepDetailViewFA;
import com.fx678.finace.data.NewsKeep;

import java.util.ArrayList;

/** 
 * ListView 的 item listener
 *
 */
class KeepItemClickListener implements AdapterView.OnItemClickListener {
	final KeepListFragment ctx;

	KeepItemClickListener(KeepListFragment ctx) {
		this.ctx = ctx;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {

		if (ctx.keeps.size() >= position && position >= 0) {
			int con = ctx.keeps.size();
			ArrayList<String> ids = new ArrayList<String>();
			for (int i = 0; i < con; i++) {
				ids.add(((NewsKeep) ctx.keeps.get(i)).getNews_id());
			}
			Intent intent = new Intent(ctx.getActivity(), KeepDetailViewFA.class);
			Bundle bundle = new Bundle();
			bundle.putStringArrayList("link", ids);
			bundle.putString("position", position + "");
			intent.putExtras(bundle);
			ctx.startActivity(intent);

		}
	}

}
