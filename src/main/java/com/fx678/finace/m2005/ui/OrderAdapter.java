/*
 * List adapter that draws the positions held by a PositionFragment. On every call it reads the
 * fragment's positions, inflater, position tab value and positionDataAdapter, and keeps no copy of
 * its own. getView reuses rows through an OrderViewHolder stored as the view tag and fills the
 * text fields. When fragment.position is 0 it shows the current price; otherwise it shows the
 * expiry price with payout and win/loss visible. Price colour and the win/loss mark come from
 * comparing the shown price with the order price and from the trade direction.
 */
package com.fx678.finace.m2005.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TableLayout;
import android.widget.TextView;

import com.yuanyoudashi.finace.R;

 class OrderAdapter extends BaseAdapter {
  final PositionFragment fragment;

  /**
   * The context argument is not kept; drawables and colours are taken from the fragment's
   * resources.
   */
  public OrderAdapter(PositionFragment positionFragment, Context context) {
    fragment = positionFragment;
  }

  @Override
  public int getCount() {
    // A null list counts as empty, so no rows are shown before the first load.
    if (fragment.positions != null)
      return fragment.positions.size();
    else
      return 0;
  }

  @Override
  public Object getItem(int position) {
    return fragment.positions.get(position);
  }

  @Override
  public long getItemId(int position) {
    return position;
  }

  @SuppressLint("ResourceAsColor")
  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    OrderViewHolder holder;
    View row = null;
    try {
      // Rows are built only while the list has entries; otherwise row keeps its initial null.
      if (position >= 0 && fragment.positions.size() > 0) {
        // A new row looks up each field once and keeps the results in the holder tag, so recycled
        // rows skip findViewById.
        if (convertView == null) {
          row = fragment.inflater.inflate(R.layout.m2005_order_item, null);
          try {
            holder = new OrderViewHolder(this);
            holder.layout = (TableLayout) row.findViewById(R.id.m2005_layout_order);

            holder.codeName = (TextView) row.findViewById(R.id.m2005_order_item_codename);
            holder.orderId = (TextView) row.findViewById(R.id.m2005_order_item_id);
            holder.price = (TextView) row.findViewById(R.id.m2005_order_item_price);
            holder.orderPrice = (TextView) row.findViewById(R.id.m2005_order_item_orderprice);
            holder.orderTime = (TextView) row.findViewById(R.id.m2005_order_item_ordertime);
            holder.investment = (TextView) row.findViewById(R.id.m2005_order_item_investment);
            holder.expiryTime = (TextView) row.findViewById(R.id.m2005_order_item_expirytime);
            holder.payout = (TextView) row.findViewById(R.id.m2005_order_item_payout);
            holder.payoutName = (TextView) row.findViewById(R.id.m2005_order_item_payout_name);
            holder.nowPriceName = (TextView) row.findViewById(R.id.m2005_order_item_nowprice_name);
            holder.directionIcon = (ImageView) row.findViewById(R.id.m2005_order_item_iv_up_down);
            holder.winLoss = (TextView) row.findViewById(R.id.m2005_order_win);
            row.setTag(holder);
          } catch (Exception ex) {
            // the inflated row is returned even if its holder could not be set up
            return row;
          }
        } else {
          // A recycled row is expected to carry the OrderViewHolder tag set by the branch above.
          holder = (OrderViewHolder) convertView.getTag();
          row = convertView;
        }

        try {
          holder.codeName.setText(fragment.positions.get(position).getCodeName());
          holder.orderId.setText(fragment.positions.get(position).getPositionId());
          holder.orderPrice.setText(fragment.positions.get(position).getOrderPrice());
          holder.orderTime.setText(fragment.positionDataAdapter.formatTimestamp(
                  fragment.positions.get(position).getOrderTime(), "yy-MM-dd HH:mm"));
          // Tab 0 shows the live price labelled 现价 and hides payout and win/loss. Any other tab
          // shows the expiry price labelled 到期 and makes payout and win/loss visible.
          if (fragment.position == 0) {
            holder.price.setText(fragment.positions.get(position).getPrice());
            holder.nowPriceName.setText("现价");
            holder.payoutName.setVisibility(View.INVISIBLE);
            holder.payout.setVisibility(View.INVISIBLE);
            holder.winLoss.setVisibility(View.GONE);
          } else {
            holder.price.setText(fragment.positions.get(position).getExpiryPrice());
            holder.nowPriceName.setText("到期");
            holder.payout.setVisibility(View.VISIBLE);
            holder.payout.setText(fragment.positions.get(position).getPotentialPayout());

            holder.winLoss.setVisibility(View.VISIBLE);

          }
          // Direction 0 picks the call icon; any other value picks the put icon.
          if (fragment.positions.get(position).getDirection() == 0) {
            holder.directionIcon.setImageDrawable(fragment.getResources().getDrawable(
                    R.drawable.m2005_call_small_icon));
          } else {
            holder.directionIcon.setImageDrawable(fragment.getResources().getDrawable(
                    R.drawable.m2005_put_icon_small));
          }
          // Example: a price of 1.25 against an order price of 1.20 turns the price red, and on
          // tab 1 a direction-0 order shows 盈 while any other direction shows 损. A price equal to
          // or below the order price is green and the marks swap. An empty price skips the
          // comparison, so colour and mark stay as the row last had them.
          if (!holder.price.getText().toString().equals("")) {
            if (Float.parseFloat(holder.price.getText().toString()) > Float
                    .parseFloat(holder.orderPrice.getText().toString())) {
              holder.price.setTextColor(Color.RED);
              if (fragment.position == 1) {
                if (fragment.positions.get(position).getDirection() == 0) {
                  holder.winLoss.setText("盈");
                } else {
                  holder.winLoss.setText("损");
                }
              }
            } else {
              holder.price.setTextColor(fragment.getResources().getColor(R.color.green_500));
              if (fragment.position == 1) {
                if (fragment.positions.get(position).getDirection() == 0) {
                  holder.winLoss.setText("损");
                } else {
                  holder.winLoss.setText("盈");
                }
              }
            }
          }
          // The investment gets a "$" prefix; both timestamps use the yy-MM-dd HH:mm pattern
          // through positionDataAdapter.formatTimestamp.
          holder.investment.setText("$" + fragment.positions.get(position).getInvestment());
          holder.expiryTime.setText(fragment.positionDataAdapter.formatTimestamp(
                  fragment.positions.get(position).getExpiryTime(), "yy-MM-dd HH:mm"));
        } catch (Exception ex) {
          // the row is returned as far as it could be filled
        }
      }
    } catch (Exception ex) {
      // An error outside the fill step returns the recycled view unchanged, or null when there was
      // none.
      row = convertView;
    }
    return row;
  }

  public void notifyDataSetChanged() {
    super.notifyDataSetChanged();

  }
}
