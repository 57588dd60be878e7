/*
 * Opens the price detail for a tapped row in the price column, passing the position as the
 * priceList index and ignoring positions at or past the list size.
 */
package com.fx678.finace.fragments;

import android.view.View;
import android.widget.AdapterView;

 class PriceListClickListener implements AdapterView.OnItemClickListener {
	 final PriceListFragment ctx;
	 
	 PriceListClickListener(PriceListFragment ctx){
		 this.ctx=ctx;
	 }

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			if (ctx.priceList.size() > position) {
				ctx.showPriceDetail(position);
			}
		}

	}
