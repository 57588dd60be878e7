/*
 * Downloads market data over HTTP GET and turns JSON arrays into model lists: fetchKDataList
 * builds KData chart points, and fetchPriceList builds PriceData quotes with formatted prices,
 * change figures and colour codes. Both read the whole body, parse it as a JSONArray and map each
 * object's fields through getJsonString. The caught errors are printed, and the list built so far
 * is returned. parseFloat and formatTime are lenient helpers that fall back to 0 and "" on bad
 * input.
 */
package com.fx678.finace.util;

import com.fx678.finace.data.Const;
import com.fx678.finace.data.KData;
import com.fx678.finace.data.PriceData;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

// 获取走势图和实时数据
public class MarketDataFetcher {

    /**
     * 根据键获取json数组中的值
     *
     * @param jsonobject
     * @param keystr
     * @return
     */
    private String getJsonString(JSONObject jsonobject, String keystr) {
        // Any lookup failure, such as a missing key, yields "" instead of an exception, so the
        // later fields still get filled.
        String str = "";
        try {
            str = jsonobject.getString(keystr);
        } catch (JSONException e) {
        }
        return str;
    }
    
    /**
     * 获取实时走势图数据
     * 
     * @param url
     * @return
     */
    public List<KData> fetchKDataList(String url) {
        List<KData> allkdatalist = new ArrayList<KData>();
        HttpGet httpGet = new HttpGet(url);
        // A new DefaultHttpClient is created per call, with no timeouts set here.
        HttpClient httpClient = new DefaultHttpClient();
        try {
            HttpResponse httpResponse = httpClient.execute(httpGet);
            // Any status other than 200 skips parsing and returns the empty list.
            if (httpResponse.getStatusLine().getStatusCode() == 200) {

                StringBuilder responseBuilder = new StringBuilder();
                BufferedReader streamReader = new BufferedReader(
                        new InputStreamReader(httpResponse.getEntity().getContent()));

                // 读取HTTP响应内容
                String inputStr;
                // readLine drops line breaks, so lines are joined directly; JSON needs no newlines
                // to parse.
                while ((inputStr = streamReader.readLine()) != null) {
                    responseBuilder.append(inputStr);
                }
                // The body must be a top-level JSON array; an object or malformed text raises
                // JSONException, and the method returns what it has, here an empty list.
                JSONArray dataJSONArray = new JSONArray(responseBuilder.toString());
                for (int i = 0; i < dataJSONArray.length(); i++) {
                    KData kdata = new KData();
                    JSONObject dataJSON = (JSONObject) dataJSONArray.get(i);
                    kdata.setK_timeLong(getJsonString(dataJSON, "UpdateTime"));
                    // UpdateTime is kept raw and is also converted by formatTime, which treats it
                    // as seconds; see formatTime for an example.
                    kdata.setK_date(formatTime(kdata.getK_timeLong()));
                    kdata.setK_close(getJsonString(dataJSON, "Close"));
                    kdata.setK_open(getJsonString(dataJSON, "Open"));
                    kdata.setK_high(getJsonString(dataJSON, "High"));
                    kdata.setK_low(getJsonString(dataJSON, "Low"));
                    kdata.setK_volume(getJsonString(dataJSON, "Volume"));
                    allkdatalist.add(kdata);
                }
            }
        } catch (ClientProtocolException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // If parsing fails midway, the entries built before the failure stay in the list.
        return allkdatalist;
    }

    /**
     * 解析行情中心实时数据
     *
     * @param url    请求URL
     * @return
     */
    public List<PriceData> fetchPriceList(String url) {
        DecimalFormat df;
        List<PriceData> priceList = new ArrayList<PriceData>();
        HttpGet httpGet = new HttpGet(url);
        HttpClient httpClient = new DefaultHttpClient();
        try {
            HttpResponse httpResponse = httpClient.execute(httpGet);
            if (httpResponse.getStatusLine().getStatusCode() == 200) {

                StringBuilder responseBuilder = new StringBuilder();
                BufferedReader streamReader = new BufferedReader(
                        new InputStreamReader(httpResponse.getEntity().getContent()));
                // 读取HTTP响应内容
                String inputStr;
                while ((inputStr = streamReader.readLine()) != null) {
                    responseBuilder.append(inputStr);
                }

                // Trimmed first so that surrounding whitespace cannot break the array parse.
                JSONArray dataJSONArray = new JSONArray(responseBuilder.toString().trim());

                for (int i = 0; i < dataJSONArray.length(); i++) {
                    PriceData price = new PriceData();
                    JSONObject priceJSON = (JSONObject) dataJSONArray.get(i);
                    price.setPrice_quotetime(getJsonString(priceJSON, "QuoteTime"));
                    price.setPrice_Decimal(getJsonString(priceJSON, "Decimal"));
                    // Reset to df4 for each entry so that one entry's choice never carries into
                    // the next; Decimal "2" picks Const.df2, while "5" or any other unlisted value
                    // keeps df4.
                    df = Const.df4;
                    if (price.getPrice_Decimal() != null) {
                        if ("0".equals(price.getPrice_Decimal())) {
                            df = Const.df0;
                        } else if ("1".equals(price.getPrice_Decimal())) {
                            df = Const.df1;
                        } else if ("2".equals(price.getPrice_Decimal())) {
                            df = Const.df2;
                        } else if ("3".equals(price.getPrice_Decimal())) {
                            df = Const.df3;
                        } else if ("4".equals(price.getPrice_Decimal())) {
                            df = Const.df4;
                        }
                    }
                    price.setPrice_name(getJsonString(priceJSON, "Name"));
                    price.setPrice_code(getJsonString(priceJSON, "Code"));

                    // 以下是实时数据
                    price.setPriceTTJAmplitude(getJsonString(priceJSON, "Amplitude"));
                    // An empty or missing numeric field makes parseDouble throw
                    // NumberFormatException, which ends the list at this entry.
                    price.setPrice_open(String.valueOf(df.format(Double.parseDouble(getJsonString(priceJSON, "Open")))));
                    price.setPrice_high(String.valueOf(df.format(Double.parseDouble(getJsonString(priceJSON, "High")))));
                    price.setPrice_last(String.valueOf(df.format(Double.parseDouble(getJsonString(priceJSON, "Last")))));
                    price.setPrice_low(String.valueOf(df.format(Double.parseDouble(getJsonString(priceJSON, "Low")))));
                    price.setPrice_lastclose(String.valueOf(df.format(Double
                            .parseDouble(getJsonString(priceJSON, "LastClose")))));
                    price.setPriceTTJbuy(String.valueOf(df.format(Double.parseDouble(getJsonString(priceJSON, "Buy")))));
                    price.setPriceTTJsell(String.valueOf(df.format(Double.parseDouble(getJsonString(priceJSON, "Sell")))));
                    // Start, Middle, End and Draw are copied as raw strings.
                    price.setP_start(getJsonString(priceJSON, "Start"));
                    price.setP_middle(getJsonString(priceJSON, "Middle"));
                    price.setP_end(getJsonString(priceJSON, "End"));
                    price.setP_draw(getJsonString(priceJSON, "Draw"));

                    // 额外数据
                    float lastClose = parseFloat(price.getPrice_lastclose());
                    // The change is worked out from the already formatted strings via the lenient
                    // parseFloat, so the display rounding is what gets subtracted: Last 105.50 and
                    // LastClose 100.00 give updown 5.5 and updownrate 5.5.
                    float updown = parseFloat(price.getPrice_last()) - lastClose;
                    float updownrate = 0;
                    // A LastClose of 0 or below, including one parseFloat could not read, leaves
                    // the rate at 0 instead of dividing by zero.
                    if (lastClose > 0) {
                        updownrate = updown / lastClose * 100;
                    }
                    price.setPrice_updown(String.valueOf(df.format(updown)));
                    // The rate always goes through Const.df2, whatever the entry's Decimal.
                    price.setPrice_updownrate(String.valueOf(Const.df2.format(updownrate)));
                    // Colour code: 0 when the price rose against LastClose, 1 when it fell, and 2
                    // when unchanged; the same code goes to the last, change and rate fields.
                    int tmpcolor = 2;
                    if (updown > 0) {
                        tmpcolor = 0;
                    } else if (updown < 0) {
                        tmpcolor = 1;
                    }
                    price.setLast_textcolor(tmpcolor);
                    price.setLast_bgcolor(tmpcolor);
                    price.setUpdown_textcolor(tmpcolor);
                    price.setUpdown_bgcolor(tmpcolor);
                    price.setUpdownrate_textcolor(tmpcolor);
                    price.setUpdownrate_bgcolor(tmpcolor);

                    tmpcolor = 2;
                    // Open, high and low are each compared with LastClose the same way, after
                    // reading back their formatted strings; a string that Double.parseDouble
                    // cannot read throws NumberFormatException and ends the list here.
                    double open = Double.parseDouble(price.getPrice_open());
                    if (open > lastClose) {
                        tmpcolor = 0;
                    } else if (open < lastClose) {
                        tmpcolor = 1;
                    }
                    price.setOpen_textcolor(tmpcolor);
                    price.setOpen_bgcolor(tmpcolor);

                    tmpcolor = 2;
                    double high = Double.parseDouble(price.getPrice_high());
                    if (high > lastClose) {
                        tmpcolor = 0;
                    } else if (high < lastClose) {
                        tmpcolor = 1;
                    }
                    price.setHigh_textcolor(tmpcolor);
                    price.setHigh_bgcolor(tmpcolor);

                    tmpcolor = 2;
                    double low = Double.parseDouble(price.getPrice_low());
                    if (low > lastClose) {
                        tmpcolor = 0;
                    } else if (low < lastClose) {
                        tmpcolor = 1;
                    }
                    price.setLow_textcolor(tmpcolor);
                    price.setLow_bgcolor(tmpcolor);

                    // Entries keep the response order.
                    priceList.add(price);
                }
            }
        } catch (ClientProtocolException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return priceList;
    }
    
    /**
     * 转换字符串为float类型数据
     *
     * @param floatStr
     * @return
     */
    public float parseFloat(String floatStr) {
        // Returns 0 for anything Float.valueOf rejects, including null and "": for example, "abc"
        // gives 0 while "1.25" gives 1.25.
        float floatResult = 0;
        try {
            floatResult = Float.valueOf(floatStr);
        } catch (Exception e) {
        }
        return floatResult;
    }

    /**
     * MM/dd/yyyy HH:mm:ss
     *
     * @param dateStr
     * @return
     */
    public String formatTime(String dateStr) {
        // Treats dateStr as whole seconds since the epoch: appending "000" turns "1400000000" into
        // 1400000000000 ms, formatted in GMT+8. A null or non-numeric input yields "".
        String retStr = "";
        try {
            // Built per call; SimpleDateFormat is not thread-safe, so this keeps concurrent calls
            // apart.
            SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss");
            sdf.setTimeZone(TimeZone.getTimeZone("GMT+8"));
            Long lg = Long.valueOf(dateStr + "000");
            retStr = sdf.format(new Date(lg));
        } catch (Exception e) {
        }
        return retStr;
    }
	
}
