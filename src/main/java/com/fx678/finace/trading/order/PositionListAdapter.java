/*
 * Feeds an expandable list from the fragment's positions, a list of maps keyed by field name. Each
 * order is one group row, and every group has exactly one child row with its details and a cancel
 * button. The list is read straight from the fragment on each call, so a reload that replaces
 * positions shows at the next redraw.
 */
package com.fx678.finace.trading.order;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.fx678.finace.trading.common.PreferenceUtil;
import com.yuanyoudashi.finace.R;

import java.util.Map;

/**
 * Pending orders: one group row per order (product, side, units, limit price) with one child row
 * of its details and the cancel button.
 */
class PositionListAdapter extends BaseExpandableListAdapter {
	final PositionFragment fragment;
	private final LayoutInflater inflater;

	PositionListAdapter(PositionFragment fragment, Context context) {
		this.fragment = fragment;
		this.inflater = LayoutInflater.from(context);
	}

	/**
	 * Group and child resolve to the same map, because the child row only shows more fields of
	 * that order.
	 */
	private Map<String, String> order(int position) {
		return fragment.positions.get(position);
	}

	@Override
	public int getGroupCount() {
		// A null positions list counts as zero groups, so the list is empty before the first load.
		return fragment.positions == null ? 0 : fragment.positions.size();
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		// Always one child, so each group expands to a single detail row.
		return 1;
	}

	@Override
	public Object getGroup(int groupPosition) {
		return order(groupPosition);
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return order(groupPosition);
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		// This is always 0, since childPosition can only be 0.
		return childPosition;
	}

	@Override
	public boolean hasStableIds() {
		// Ids are positions, which shift whenever the list is reloaded.
		return false;
	}

	private static void text(View row, int id, String text) {
		((TextView) row.findViewById(id)).setText(text);
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
		// A reused row still shows an earlier order, so all four fields are set again below.
		View row = convertView != null ? convertView : inflater.inflate(R.layout.t_positionitem, null);
		Map<String, String> order = order(groupPosition);
		// Shows the display name stored in preferences for the product code, not the code itself.
		text(row, R.id.code, PreferenceUtil.getPref(fragment.getActivity(), fragment.marketCode, order.get("code")));
		// A side of "0" shows 买入; any other value, a missing key included, shows 卖出.
		text(row, R.id.buysell, "0".equals(order.get("buysell")) ? "买入" : "卖出");
		text(row, R.id.units, order.get("units"));
		text(row, R.id.price, order.get("limitprice"));
		return row;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView,
							 ViewGroup parent) {
		View row = convertView != null ? convertView : inflater.inflate(R.layout.t_positiondetail, null);
		Map<String, String> order = order(groupPosition);
		text(row, R.id.opentime, order.get("opentime"));
		text(row, R.id.sl, order.get("sl"));
		text(row, R.id.tp, order.get("tp"));
		text(row, R.id.frozenmargin, order.get("frozenmargin"));
		// A fresh listener on each bind makes the button of a reused row cancel the order now at
		// groupPosition, not the order the row showed before.
		row.findViewById(R.id.cancel_order).setOnClickListener(new CancelOrderClickListener(fragment, groupPosition));
		return row;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		// Lets the detail row itself take clicks.
		return true;
	}
}
