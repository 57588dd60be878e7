/*
 * Loads one page of positions for the fragment's current tab off the main thread and merges it
 * into the fragment's list. doInBackground asks positionDataAdapter for the raw response.
 * onPostExecute runs on the main thread: it parses the response, appends the positions, marks the
 * list as fully loaded when fewer than 30 arrive, rewrites price fields with a formatter chosen by
 * each instrument's decimals, and refreshes the adapter. A non-zero result code shows the parsed
 * message through showError.
 */
package com.fx678.finace.m2005.ui;

import android.os.AsyncTask;

import com.fx678.finace.m2005.data.BinaryPositionInfo;

import java.util.List;

class OrderLoadTask extends AsyncTask<Integer, Integer, String> {
  final PositionFragment fragment;

  OrderLoadTask(PositionFragment positionFragment) {
    fragment = positionFragment;
  }

  @Override
  protected String doInBackground(Integer... params) {
    // The first parameter is the page number; the tab comes from fragment.position at the time the
    // task runs.
    int page = params[0];
    return fragment.positionDataAdapter.fetchPositions(fragment.position, page);
  }

  @Override
  protected void onPostExecute(String result) {
    super.onPostExecute(result);
    // A result equal to "error" is dropped with no update and no message.
    if (!result.equals("error")) {
      if (fragment.positionDataAdapter.parseResultCode(result) == 0) {
        List<BinaryPositionInfo> requestOrders;
        requestOrders = fragment.positionDataAdapter.parsePositions(result);
        if (requestOrders != null && requestOrders.size() >= 0) {
          fragment.positions.addAll(requestOrders);
          // Fewer than 30 rows is treated as the last page: 12 rows set the 已全部加载完! text, while
          // exactly 30 leave room for another page.
          if (requestOrders.size() < 30) {
            fragment.moreText.setText("已全部加载完!");
          }
        }

        if (fragment.positions != null && fragment.positions.size() > 0) {
          // Each position whose code matches a binary takes that binary's decimals, and those
          // decimals index formatters: decimals "2" select formatters[2]. The pass covers every
          // stored position, including those from earlier pages. Non-empty investment and order
          // price are reformatted in place, and the formatted expiry price is written into the
          // price field.
          for (int i = 0; i < fragment.binaries.size(); i++) {
            for (int j = 0; j < fragment.positions.size(); j++) {
              if (fragment.binaries.get(i).getCode().equals(fragment.positions.get(j).getCode())) {
                fragment.positions.get(j).setDecimal(
                        fragment.binaries.get(i).getDecimals());
                fragment.formatter = fragment.formatters[Integer.parseInt(fragment.positions.get(j)
                        .getDecimal())];
                if (fragment.positions.get(j).getInvestment() != null
                        && !fragment.positions.get(j).getInvestment().equals("")) {
                  fragment.positions.get(j).setInvestment(
                          String.valueOf(fragment.formatter.format(Float.parseFloat(fragment.positions
                                  .get(j).getInvestment()))));
                }
                if (fragment.positions.get(j).getOrderPrice() != null
                        && !"".equals(fragment.positions.get(j).getOrderPrice())) {
                  fragment.positions.get(j).setOrderPrice(
                          String.valueOf(fragment.formatter.format(Float.parseFloat(fragment.positions
                                  .get(j).getOrderPrice()))));
                }
                if (fragment.positions.get(j).getExpiryPrice() != null
                        && !"".equals(fragment.positions.get(j).getExpiryPrice())) {
                  fragment.positions.get(j).setPrice(
                          String.valueOf(fragment.formatter.format(Float.parseFloat(fragment.positions
                                  .get(j).getExpiryPrice()))));
                }
              }

            }
          }
          // The adapter is refreshed only when the list has at least one position.
          fragment.adapter.notifyDataSetChanged();
        }
      } else {
        fragment.showError(fragment.positionDataAdapter.parseMessage(result));
      }
    }
  }
}
