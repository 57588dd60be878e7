/*
 * Runs a screen that closes an existing position at market price. onCreate reads the ticket from
 * the arguments and reverses its side, and onCreateView builds the form and its listeners.
 * onResume schedules a refresh task on the timer every 4000 ms, and onPause cancels it. loadQuotes
 * fills the shared prices list from the server. buildRows must run after it, turning prices into
 * display rows and then showing the current product's buy or sell price. submitOrder sends the
 * close order on a background task.
 */
package com.fx678.finace.trading.order;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.fx678.finace.data.Const;
import com.fx678.finace.data.PriceData;
import com.fx678.finace.trading.common.ErrorMessages;
import com.fx678.finace.trading.common.PreferenceUtil;
import com.fx678.finace.trading.common.PriceParser;
import com.fx678.finace.trading.common.TradingClient;
import com.fx678.finace.trading.common.UiHelper;
import com.fx678.finace.trading.model.NumberFormats;
import com.fx678.finace.util.DataFetcher;
import com.yuanyoudashi.finace.R;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

public class MarketCloseFragment extends Fragment {
    private Timer timer;
    String actionType, username, token;
    private String name;
    String code, ticketId, channel, buySell, units, price;
    private String marketCode;
    private ArrayList<String> codes;
    private List<PriceData> prices;
    private List<Map<String, Object>> rows;
    private TextView codeView, priceView;
    private RadioGroup buySellGroup;
    private Button cancelButton, submitButton, unitsCutButton, unitsAddButton;
    EditText unitsEdit;
    private TimerTask refreshTask;
    private DataFetcher dataStore;
    TradingClient quoteLoader;
    UiHelper uiHelper;
    ProgressDialog progressDialog;
    ErrorMessages tradeSender;

    /**
     * Bound to this fragment when the field is initialised; postMessage sends it bare message ids.
     */
    final Handler uiHandler = new MarketCloseHandler(this) ;

    private void postMessage(int messageID) {
        uiHandler.sendEmptyMessage(messageID);
    }


    @SuppressWarnings("unchecked")
    void loadQuotes(String userCode) {
        // Clears and reuses the existing list, so after the first load prices always refers to the
        // same list object.
        if (prices != null) {
            prices.clear();
        } else {
            prices = new ArrayList<PriceData>();
        }
        codes = new  TradingClient(this.getActivity(), marketCode).fetchPrices();
        if (codes!=null){
            PriceParser parser = new PriceParser();
            for (String message:codes) {
                // indexOf > 0 keeps only lines with a pipe after the first character. This
                // guarantees the parser sees at least two fields; lines with no pipe or a leading
                // pipe are skipped.
                if (message.indexOf("|") > 0) {
                    prices.add(parser.parsePriceData(this.getActivity(), userCode, message)) ;
                }
            }
        }
    }

    final void submitOrder(String code,String units, String price, String buySell, String ticketId,
                           String userCode, String token, String marketCode) {
        MarketCloseOrderTask orderTask = new MarketCloseOrderTask(this);
        // From Honeycomb on, execute() runs tasks one at a time, so the thread-pool executor lets
        // the order run alongside other AsyncTasks. The eight arguments are positional and must
        // stay in the order the task reads them.
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.HONEYCOMB){
            orderTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, code,units,price,buySell,ticketId,userCode,token,marketCode);
        } else {
            orderTask.execute(code,units,price,buySell,ticketId,userCode,token,marketCode);
        }
    }



    private void updatePriceDisplay() {
        if (rows != null) {
            PreferenceUtil prefUtil = new PreferenceUtil ();
            for (Map<String, Object> row:rows) {
                // code must be non-null; each row whose "Code" matches updates the label.
                if (code.equals(row.get("Code").toString())) {
                    // buySell is already the reversed closing side: "0" takes the Buy column and
                    // "1" the Sell column. A ticket opened with "1" therefore shows the Buy price.
                    if ("0".equals(buySell) ) {
                        price = (String) row.get("Buy");
                    } else if ("1".equals(buySell)) {
                        price = (String) row.get("Sell");
                    }
                    priceView.setText(price);
                }
            }
        }
    }

    /**
     * 从公共价格数据List中填充行数据
     */
    public void buildRows() {
        // Skips the rebuild when the fragment is not attached to an activity.
        if (this.getActivity() == null) {
            return;
        }
        if (prices == null){
            return ;
        }

        rows = new ArrayList<Map<String, Object>>();
        Map<String, Object> map;
        DecimalFormat df;
        for ( int i = 0; i < prices.size() ; i++) {
            map = new HashMap<String, Object>();
            PriceData price = prices.get(i) ;
            // Falls back to df2 when decimal is null or not "0" to "4", so "5" also uses df2.
            df = Const.df2 ;
            String decimal = price.getPrice_Decimal() ;
            if (decimal != null ) {
                if ("0".equals(decimal) ) {
                    df = Const.df0  ;
                } else if ("1".equals(decimal) ) {
                    df = Const.df1  ;
                } else if ("2".equals (decimal)) {
                    df = Const.df2  ;
                } else if ("3".equals(decimal)) {
                    df = Const.df3  ;
                } else if ("4".equals(decimal)) {
                    df = Const.df4  ;
                }
            }
            map.put("Name", price.getPrice_name());
            map.put("Code", price.getPrice_code());
            map.put("QuoteTime", price.getPrice_quotetime());
            map.put("Decimal", decimal);
            // Each price field must parse as a double; an empty or non-numeric value throws
            // NumberFormatException here.
            map.put("Buy",String.valueOf(df.format(Double.parseDouble(price.getPriceTTJbuy()))));
            map.put("Sell", String.valueOf(df.format(Double.parseDouble(price.getPriceTTJsell()))));
            map.put("High", String.valueOf(df.format(Double.parseDouble(price.getPrice_high()))));
            map.put("Low", String.valueOf(df.format(Double.parseDouble(price.getPrice_low()))));
            rows.add(map);
        }
        // Refreshes the price label from the newly built rows.
        updatePriceDisplay();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        actionType = "MarketClose";
        code = args.getString("code");
        username = args.getString("username");
        token = args.getString("token");
        marketCode = args.getString("marketcode");
        // After the flip below, "0" becomes "1" and any other value, including null, becomes "0".
        buySell = args.getString("buysell");
        // flip the side passed in
        buySell = "0".equals(buySell)? "1":"0";
        name = args.getString("name");
        channel = "hhdz" ;
        units = args.getString("units");
        ticketId = args.getString("ticketid");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        uiHelper = new UiHelper();
        progressDialog = new ProgressDialog(this.getActivity());
        quoteLoader = new  TradingClient(this.getActivity(), marketCode);
        dataStore = new DataFetcher();
        // The timer is created here so it already exists when onResume schedules on it.
        timer= new Timer();
        refreshTask = new MarketCloseRefreshTask(this);
        tradeSender = new ErrorMessages();

        View view = inflater.inflate(R.layout.t_marketclose, container, false);

        codeView = (TextView)view.findViewById(R.id.code_tv);
        // The product name is looked up with marketCode as the user-code part of the key.
        codeView.setText(PreferenceUtil.getPref(getActivity(),marketCode,code));

        buySellGroup = (RadioGroup)view.findViewById(R.id.buysell_rg);
        // After the flip in onCreate, buySell is always "0" or "1", so exactly one button is
        // checked.
        if (buySell.equals("0"))
            buySellGroup.check(R.id.buy_rb) ;
           else if (buySell.equals("1"))
            buySellGroup.check(R.id.sell_rb) ;

        unitsEdit = (EditText)view.findViewById(R.id.units_et);
        // units must be a numeric string, and the unitFormat output must parse as an integer, or
        // parseInt throws.
        units = "" + Integer.parseInt(NumberFormats.unitFormat.format(Double.parseDouble(units)));
        unitsEdit.setText(units);
        // The watcher is added after setText, so setting the initial value does not trigger it.
        unitsEdit.addTextChangedListener(new MarketCloseUnitsWatcher(this));

        unitsCutButton=(Button)view.findViewById(R.id.units_cut_btn);
        unitsCutButton.setOnClickListener(new MarketCloseUnitsCutListener(this));
        unitsAddButton=(Button)view.findViewById(R.id.units_add_btn);
        unitsAddButton.setOnClickListener(new MarketCloseUnitsAddListener(this));

        submitButton = (Button)view.findViewById(R.id.submit);
        submitButton.setOnClickListener(new MarketCloseSubmitListener(this));
        cancelButton = (Button)view.findViewById(R.id.cancel);
        cancelButton.setOnClickListener(new MarketCloseCancelListener(this));
        priceView = (TextView) view.findViewById(R.id.price_tv);
        return view;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Only the task is cancelled; the timer is kept. A cancelled TimerTask cannot be scheduled
        // again, so onResume creates a new one.
        refreshTask.cancel();
    }

    @Override
    public void onResume () {
        super.onResume();
        refreshTask = new MarketCloseRefreshTask(this);
        // The first run starts immediately, then repeats every 4000 ms until onPause cancels the
        // task.
        timer.schedule(refreshTask, 0, 4000);
    }
}
