/*
 * Binds the owning fragment's news list to rows, showing the list in reverse so the last element
 * appears first. getView inflates a row only when none is recycled, then rebinds every field
 * through small helpers for title colour, trimmed time, value texts, impact texts and the type,
 * level and country images. The list, inflater, resources and flag tables are read straight from
 * the owner's fields, so the adapter holds no copy of the data.
 */
package com.fx678.finace.fragments;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fx678.finace.data.FreshNew;
import com.yuanyoudashi.finace.R;

class FreshNewsAdapter extends BaseAdapter {
	/**
	 * The context argument is not kept; resources and the inflater come from the owner.
	 */
	public FreshNewsAdapter(FreshNewsf freshNewsf, Context context) {
		this.owner = freshNewsf;
	}

	/**
	 * Keeps the second space-separated token, so "D 09:30" becomes "09:30"; an empty string or one
	 * without a space is returned unchanged.
	 */
	private String trimTime(String publishtime) {
		if (!"".equals(publishtime))
			if (publishtime.split(" ").length > 1) {
				publishtime = publishtime.split(" ")[1];
			}
		return publishtime;
	}

	/**
	 * Types 118 and 119 each have their own pair of images and any other type shares one pair;
	 * within each pair, importance above 1 selects the _a image, otherwise _b.
	 */
	private void setLevelImage(ImageView img_flag, int important, int nType) {
		if (nType == 118) {
			if (important > 1)
				img_flag.setBackgroundResource(R.drawable.m1005_img_118_a);
			else
				img_flag.setBackgroundResource(R.drawable.m1005_img_118_b);
		} else if (nType == 119) {
			if (important > 1)
				img_flag.setBackgroundResource(R.drawable.m1005_img_119_a);
			else
				img_flag.setBackgroundResource(R.drawable.m1005_img_119_b);
		} else {
			if (important > 1) {
				img_flag.setBackgroundResource(R.drawable.m1005_img_other_a);
				return;
			} else {
				img_flag.setBackgroundResource(R.drawable.m1005_img_other_b);
			}
		}
	}

	/**
	 * Only type 118 rows show the level image and value row; the value-name row is hidden for
	 * every type. Levels 1, 2 and 3 each map to their own background.
	 */
	private void setLevelViews(ImageView img_level, LinearLayout valueLayout,
			LinearLayout valueNameLayout, int nLevel, int nType) {
		if (nType != 118) {
			img_level.setVisibility(View.GONE);
			valueLayout.setVisibility(View.GONE);
			valueNameLayout.setVisibility(View.GONE);
		} else {
			img_level.setVisibility(View.VISIBLE);
			valueLayout.setVisibility(View.VISIBLE);
			valueNameLayout.setVisibility(View.GONE);
		}

		if (nLevel == 1)
			img_level.setBackgroundResource(R.drawable.m1005_l1);
		else if (nLevel == 2)
			img_level.setBackgroundResource(R.drawable.m1005_l2);
		else if (nLevel == 3)
			img_level.setBackgroundResource(R.drawable.m1005_l3);
	}

	/**
	 * The country name maps to a key and the key to a flag resource; the flag is shown when both
	 * lookups succeed and the code is not "0", while a missing key or code "0" hides the image.
	 */
	private void setCountryFlag(ImageView img_country, String code) {
		if ((this.owner.countryFlags.getKeysByCnName().get(code) != null)&& (!"0".equals(code))) {
			if (owner.countryFlags.getFlagIds().get(owner.countryFlags.getKeysByCnName().get(code)) != null) {
				img_country.setVisibility(View.VISIBLE);
				img_country.setImageResource(this.owner.countryFlags.getFlagIds().get(this.owner.countryFlags.getKeysByCnName().get(code)));
			}
		} else
			img_country.setVisibility(View.GONE);
	}

	/**
	 * Importance above 1 gives red, anything else dark grey; a read state of 1 then overrides
	 * either with the owner's subTextColor, so the read check must stay last.
	 */
	private void setTitleColor(TextView title, int important, int state) {
		if (important > 1)
			title.setTextColor(owner.getResources().getColor(R.color.red_500));
		else
			title.setTextColor(this.owner.getResources().getColor(R.color.grey_900));
		if (state == 1)
			title.setTextColor(owner.subTextColor);
	}

	/**
	 * Null and empty both hide the view; a recycled row needs the visible branch to undo an
	 * earlier hide.
	 */
	private void setTextOrHide(TextView impactText, String value) {
		if (("".equals(value)) || (value == null)){
			impactText.setVisibility(View.GONE);
		}
		else {
			impactText.setVisibility(View.VISIBLE);
			impactText.setText(value);
		}
	}
	@Override
	public int getCount() {
		return this.owner.newsList.size();
	}
	@Override
	public Object getItem(int position) {
		return this.owner.newsList.get(this.owner.newsList.size() - 1 - position);
	}
	@Override
	public long getItemId(int position) {
		return position;
	}
	@Override
	public View getView(int position, View view, ViewGroup parent) {
		if ((position >= 0) && (this.owner.newsList.size() > 0)) {
			View rowView = view;
			// Rows are recycled, so every view below is set on each call, not only after
			// inflation.
			if (rowView == null) {
				rowView = this.owner.inflater.inflate(R.layout.freshnewitem_rili, null);
			}

			TextView title = (TextView) rowView.findViewById(R.id.title_tv);
			TextView time = (TextView) rowView.findViewById(R.id.time_tv);

			TextView previous = (TextView) rowView.findViewById(R.id.previous_tv);
			TextView forecase = (TextView) rowView.findViewById(R.id.forecase_tv);
			TextView current = (TextView) rowView.findViewById(R.id.current_tv);

			TextView impact_duo = (TextView) rowView.findViewById(R.id.impact_duo_tv);
			TextView impact_kong = (TextView) rowView.findViewById(R.id.impact_kong_tv);
			TextView impact_zhong = (TextView) rowView.findViewById(R.id.impact_zhong_tv);
			TextView impact_jiaoxiao = (TextView) rowView.findViewById(R.id.impact_jiaoxiao_tv);

			ImageView img_level = (ImageView) rowView.findViewById(R.id.img_level);
			ImageView img_flag = (ImageView) rowView.findViewById(R.id.img_3type);
			ImageView img_country = (ImageView) rowView.findViewById(R.id.img_country);

			LinearLayout layout_value = (LinearLayout) rowView.findViewById(R.id.layout_value);
			LinearLayout layout_valuename = (LinearLayout) rowView.findViewById(R.id.layout_valuename);

			title.setText(((FreshNew) getItem(position)).getNewstitle());
			setTitleColor(title,((FreshNew) getItem(position)).getImportantlevel(),((FreshNew) getItem(position)).getReadState());
			time.setText(trimTime(((FreshNew) getItem(position)).getPublishtime()));
			// Each value text is its localized label string followed by the raw value.
			previous.setText(this.owner.getString(R.string.m1005_previous)	+ ((FreshNew) getItem(position)).getPreviousvalue());
			forecase.setText(this.owner.getString(R.string.m1005_forecase)+ ((FreshNew) getItem(position)).getForecasevalue());
			current.setText(this.owner.getString(R.string.m1005_current)+ ((FreshNew) getItem(position)).getCurrentvalue());

			setTextOrHide(impact_duo, (((FreshNew) getItem(position))
					.getImpact_duo()));
			setTextOrHide(impact_kong, (((FreshNew) getItem(position))
					.getImpact_kong()));
			setTextOrHide(impact_zhong, (((FreshNew) getItem(position))
					.getImpact_zhong()));
			setTextOrHide(impact_jiaoxiao, (((FreshNew) getItem(position))
					.getImpact_jiaoxiao()));

			setLevelViews(img_level, layout_value, layout_valuename,
					((FreshNew) getItem(position)).getImportantlevel(),
					((FreshNew) getItem(position)).getNewstype());
			setLevelImage(img_flag,((FreshNew) getItem(position)).getImportantlevel(), ((FreshNew) getItem(position)).getNewstype());
			setCountryFlag(img_country, ((FreshNew) getItem(position)).getCountry());

			return rowView;
		} else
			return null;
	}
	@Override
	public void notifyDataSetChanged() {
		super.notifyDataSetChanged();
	}

	final FreshNewsf owner;
}
