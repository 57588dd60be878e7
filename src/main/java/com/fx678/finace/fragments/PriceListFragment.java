/*
 * Shows a quote table for either an exchange ("list") or the user's saved codes ("custom"), chosen
 * by the "controller" and "selected" arguments. onCreateView builds two side-by-side ListViews
 * sharing priceList and starts LoadPriceTask, which fetches a signed URL in loadPrices and then
 * posts 902 so refreshLists resizes and redraws them. onResume starts a QuoteService that reports
 * through uiHandler; its updates reach applyPriceUpdate, which recomputes change figures and
 * colors and posts 891, and 800 ms later 892 clears the row highlight via clearUpdateFlag. onPause
 * stops that service.
 */
package com.fx678.finace.fragments;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.fx678.finace.callback.ResultListener;
import com.fx678.finace.customprice.db.CustomPriceDao;
import com.fx678.finace.data.Const;
import com.fx678.finace.data.PriceData;
import com.fx678.finace.quote.QuoteService;
import com.fx678.finace.util.AppUtil;
import com.fx678.finace.util.DataFetcher;
import com.fx678.finace.util.DensityUtil;
import com.fx678.finace.util.Md5Util;
import com.fx678.finace.util.MarketDataFetcher;
import com.fx678.finace.util.TimeUtils;
import com.fx678.finace.view.SyncHorizontalScrollView;
import com.yuanyoudashi.finace.R;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 交易的首页产品列表，通过行情或自定义触发
 *
 */
public class PriceListFragment extends Fragment {

    /**
     * Host activity cast in onAttach; receives all fields of a tapped quote from showPriceDetail.
     */
    private LoadingListener selectionListener;

    /**
     * Also the host activity, cast in onAttach; LoadPriceTask calls it around each load.
     */
    ResultListener loadListener;
    private SyncHorizontalScrollView headerScroll;
    private SyncHorizontalScrollView bodyScroll;
    private int syncOff = 0;
    private int syncOn = 1;
    /**
     * Starts at 0, which equals syncOff; setupScrollViews switches it to syncOn only when a scroll
     * view is missing, which skips linking them.
     */
    private int syncMode;

    /**
     * Hidden by LoadPriceTask before each load and made visible again in refreshLists.
     */
    LinearLayout listHighContainer;

    private ListView priceListView;
    private ListView priceNameListView;

    PriceListAdapter priceListAdapter;
    private PriceNameAdapter priceNameAdapter;
    LayoutInflater inflater;

    /**
     * Expected to be "list" or "custom"; any other value makes loadPrices fetch nothing and
     * showPriceDetail pass an empty code.
     */
    String controller; // 生成页面控制器名称
    /**
     * In list mode the exchange code sent to the server; in custom mode a comma-separated list of
     * entries whose first '|' field is a quote code, in the same order as priceList rows. onResume
     * replaces it with the summary stored in CustomPriceDao.
     */
    private String selectedCodes;
    /**
     * Replaced as a whole by loadPrices on the background thread and read by both adapters, the
     * click listeners and the update methods.
     */
    List<PriceData> priceList;
    private int greenColor;
    /**
     * Filled in onCreateView as up, down, flat, so the color codes 0, 1 and 2 set in
     * applyPriceUpdate index it directly.
     */
    int[] priceColors;
    int[] rowColors = {0xE1151515, 0xE10F0F0F};

    private int updateCount = 0;

    private DataFetcher requestHelper;
    private QuoteService priceUpdater;

    /**
     * 加载行情相关
     */
    void loadPrices(String code) {
        // The same time string goes into the URL and, through extractTail, into the signed key, so
        // both must come from this single value.
        String time = TimeUtils.getAdjustedUnixTime(getActivity());

        // Builds the exchange URL by replacing placeholders in order; the signature is the MD5 of
        // code, the time tail, token and salt concatenated, and the fetched list replaces
        // priceList.
        if ("list".equals(controller)) {
            String url_str = "http://quote-server.example/list.php?excode=PA_EX&time=PA_TIME&token=YOUR_MARKET_TOKEN&key=PA_KEY";
            url_str = url_str.replaceFirst("PA_EX", code);
            url_str = url_str.replaceFirst("PA_TIME", time);
            String key = code + TimeUtils.extractTail(time) + "YOUR_MARKET_TOKEN" + "YOUR_MARKET_SALT";
            url_str = url_str.replaceFirst("PA_KEY", Md5Util.md5(key));
            MarketDataFetcher fetcher = new MarketDataFetcher();
            priceList = fetcher.fetchPriceList(url_str);
        } else if ("custom".equals(controller)) {
            String url_str = "http://quote-server.example/custom.php?excode=custom&code=PA_CUSTOMS&time=PA_TIME&token=YOUR_MARKET_TOKEN&key=PA_KEY";
            url_str = url_str.replaceFirst("PA_CUSTOMS", code);
            // Applied after the codes are inserted so every '|' inside the custom code string is
            // percent-encoded as %7C for the query.
            url_str = url_str.replace("|", "%7C");
            url_str = url_str.replaceFirst("PA_TIME", time);
            // Unlike list mode, the signature uses the literal "custom" rather than the codes
            // themselves.
            String key = "custom" + TimeUtils.extractTail(time) + "YOUR_MARKET_TOKEN" + "YOUR_MARKET_SALT";
            url_str = url_str.replaceFirst("PA_KEY", Md5Util.md5(key));
            MarketDataFetcher fetcher = new MarketDataFetcher();
            priceList = fetcher.fetchPriceList(url_str);
        }
    }

    /**
     * Resolves the code for the detail screen: list mode passes the whole exchange code, custom
     * mode takes the index-th comma entry up to its first '|'. For example selectedCodes "A|x,B|y"
     * with index 1 gives "B". Custom mode therefore needs selectedCodes to hold at least index+1
     * entries in priceList order.
     */
    void showPriceDetail(int index) {
        PriceData fqw = priceList.get(index);
        String code = "";
        if ("list".equals(controller)) {
            code = selectedCodes;
        } else if ("custom".equals(controller)) {
            String[] customArr = selectedCodes.split(",", -1);
            code = customArr[index].split("\\|", -1)[0];
        }

        selectionListener.onPriceSelected(fqw.getPrice_code(), fqw.getPrice_name(), code, code, fqw.getPrice_Decimal(),
                fqw.getPrice_last(), fqw.getPrice_open(), fqw.getPrice_high(), fqw.getPrice_low(),
                fqw.getPrice_lastclose(), fqw.getPrice_updown(), fqw.getPrice_updownrate(), fqw.getPrice_quotetime(),
                fqw.getP_start(), fqw.getP_middle(), fqw.getP_end(), fqw.getP_draw());
    }

    // region 更新价格

    /**
     * 刷新数据
     */
    public void refreshLists() {
        // Called through the handler after loads, so it checks that the fragment is still attached
        // before touching views.
        if (getActivity() != null) {
            listHighContainer.setVisibility(View.VISIBLE);

            //listview设置高度 - START
            ViewGroup.LayoutParams params = priceListView.getLayoutParams();
            // Sizes both lists to show every row at 35 dp each plus one extra row; for example 10
            // rows on a density-2 screen give 70 px × 11 = 770 px. Both get the same height so
            // name and price rows stay aligned.
            params.height = (DensityUtil.dip2px(getActivity(), 35.0F) * (priceList.size() + 1));
            priceListView.setLayoutParams(params);

            ViewGroup.LayoutParams params2 = priceNameListView.getLayoutParams();
            params2.height = (DensityUtil.dip2px(getActivity(), 35.0F) * (priceList.size() + 1));
            priceNameListView.setLayoutParams(params2);
            // listview设置高度 - END

            priceListAdapter.notifyDataSetChanged();
            priceNameAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 清除更新时的颜色设置
     *
     * @param index
     */
    public void clearUpdateFlag(int index) {
        // Only the row at index has its flag cleared; an index outside 0..size-1 clears nothing,
        // yet the adapter is still redrawn.
        int listsize = priceList.size();
        if (listsize > 0 && index > -1) {
            for (int i = 0; i < listsize; i++) {
                if (index == i) {
                    PriceData fqw = priceList.get(i);
                    fqw.setUdp_flag(false);
                }
            }
        }
        if (priceListAdapter != null)
            priceListAdapter.notifyDataSetChanged();
    }

    /**
     * 刷新行情数据，并通知界面刷新更新过的行
     */
    public void applyPriceUpdate(PriceData data) {
        // For each row whose code matches data's, a new quote time triggers a recompute; a
        // repeated quote time leaves the row untouched. The baseline is the previous close, for
        // example close 100 and new last 101.5 give updown 1.5 and rate 1.5 (percent). A
        // non-numeric price field throws NumberFormatException out of this method.
        if (priceList.size() > 0) {
            int flag = -1;
            int listsize = priceList.size();
            for (int i = 0; i < listsize; i++) {
                PriceData fqw = priceList.get(i);
                if (fqw.getPrice_code().equals(data.getPrice_code())) {
                    if (!fqw.getPrice_quotetime().equals(data.getPrice_quotetime())) {// 最后报价是否相同
                        fqw.setUdp_flag(true);
                        // 最新
                        double old_last = Double.parseDouble(fqw.getPrice_lastclose());
                        double new_last = Double.parseDouble(data.getPrice_last());
                        // 盘高
                        double old_high = Double.parseDouble(fqw.getPrice_high());
                        // 盘低
                        double old_low = Double.parseDouble(fqw.getPrice_low());

                        // 涨跌
                        double new_updown = new_last - old_last;
                        double new_updownrate = 0;
                        // A previous close of zero or less leaves the rate at 0, avoiding division
                        // by zero.
                        if (old_last > 0) {
                            // 涨幅
                            new_updownrate = (new_updown / old_last) * 100;
                        }

                        // The row's decimal setting "0" to "4" picks df0 to df4; null or any other
                        // value keeps df4.
                        DecimalFormat price_Decimal = Const.df4;
                        if (fqw.getPrice_Decimal() != null) {
                            if ("0".equals(fqw.getPrice_Decimal())) {
                                price_Decimal = Const.df0;// 0位小数
                            } else if ("1".equals(fqw.getPrice_Decimal())) {
                                price_Decimal = Const.df1;// 1位小数
                            } else if ("2".equals(fqw.getPrice_Decimal())) {
                                price_Decimal = Const.df2;// 2位小数
                            } else if ("3".equals(fqw.getPrice_Decimal())) {
                                price_Decimal = Const.df3;// 3位小数
                            } else if ("4".equals(fqw.getPrice_Decimal())) {
                                price_Decimal = Const.df4;// 4位小数
                            }
                        }

                        // 涨跌
                        String updown_str = String.valueOf(price_Decimal.format(new_updown));
                        fqw.setPrice_updown(updown_str);
                        // 涨幅
                        String updownrate_str = String.valueOf(Const.df2.format(new_updownrate));
                        fqw.setPrice_updownrate(updownrate_str);
                        // 最新时间
                        fqw.setPrice_quotetime(data.getPrice_quotetime());
                        // 最新
                        fqw.setPrice_last(String.valueOf(price_Decimal.format(new_last)));
                        // 盘高
                        if (new_last > old_high) {
                            fqw.setPrice_high(String.valueOf(price_Decimal.format(new_last)));
                        }
                        // 盘低
                        if (new_last < old_low) {
                            fqw.setPrice_low(String.valueOf(price_Decimal.format(new_last)));
                        }
                        // Color codes follow the sign of the change: 0 up, 1 down, 2 flat, and
                        // text and background get the same code.
                        int textColor = 0, bgColor = 0;
                        // 字体颜色
                        textColor = new_updown > 0 ? 0 : new_updown < 0 ? 1 : 2;
                        // 背景
                        bgColor = new_updown > 0 ? 0 : new_updown < 0 ? 1 : 2;

                        // 最新
                        fqw.setLast_textcolor(textColor);
                        fqw.setLast_bgcolor(bgColor);
                        // 涨跌
                        fqw.setUpdown_textcolor(textColor);
                        fqw.setUpdown_bgcolor(bgColor);
                        // 涨幅
                        fqw.setUpdownrate_textcolor(textColor);
                        fqw.setUpdownrate_bgcolor(bgColor);

                        // 开盘
                        double Open = Double.parseDouble(fqw.getPrice_open());
                        // Open, high and low are colored by comparison with the previous close,
                        // and high and low use the values read before this update may have raised
                        // or lowered them.
                        int open_textcolor = Open > old_last ? 0 : Open < old_last ? 1 : 2;
                        // 背景
                        int open_bgcolor = Open > old_last ? 0 : Open < old_last ? 1 : 2;
                        // 开盘价字体颜色
                        fqw.setOpen_textcolor(open_textcolor);
                        // 开盘价背景颜色
                        fqw.setOpen_bgcolor(open_bgcolor);

                        // 盘高
                        int High_textcolor = old_high > old_last ? 0 : old_high < old_last ? 1 : 2;
                        int High_bgcolor = old_high > old_last ? 0 : old_high < old_last ? 1 : 2;
                        fqw.setHigh_textcolor(High_textcolor);
                        fqw.setHigh_bgcolor(High_bgcolor);

                        // 盘低
                        int Low_textcolor = old_low > old_last ? 0 : old_low < old_last ? 1 : 2;
                        int Low_bgcolor = old_low > old_last ? 0 : old_low < old_last ? 1 : 2;
                        fqw.setLow_textcolor(Low_textcolor);
                        fqw.setLow_bgcolor(Low_bgcolor);
                        // Only the last matching row index is kept, so if several rows share a
                        // code all are updated but only that one is passed on for the timed
                        // highlight reset.
                        flag = i;
                    }
                }
            }

            // Message 891 makes the handler redraw the list and, with arg1 not -1, schedule 892 to
            // clear the highlight 800 ms later.
            if (flag != -1) {
                Message msg = uiHandler.obtainMessage();
                msg.what = 891; // 刷新行情界面
                msg.arg1 = flag;
                uiHandler.sendMessage(msg);
            }
        }
    }

    // endregion

    private DecimalFormat[] decimalFormats = { Const.df0, Const.df1, Const.df2, Const.df3, Const.df4 };

    /**
     * Links the header and body scroll views to each other so they scroll together; if either is
     * absent from the layout, syncMode becomes syncOn and no linking is done, so setScrollView is
     * only called on two non-null views.
     */
    private void setupScrollViews(View view) {
        headerScroll = (SyncHorizontalScrollView) view.findViewById(R.id.scrollListHead);
        bodyScroll = (SyncHorizontalScrollView) view.findViewById(R.id.scrollList);
        if (headerScroll == null || bodyScroll == null)
            syncMode = syncOn;

        if (syncMode == syncOff) {
            headerScroll.setSmoothScrollingEnabled(true);
            bodyScroll.setSmoothScrollingEnabled(true);
            headerScroll.setScrollView(bodyScroll);
            bodyScroll.setScrollView(headerScroll);
        }
    }

    /**
     * Both lists share priceList through their adapters, and both click listeners route to
     * showPriceDetail with the tapped position.
     */
    private void initViews(View view) {
        listHighContainer = (LinearLayout) view.findViewById(R.id.listHigh);
        priceNameListView = (ListView) view.findViewById(R.id.priceNameListView);
        priceListView = (ListView) view.findViewById(R.id.priceListView);
        priceListAdapter = new PriceListAdapter(this);
        priceListView.setAdapter(priceListAdapter);
        priceNameAdapter = new PriceNameAdapter(this);
        priceNameListView.setAdapter(priceNameAdapter);

        priceListView.setOnItemClickListener(new PriceListClickListener(this));

        priceNameListView.setOnItemClickListener(new PriceNameClickListener(this));
    }

    /**
     * On API 11 and above the task runs on the shared thread pool so it does not queue behind
     * other AsyncTasks; only params[0] is read, so the trailing nulls are ignored.
     */
    private void startLoad(String code) {
        AsyncTask<String, String, Void> taskLoad = new LoadPriceTask(this);
        if (Build.VERSION.SDK_INT >= 11) {
            taskLoad.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, code, null, null);
        } else {
            taskLoad.execute(code, null, null);
        }

    }

    /**
     * The host activity must implement both LoadingListener and ResultListener; otherwise
     * attaching fails with a ClassCastException naming the activity.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            // Fragment宿主必须实现的接口
            selectionListener = (LoadingListener) activity;
            loadListener = (ResultListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString() + " must implement OnItemSelectedListener,LoadDataListener");
        }
    }

    /**
     * Created with the fragment, so its implicit Handler() constructor binds it to the Looper of
     * the thread constructing the fragment, normally the UI thread, which is where every message
     * code is handled.
     */
    final Handler uiHandler = new PriceListHandler(this);

    /**
     * Lets LoadPriceTask's background thread post plain codes such as 900 and 902 for handling on
     * the handler's thread.
     */
    final void sendUiMessage(int code) {
        uiHandler.sendEmptyMessage(code);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Requires arguments holding "selected" and "controller". initViews must run before
        // startLoad, because LoadPriceTask's onPreExecute runs immediately on this thread and
        // hides listHighContainer.
        greenColor = getActivity().getResources().getColor(R.color.green_500);
        this.inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        priceColors = new int[] { getResources().getColor(R.color.up_color),
                getResources().getColor(R.color.down_color), getResources().getColor(R.color.even_color) };
        selectedCodes = this.getArguments().getString("selected");
        controller = this.getArguments().getString("controller");

        View view = inflater.inflate(R.layout.pricelist_fg, container, false);

        // An empty list gives both adapters zero rows until the first load replaces it.
        priceList = new ArrayList<PriceData>();
        // Kept for the QuoteService that onResume creates.
        requestHelper = new DataFetcher();

        setupScrollViews(view);
        initViews(view);
        startLoad(selectedCodes);

        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Stops the QuoteService that onResume created; the lifecycle always runs onResume before
     * onPause, so it is set by then.
     */
    @Override
    public void onPause() {
        super.onPause();
        priceUpdater.stop();
    }

    /**
     * Custom mode with non-empty codes reloads the codes from CustomPriceDao and starts another
     * load, so saved-code edits show up on return; list mode updates the exchange code itself. In
     * custom mode with empty codes, or any other controller, update_codes stays "".
     */
    @Override
    public void onResume() {
        super.onResume();

        String update_codes = "";// 定时更新行情的code变量
        if ("custom".equals(controller)) {// 如果是自定义，这里控制如果为空
            if (!"".equals(selectedCodes)) {
                CustomPriceDao dao = new CustomPriceDao(getActivity());
                update_codes = dao.getCodes();// 截取排重，为了行情定时更新服务
                selectedCodes = dao.getCustomPriceSummary();
                dao.close();
                // 加载行情
                startLoad(selectedCodes);
            }
        } else if ("list".equals(controller)) {
            update_codes = selectedCodes;
        }

        // A new QuoteService is built on every resume and given uiHandler, whose 903 case applies
        // each received quote through applyPriceUpdate.
        priceUpdater = new QuoteService(update_codes, null, requestHelper, uiHandler);
        AppUtil.init();
        priceUpdater.resume();// 恢复更新
    }
}
