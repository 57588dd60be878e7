/*
 * Talks over HTTP to a simulated-trading server whose host is read from TradingPrefs for one
 * exchange code, and to a fixed service for registration and password recovery. Login, activation,
 * order and logout actions post a single form field holding pipe-joined values run through encode
 * to index.aspx on port 8078. Prices, user data and order lists are fetched by GET from port 8086
 * through one shared HttpClient, and the latest response is kept in lastResponse. Registration and
 * password recovery instead send plain form fields signed with an MD5 key. Every request blocks on
 * the network and catches its own exceptions, reporting failure as an empty string or list;
 * activate instead returns "Exception" when an exception is caught.
 */
package com.fx678.finace.trading.common;

import android.content.Context;
import android.util.Base64;

import com.fx678.finace.trading.model.TradingPrefs;
import com.fx678.finace.util.Md5Util;
import com.fx678.finace.util.TimeUtils;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;

public class TradingClient {

  /**
   * Prefix for every server URL built in the constructor, so all of these requests use plain HTTP.
   */
  private String scheme = "http://";

  public String placeOrderUrl;
  public String indexUrl;
  public String orderQueryUrl;

  private String priceUrl;
  private String userDataUrl;
  /**
   * Only the GET methods write this field, and each GET overwrites it, so concurrent GETs on one
   * instance would replace each other's response.
   */
  private HttpResponse lastResponse;
  private String orderDataUrl;


  /**
   * Only the GET methods use this client; each POST method creates its own DefaultHttpClient
   * instead.
   */
  private HttpClient httpClient;

  /**
   * The host is read here once, so a changed host setting takes effect only in a new instance. The
   * data GET endpoints end in a query prefix that the callers complete. placeOrderUrl and indexUrl
   * hold the same index.aspx URL, and every POST except register and findPassword goes there.
   */
  public TradingClient(Context ctx, String exCode) {
    httpClient = new DefaultHttpClient();

    priceUrl = scheme + TradingPrefs.getSimuTradingIp(ctx, exCode)
            + ":8086/getnewpriceall.aspx";

    userDataUrl = scheme + TradingPrefs.getSimuTradingIp(ctx, exCode)
            + ":8086/getuserdata.aspx?userid=";

    orderDataUrl = scheme + TradingPrefs.getSimuTradingIp(ctx, exCode)
            + ":8086/getorderdata.aspx?userid=";

    placeOrderUrl = scheme + TradingPrefs.getSimuTradingIp(ctx, exCode)
            + ":8078/index.aspx?";

    indexUrl = scheme + TradingPrefs.getSimuTradingIp(ctx, exCode)
            + ":8078/index.aspx?";

    orderQueryUrl = scheme + TradingPrefs.getSimuTradingIp(ctx, exCode)
            + ":8086/getorderdata.aspx?";

  }

  // Base64-encodes the text, swaps the case of every letter and reverses the result.
  private String encode(String toEnc) {
    // Flag 0 is Base64.DEFAULT, which wraps lines at 76 characters and ends with a newline, so the
    // reversed result starts with a newline. Example: "ab" becomes "YWI=\n", swapCase gives
    // "ywi=\n", and reversing gives "\n=iwy". getBytes uses the platform default charset.
    return new StringBuffer(swapCase(Base64.encodeToString(toEnc.getBytes(),0))).reverse().toString();
  }

  /**
   * Uppercase letters become lowercase and all other letters become uppercase. Digits, "+", "/"
   * and "=" stay the same, because both of their case forms equal the original.
   */
  public String swapCase(String inStr) {
    char[] a = inStr.toUpperCase().toCharArray();
    char[] b = inStr.toLowerCase().toCharArray();
    StringBuffer strReturn = new StringBuffer(inStr.length());
    char c1;

    for (int i = 0; i < inStr.length(); i++) {
      c1 = inStr.charAt(i);

      // A character equal to its uppercase form is either uppercase or has no case, so its
      // lowercase form is taken. Indexing a and b by i relies on case mapping keeping the length,
      // which holds for the ASCII Base64 alphabet.
      if (c1 == a[i])
        strReturn.append(b[i]);
      else
        strReturn.append(a[i]);
    }

    return strReturn.toString();
  }




  /**
   * Returns the raw reply text unparsed; callers must interpret it, for example with
   * ErrorMessages.
   */
  public String login(String code, String pwd) {
    return postCredentials(indexUrl, code, pwd);
  }


  /**
   * Both credentials travel in one "login" field holding encode("userid|pswd"). The values are
   * joined with "|" and are not escaped.
   */
  public String postCredentials(String url, String userid, String pswd) {

    HttpPost httppost = new HttpPost(url);

    String plain = userid + "|" + pswd;

    String reply = "";

    try {
      List<NameValuePair> params = new ArrayList<NameValuePair>(1);
      params.add(new BasicNameValuePair("login", encode(plain)));

      httppost.addHeader("Context-Type", "text/html");
      httppost.addHeader("charset", "UTF-8");
      httppost.setEntity(new UrlEncodedFormEntity(params, "utf-8"));



    } catch (Exception e) {
    }
    // If building the entity failed above, that error was swallowed and the request is still sent,
    // without the body.
    try {
      // A new client per request means each POST shares no connections or cookies with the GET
      // methods or with other POSTs.
      HttpResponse httpResp = new DefaultHttpClient().execute(httppost);
      int code = httpResp.getStatusLine().getStatusCode();
      // Any status other than 200 leaves reply empty, so an empty string stands for both HTTP
      // errors and exceptions.
      if (code == 200) {

        StringBuilder sb = new StringBuilder();

        BufferedReader reader = new BufferedReader(new InputStreamReader(
                httpResp.getEntity().getContent()));

        String line = reader.readLine();

        // Lines are joined with no separator, so line breaks in the reply are lost.
        while (null != line) {
          sb.append(line);
          line = reader.readLine();
        }

        reply = sb.toString();

      }

    } catch (Exception e) {
      e.printStackTrace();
    }
    // reply is assigned only after the whole body has been read, so a failure partway through the
    // read also yields "".
    return reply;
  }




  public String register(String userName, String password, String exCode, String time)
  {
    // The signature is the MD5 of the password, the last six characters of time, and a fixed
    // string. The same time string is also sent as a field below.
    String key = Md5Util.md5(password+ TimeUtils.lastSixChars(time)+"SIGNING_KEY_PLACEHOLDER");

    // This is a fixed endpoint, unlike the constructor URLs, so it does not depend on the exchange
    // host setting.
    String registerUrl = "http://api.example/society/simulated_trade//register.php?";

    String resultstr = "";
    HttpPost httppost = new HttpPost(registerUrl);
    try {
      List<NameValuePair> params = new ArrayList<NameValuePair>(1);
      params.add(new BasicNameValuePair("user_id", userName));
      // The password is sent as plain form text in "token", not passed through encode; only key is
      // hashed.
      params.add(new BasicNameValuePair("token", password));
      params.add(new BasicNameValuePair("excode",exCode));
      params.add(new BasicNameValuePair("time", time));
      params.add(new BasicNameValuePair("key",key));
      httppost.addHeader("Context-Type", "text/html");
      httppost.addHeader("charset", "UTF-8");
      httppost.setEntity(new UrlEncodedFormEntity(params, "utf-8"));
    } catch (Exception e) {
    }
    try {
      HttpResponse httpResp = new DefaultHttpClient().execute(httppost);
      int code = httpResp.getStatusLine().getStatusCode();
      if (code == 200) {

        StringBuilder sb = new StringBuilder();

        BufferedReader reader = new BufferedReader(new InputStreamReader(
                httpResp.getEntity().getContent()));

        String line = reader.readLine();

        while (null != line) {
          sb.append(line);
          line = reader.readLine();
        }

        resultstr = sb.toString();

      }

    } catch (Exception e) {
    }

    // Exceptions in this method are swallowed without logging, so a failure shows only as an empty
    // result.
    return resultstr;

  }





  /**
   * Joins the seven values with "|" in parameter order and posts the result as the "placeorder"
   * field. The other overloads append orderType, orderNum and limitPrice in that order. A null
   * argument becomes the text "null" through string concatenation.
   */
  public String placeOrder(String userid, String index, String LxFlag,
                           String handsStr, String onePrice, String twoPrice,
                           String opFlag) {

    String plain = userid + "|" + index + "|" + LxFlag + "|"
            + handsStr + "|" + onePrice + "|" + twoPrice + "|" + opFlag;
    HttpPost httppost = new HttpPost(placeOrderUrl);

    String reply = "";

    try {
      List<NameValuePair> params = new ArrayList<NameValuePair>(1);
      params.add(new BasicNameValuePair("placeorder", encode(plain)));

      httppost.addHeader("Context-Type", "text/html");
      httppost.addHeader("charset", "UTF-8");
      httppost.setEntity(new UrlEncodedFormEntity(params, "utf-8"));

    } catch (Exception e) {
    }
    try {
      HttpResponse httpResp = new DefaultHttpClient().execute(httppost);
      int code = httpResp.getStatusLine().getStatusCode();
      if (code == 200) {

        StringBuilder sb = new StringBuilder();

        BufferedReader reader = new BufferedReader(new InputStreamReader(
                httpResp.getEntity().getContent()));

        String line = reader.readLine();

        while (null != line) {
          sb.append(line);
          line = reader.readLine();
        }

        reply = sb.toString();

      }

    } catch (Exception e) {
    }
    return reply;
  }

  /**
   * Adds OrdType as an eighth field. The payload and the endpoint are the same as in placeOrder2.
   */
  public String placeOrder(String userid, String index, String LxFlag,
                           String handsStr, String onePrice, String twoPrice,
                           String opFlag, String OrdType) {

    String plain = userid + "|" + index + "|" + LxFlag + "|"
            + handsStr + "|" + onePrice + "|" + twoPrice + "|" + opFlag + "|" + OrdType;

    HttpPost httppost = new HttpPost(placeOrderUrl);
    String reply = "";

    try {

      List<NameValuePair> params = new ArrayList<NameValuePair>(1);
      params.add(new BasicNameValuePair("placeorder", encode(plain)));

      httppost.addHeader("Context-Type", "text/html");
      httppost.addHeader("charset", "UTF-8");
      httppost.setEntity(new UrlEncodedFormEntity(params, "utf-8"));
    } catch (Exception e) {
    }

    try {
      HttpResponse httpResp = new DefaultHttpClient().execute(httppost);
      int code = httpResp.getStatusLine().getStatusCode();
      if (code == 200) {

        StringBuilder sb = new StringBuilder();

        BufferedReader reader = new BufferedReader(new InputStreamReader(
                httpResp.getEntity().getContent()));

        String line = reader.readLine();

        while (null != line) {
          sb.append(line);
          line = reader.readLine();
        }

        reply = sb.toString();

      }

    } catch (Exception e) {
    }
    return reply;
  }

  /**
   * Adds orderNum after orderType as a ninth field.
   */
  public String placeOrder(String userid, String index, String LxFlag,
                           String handsStr, String onePrice, String twoPrice,
                           String opFlag, String orderType, String orderNum) {

    String plain = userid + "|" + index + "|" + LxFlag + "|"
        + handsStr + "|" + onePrice + "|" + twoPrice + "|" + opFlag + "|" + orderType + "|" + orderNum;

    HttpPost httppost = new HttpPost(placeOrderUrl);
    String reply = "";

    try {

      List<NameValuePair> params = new ArrayList<NameValuePair>(1);
      params.add(new BasicNameValuePair("placeorder", encode(plain)));

      httppost.addHeader("Context-Type", "text/html");
      httppost.addHeader("charset", "UTF-8");
      httppost.setEntity(new UrlEncodedFormEntity(params, "utf-8"));
    } catch (Exception e) {
    }

    try {
      HttpResponse httpResp = new DefaultHttpClient().execute(httppost);
      int code = httpResp.getStatusLine().getStatusCode();
      if (code == 200) {

        StringBuilder sb = new StringBuilder();

        BufferedReader reader = new BufferedReader(new InputStreamReader(
            httpResp.getEntity().getContent()));

        String line = reader.readLine();

        while (null != line) {
          sb.append(line);
          line = reader.readLine();
        }

        reply = sb.toString();

      }

    } catch (Exception e) {
    }
    return reply;
  }

  /**
   * Adds limitPrice as a tenth field. Example: ("7","3","1","2","1.5","0","0","1","9","1.4") gives
   * "7|3|1|2|1.5|0|0|1|9|1.4" before encoding.
   */
  public String placeOrder(String userid, String index, String LxFlag,
                           String handsStr, String onePrice, String twoPrice,
                           String opFlag, String orderType, String orderNum, String limitPrice) {

    String plain = userid + "|" + index + "|" + LxFlag + "|"
        + handsStr + "|" + onePrice + "|" + twoPrice + "|" + opFlag + "|" + orderType + "|" + orderNum + "|" + limitPrice;
    HttpPost httppost = new HttpPost(placeOrderUrl);
    String reply = "";

    try {

      List<NameValuePair> params = new ArrayList<NameValuePair>(1);
      params.add(new BasicNameValuePair("placeorder", encode(plain)));

      httppost.addHeader("Context-Type", "text/html");
      httppost.addHeader("charset", "UTF-8");
      httppost.setEntity(new UrlEncodedFormEntity(params, "utf-8"));
    } catch (Exception e) {
    }

    try {
      HttpResponse httpResp = new DefaultHttpClient().execute(httppost);
      int code = httpResp.getStatusLine().getStatusCode();
      if (code == 200) {

        StringBuilder sb = new StringBuilder();

        BufferedReader reader = new BufferedReader(new InputStreamReader(
            httpResp.getEntity().getContent()));

        String line = reader.readLine();

        while (null != line) {
          sb.append(line);
          line = reader.readLine();
        }

        reply = sb.toString();

      }

    } catch (Exception e) {
    }
    return reply;
  }

  /**
   * Each response line becomes one list element. A non-200 status, or a failure before reading
   * starts, gives an empty list. If reading fails partway, the lines already read stay in the
   * list.
   */
  public ArrayList<String> fetchPrices() {
    ArrayList<String> prices = new ArrayList<String>();

    try {

      HttpGet httpRequest = new HttpGet(priceUrl);

      lastResponse = httpClient.execute(httpRequest);

      if (lastResponse.getStatusLine().getStatusCode() == 200) {

        StringBuilder builder = new StringBuilder();

        BufferedReader reader = new BufferedReader(new InputStreamReader(
                lastResponse.getEntity().getContent()));

        String line = reader.readLine();


        while (null != line) {
          builder.append(line);
          prices.add(line);
          line = reader.readLine();

        }

      }

    } catch (Exception e) {
      e.printStackTrace();
    }

    return prices;

  }

  /**
   * id is appended to userDataUrl without URL encoding, so it must already be safe to use in a
   * query. On any failure the method returns "".
   */
  public String getUserData(String id) {

    String s = "";

    try {

      HttpGet httpRequest = new HttpGet(userDataUrl + id);

      lastResponse = httpClient.execute(httpRequest);

      if (lastResponse.getStatusLine().getStatusCode() == 200) {

        StringBuilder builder = new StringBuilder();

        BufferedReader reReader = new BufferedReader(new InputStreamReader(
                lastResponse.getEntity().getContent()));

        String sline = reReader.readLine();

        while (null != sline) {
          builder.append(sline);
          sline = reReader.readLine();
        }

        s = builder.toString();
        // Trimming removes leading and trailing whitespace that the line join keeps.
        s = s.trim();

      }

    } catch (Exception e) {
      e.printStackTrace();
    }

    return s;

  }



  //找回密码
  public String findPassword(String phoneNumber, String password, String exCode, String time)
  {
    // Uses the same signing scheme and fields as register, with the phone number sent as user_id;
    // only the endpoint differs.
    String key = Md5Util.md5(password+TimeUtils.lastSixChars(time)+"SIGNING_KEY_PLACEHOLDER");

    String findPasswordUrl = "http://api.example/society/simulated_trade//find_password.php?";

    String resultstr = "";
    HttpPost httppost = new HttpPost(findPasswordUrl);
    try {
      List<NameValuePair> params = new ArrayList<NameValuePair>(1);
      params.add(new BasicNameValuePair("user_id", phoneNumber));
      params.add(new BasicNameValuePair("token", password));
      params.add(new BasicNameValuePair("excode",exCode));
      params.add(new BasicNameValuePair("time", time));
      params.add(new BasicNameValuePair("key",key));
      httppost.addHeader("Context-Type", "text/html");
      httppost.addHeader("charset", "UTF-8");
      httppost.setEntity(new UrlEncodedFormEntity(params, "utf-8"));
    } catch (Exception e) {
    }
    try {
      HttpResponse httpResp = new DefaultHttpClient().execute(httppost);
      int code = httpResp.getStatusLine().getStatusCode();
      if (code == 200) {

        StringBuilder sb = new StringBuilder();

        BufferedReader reader = new BufferedReader(new InputStreamReader(
                httpResp.getEntity().getContent()));

        String line = reader.readLine();

        while (null != line) {
          sb.append(line);
          line = reader.readLine();
        }

        resultstr = sb.toString();

      }

    } catch (Exception e) {
    }

    return resultstr;
  }

  /**
   * Builds the same eight-field payload as the eight-argument placeOrder and posts it to the same
   * URL.
   */
  public String placeOrder2(String userid, String index, String LxFlag,
      String handsStr, String onePrice, String twoPrice,
      String opFlag, String orderType) {

    String plain = userid + "|" + index + "|" + LxFlag + "|"
        + handsStr + "|" + onePrice + "|" + twoPrice + "|" + opFlag + "|" + orderType;
    HttpPost httppost = new HttpPost(placeOrderUrl);
    String reply = "";

    try {

      List<NameValuePair> params = new ArrayList<NameValuePair>(1);
      params.add(new BasicNameValuePair("placeorder", encode(plain)));

      httppost.addHeader("Context-Type", "text/html");
      httppost.addHeader("charset", "UTF-8");
      httppost.setEntity(new UrlEncodedFormEntity(params, "utf-8"));
    } catch (Exception e) {
    }

    try {
      HttpResponse httpResp = new DefaultHttpClient().execute(httppost);
      int code = httpResp.getStatusLine().getStatusCode();
      if (code == 200) {

        StringBuilder sb = new StringBuilder();

        BufferedReader reader = new BufferedReader(new InputStreamReader(
            httpResp.getEntity().getContent()));

        String line = reader.readLine();

        while (null != line) {
          sb.append(line);
          line = reader.readLine();
        }

        reply = sb.toString();

      }

    } catch (Exception e) {
    }
    return reply;
  }

  /**
   * Reads the reply the same way fetchPrices does: one list element per line, with partial results
   * kept if reading fails partway.
   */
  public ArrayList<String> fetchOrders(String userid, String type) {

    // Example: userid "42" and type "1" give ".../getorderdata.aspx?userid=42&type=1&from=1". The
    // values are appended as they are, without URL encoding.
    final String url = orderDataUrl + userid + "&type=" + type + "&from=1";
    ArrayList<String> orders = new ArrayList<String>();

    try {

      HttpGet httpRequest = new HttpGet(url);

      lastResponse = httpClient.execute(httpRequest);

      if (lastResponse.getStatusLine().getStatusCode() == 200) {

        StringBuilder builder = new StringBuilder();

        BufferedReader reader = new BufferedReader(new InputStreamReader(
                lastResponse.getEntity().getContent()));

        String line = reader.readLine();

        while (null != line) {
          builder.append(line);
          orders.add(line);
          line = reader.readLine();
        }

      }

    } catch (Exception e) {
      e.printStackTrace();
    }

    return orders;

  }

  /**
   * xmd5 is encoded on its own, not joined with other values, and is sent as the "logout" field to
   * the order endpoint.
   */
  public String logout(String xmd5) {

    String reply = "";

    HttpPost httppost = new HttpPost(placeOrderUrl);

    try {
      List<NameValuePair> params = new ArrayList<NameValuePair>(1);
      params.add(new BasicNameValuePair("logout", encode(xmd5)));

      httppost.addHeader("Context-Type", "text/html");
      httppost.addHeader("charset", "UTF-8");

      httppost.setEntity(new UrlEncodedFormEntity(params, "utf-8"));
    } catch (Exception e) {
    }

    try {
      HttpResponse httpResp = new DefaultHttpClient().execute(httppost);
      int code = httpResp.getStatusLine().getStatusCode();
      if (code == 200) {

        StringBuilder sb = new StringBuilder();

        BufferedReader reader = new BufferedReader(new InputStreamReader(
                httpResp.getEntity().getContent()));

        String line = reader.readLine();

        while (null != line) {
          sb.append(line);
          line = reader.readLine();
        }

        reply = sb.toString();

      }

    } catch (Exception e) {
    }

    return reply;

  }

  /**
   * Posts encode("userid|pswd") as the "active" field, with the same layout as the login
   * credentials but a different field name and URL.
   */
  public String activate(String userid, String pswd) {
    String plain = userid + "|" + pswd;

    HttpPost httppost = new HttpPost(placeOrderUrl);
    String reply = "";
    try {

      List<NameValuePair> params = new ArrayList<NameValuePair>(1);
      params.add(new BasicNameValuePair("active", encode(plain)));

      httppost.addHeader("Context-Type", "text/html");
      httppost.addHeader("charset", "UTF-8");
      httppost.setEntity(new UrlEncodedFormEntity(params, "utf-8"));
    } catch (Exception e) {
    }

    try {
      HttpResponse httpResp = new DefaultHttpClient().execute(httppost);
      int code = httpResp.getStatusLine().getStatusCode();
      if (code == 200) {

        StringBuilder sb = new StringBuilder();

        BufferedReader reader = new BufferedReader(new InputStreamReader(
                httpResp.getEntity().getContent()));

        String line = reader.readLine();

        while (null != line) {
          sb.append(line);
          line = reader.readLine();
        }

        reply = sb.toString();

      }

    } catch (Exception e) {
      // Here a caught exception returns "Exception" rather than "", while a non-200 status still
      // returns "".
      reply = "Exception";
    }
    return reply;
  }

}
