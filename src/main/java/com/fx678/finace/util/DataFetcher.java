/*
 * Downloads and parses market data: JSON quote arrays and calendar events are fetched with an
 * Apache HttpClient GET, read whole into a string and mapped field by field into PriceData or
 * CalData, while news and gold quotes come as XML read through a URLConnection and a DOM parser.
 * Quote parsing derives the change and percent change from Last and LastClose. Numeric reads go
 * through parseFloatSafely, so bad numbers become 0. The HttpClient fetchers print and swallow
 * network and JSON errors and return whatever was collected, whereas the XML fetchers let their
 * exceptions reach the caller. parsePriceJson and fetchCalendar are synchronized on the instance,
 * so they never run at the same time on one DataFetcher.
 */
package com.fx678.finace.util;

import com.fx678.finace.data.CalData;
import com.fx678.finace.data.GPrice;
import com.fx678.finace.data.InforPojo;
import com.fx678.finace.data.PriceData;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLConnection;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.StatusLine;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

/**
 * 解析/获取 报价、日历、资讯等数据
 *
 */
public class DataFetcher {
	
	private DecimalFormat fourDecimals = new DecimalFormat("0.0000");//保留四位小数
	private DecimalFormat twoDecimals = new DecimalFormat("0.00");//保留2位小数
   private DecimalFormat plainFormat = new DecimalFormat("");
   /**
    * Reads key as a string. If getString throws JSONException, for example when the key is absent,
    * it returns "" instead, so one missing field never aborts parsing of a record.
    */
   private String getJsonString(JSONObject jsonObj,String key){
      String s="";
      try {
         s=jsonObj.getString(key);
      } catch (JSONException e) {
      }
      return s;
   }
	/**
	 * 解析报价
	 * 
	 * @param json
	 * @param oldpd  未使用
	 * @return 数据错误时返回空
	 */
    public synchronized PriceData parsePriceJson(String json, PriceData oldpd){
    	PriceData resultPd = new PriceData();
    	try {
            // json must be non-null: trim() on null throws NullPointerException, which is not
            // caught here.
            JSONObject jsonObj =new JSONObject(json.trim());
			String excode=getJsonString(jsonObj, "ExCode");//可以作为 数据为空 的判断
			
			// A missing ExCode makes getJsonString return "", so an object without it yields null
			// rather than a half-filled PriceData.
			if (null == excode || "".equals(excode)) {
				return null;	//数据错误,直接返回空
			}
						
			resultPd.setPrice_excode(excode);
			resultPd.setPrice_code(getJsonString(jsonObj, "Code"));
			resultPd.setPrice_quotetime(getJsonString(jsonObj, "QuoteTime"));		
			resultPd.setPrice_last(getJsonString(jsonObj, "Last"));
			resultPd.setPrice_turnover(getJsonString(jsonObj, "TurnOver"));
			resultPd.setPrice_open(getJsonString(jsonObj, "Open"));
			resultPd.setPrice_high(getJsonString(jsonObj, "High"));
			resultPd.setPrice_low(getJsonString(jsonObj, "Low"));
			resultPd.setPrice_volume(getJsonString(jsonObj, "Volume"));
			resultPd.setPrice_total(getJsonString(jsonObj, "Total"));
			resultPd.setPrice_lastclose(getJsonString(jsonObj, "LastClose"));
			resultPd.setPrice_lastsettle(getJsonString(jsonObj, "LastSettle"));
			resultPd.setPrice_name(getJsonString(jsonObj, "Name"));
			resultPd.setPrice_average(getJsonString(jsonObj, "Average"));
			resultPd.setPriceTTJbuy(getJsonString(jsonObj, "Buy"));// 买卖报价
			resultPd.setPriceTTJsell(getJsonString(jsonObj, "Sell"));
			
			// Unparseable or empty prices read as 0. Example: Last "105" and LastClose "100" give
			// updown "5.0" and updownrate "5.0". If LastClose is 0 or missing, the ternary yields
			// float 0 and the rate string is "0.0".
			float lastclose = parseFloatSafely(resultPd.getPrice_lastclose()) ;
			float last = parseFloatSafely(resultPd.getPrice_last());
			 float change = last - lastclose;
			resultPd.setPrice_updown(change+"");
			resultPd.setPrice_updownrate((lastclose > 0 ? change/lastclose*100 : 0)+"");
			
		} catch (JSONException e) {
			// JSON that is not a valid object prints the trace and returns null, the same result
			// as a missing ExCode.
			e.printStackTrace();
			return null;
		}
        return resultPd;
    }
    /**
		 * 取得价格列表中的第一条数据，取不到时返回空的PriceData
		 */
		public PriceData fetchFirstPrice(String htstr,String exname) {
		// Every element of the array is parsed into this list, though only the first is returned;
		// price stays an empty PriceData for the no-data case.
		List<PriceData> ls_price = new ArrayList<PriceData>();
		PriceData price = new PriceData();
		HttpGet  getHttp = new HttpGet(htstr);
		try {
			 HttpClient httpclient = new DefaultHttpClient();
			 
				HttpResponse response = httpclient.execute(getHttp); 
				StatusLine statusLine = response.getStatusLine();
				 // Any status other than 200 skips parsing, so the method returns the empty
				 // PriceData.
				 if(statusLine.getStatusCode() == HttpStatus.SC_OK){
		            	InputStream is = response.getEntity().getContent();
		            	
		            	StringBuilder total = new StringBuilder();
		        		// readLine drops line terminators, so the body is joined without newlines,
		        		// which JSON tolerates; the reader uses the platform default charset.
		        		BufferedReader jReader = new BufferedReader(new InputStreamReader(is));
		        		String line;
		        		 line = jReader.readLine();
		        		while (line != null) {
		        			total.append(line);
		        			line = jReader.readLine();
		        		}
		            	String json = total.toString();
					{
								
								// The body must be a JSON array of objects; a non-object element
								// fails the cast with ClassCastException, which none of the catch
								// clauses handle.
								JSONArray ja = new JSONArray(json);
								for(int i = 0; i < ja.length();i++){ 
									PriceData pData = new PriceData();
									JSONObject jo = (JSONObject)ja.get(i);
									pData.setPrice_quotetime(getJsonString(jo, "QuoteTime"));
									pData.setPrice_last(getJsonString(jo, "Last"));
									pData.setPrice_turnover(getJsonString(jo, "TurnOver"));
									pData.setPrice_open(getJsonString(jo, "Open"));
									pData.setPrice_high(getJsonString(jo, "High"));
									pData.setPrice_low(getJsonString(jo, "Low"));
									pData.setPrice_volume(getJsonString(jo, "Volume"));
									pData.setPrice_lastclose(getJsonString(jo, "LastClose"));
									pData.setPrice_lastsettle(getJsonString(jo, "LastSettle"));
									pData.setPrice_code(getJsonString(jo, "Code"));
									pData.setPrice_average(getJsonString(jo, "Average"));
									
									// lastclose(昨收),取不到值时为0
									// last(当前最新价)
									float lastClose = parseFloatSafely(pData.getPrice_lastclose());
									pData.setPriceTTJbuy(getJsonString(jo, "Buy"));//买卖报价
									pData.setPriceTTJsell(getJsonString(jo, "Sell"));
									
									
									float nowprice = parseFloatSafely(pData.getPrice_last());							
									float updown = nowprice - lastClose;
									float updownrate = 0;
									
									// Percent change is only computed against a positive previous
									// close; otherwise it stays 0 and is stored as "0.0".
									if (lastClose > 0) {
										updownrate = updown / lastClose * 100;
									}
									pData.setPrice_updown(updown + "");
									pData.setPrice_updownrate(updownrate + "");
									
									// Volume becomes the difference to the following record, e.g.
									// 1500 then 1200 gives "300.0". The last element keeps its raw
									// Volume string because it has no successor.
									if (i < (ja.length()-1)) {		
									    //与下一条记录的成交量做差
										float cur = parseFloatSafely(getJsonString(jo, "Volume"));
										// jo is reassigned to the next element only after all
										// reads from the current one are done.
										jo = (JSONObject) ja.get(i+1);
										float next = parseFloatSafely(getJsonString(jo, "Volume"));
										pData.setPrice_volume((cur - next)+"");
										
									}	
									ls_price.add(pData);
								}
							}
				 }				
		} catch (ClientProtocolException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// If an exception hits after some records were added, the first of those is still
		// returned.
		return ls_price.size() > 0 ? ls_price.get(0) : price;
	}



	/**
	 * 自定义保留2位小数
	 */
	public String formatFloat (float floatValue) {
		// Rounds to two places via Math.round on hundredths: 3.14159 becomes 314.159, rounds to
		// 314, then 3.14. String.valueOf drops trailing zeros, so 2.5 gives "2.5", not "2.50".
		return String.valueOf( Math.round(floatValue * 100) / 100.0f);
	}
	
	/**
	 * 解析时间
	 * @param timeString 以秒为单位的时间戳
	 * @return  "HH:mm:ss"
	 */
 public String formatTime(String timeString) {
	 
	 // Appending "000" turns seconds into milliseconds: "0" becomes 0 ms and formats as "08:00:00"
	 // in GMT+8. Null or non-numeric input throws inside the try and yields "".
	 String result = "";
	 try {
		SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss");		
		sdf.setTimeZone(TimeZone.getTimeZone("GMT+8"));
		long longtime = Long.valueOf(timeString + "000");
		result = sdf.format(new Date(longtime));
		
	} catch (Exception e) {

	}
	 return result;
 }
 
 /**
  * 获取element中标签为tag的第一个元素的首个子节点的值
 * @return 先找标签，再找子节点，取不到时返回""
 */
public String getElementText(Element ele, String tag)
 {
 	// getElementsByTagName searches all descendants, not only direct children. A missing tag, or a
 	// first match with no child node, returns "". Otherwise getTextContent returns the
 	// concatenated text of the whole first match.
 	if (null != ele.getElementsByTagName(tag) &&	null != ele.getElementsByTagName(tag).item(0)
 			&& null != ele.getElementsByTagName(tag).item(0).getFirstChild()) {
 		return ele.getElementsByTagName(tag).item(0).getTextContent();
		}
 	else {
 		return "";
 	}
 }
 
 /**
  * 取得价格列表数据
  */
 public List<PriceData> fetchPriceList(String httpUrl ,String priceCode,String exCode) {
	 // Holds one PriceData per array element in server order; a non-200 status or an early
	 // exception leaves it empty or partly filled.
	 List<PriceData> ls_price = new ArrayList<PriceData>();

	 HttpGet  getHttp = new HttpGet(httpUrl);
		try {
			 HttpClient httpclient = new DefaultHttpClient();
			 
				HttpResponse response = httpclient.execute(getHttp); 
				StatusLine statusLine = response.getStatusLine();
				 if(statusLine.getStatusCode() == HttpStatus.SC_OK){
		            	InputStream is = response.getEntity().getContent();
		            	
		            	StringBuilder total = new StringBuilder();
		        		BufferedReader jReader = new BufferedReader(new InputStreamReader(is));
		        		String line;
		        		 line = jReader.readLine();
		        		while (line != null) {
		        			total.append(line);
		        			line = jReader.readLine();
		        		}
		            	String json = total.toString();
					{
								
								JSONArray ja = new JSONArray(json);
								for(int i = 0; i < ja.length();i++){ 
									PriceData pData = new PriceData();
									JSONObject jo = (JSONObject)ja.get(i);
									pData.setPrice_quotetime(getJsonString(jo, "QuoteTime"));
									pData.setPrice_open(getJsonString(jo, "Open"));
									pData.setPrice_high(getJsonString(jo, "High"));
									pData.setPrice_last(getJsonString(jo, "Last"));
									pData.setPrice_turnover(getJsonString(jo, "TurnOver"));
									pData.setPrice_low(getJsonString(jo, "Low"));
									pData.setPrice_name(getJsonString(jo, "Name"));
									pData.setPrice_code(getJsonString(jo, "Code"));
									// lastclose(昨收),取不到值时为0
									pData.setPrice_lastclose(getJsonString(jo, "LastClose"));
									pData.setPrice_lastsettle(getJsonString(jo, "LastSettle"));;
									pData.setPrice_Decimal(getJsonString(jo, "Decimal"));
									// Unlike fetchFirstPrice, Volume is stored as sent, not as a
									// difference between records.
									pData.setPrice_volume(getJsonString(jo, "Volume"));
									pData.setPrice_Decimal(getJsonString(jo, "Decimal"));
									
									// Change and percent change follow the same rule as
									// fetchFirstPrice: a LastClose of 0 or unparseable text leaves
									// the rate at 0.
									float lastClose = parseFloatSafely(pData.getPrice_lastclose());
									
									float nowprice = parseFloatSafely(pData.getPrice_last());					
									
									float updown = nowprice - lastClose;
									float updownrate = 0;
									if (lastClose > 0) {
										updownrate = updown / lastClose * 100;
									}
									
									String code = pData.getPrice_code();
									String[] codes = priceCode.split(",");
									for (int j = 0; j < codes.length; j++) {
										if (code.equals(codes[j])) {
										}
									}
									String[] excodes = exCode.split(",");
									
									pData.setPrice_updown(updown + "");
									pData.setPrice_updownrate(updownrate + "");
									ls_price.add(pData);
									
								}
							
						}
				 }
			

		} catch (ClientProtocolException e) {
			
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return ls_price;
	}
 /**
  * Uses the same seconds-to-milliseconds step as formatTime but adds the date: "0" gives
  * "01/01/1970 08:00:00" in GMT+08:00, and bad input gives "".
  */
 public String formatDateTime(String timeString) {
	 
	 String result = "";
	 try {
		SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss");		
		sdf.setTimeZone(TimeZone.getTimeZone("GMT+08:00"));
		long longtime = Long.valueOf(timeString + "000");
		result = sdf.format(new Date(longtime));
		
	} catch (Exception e) {

	}
	 return result;
}

 
 // 采用这个函数，保证解析的正常
	public float parseFloatSafely(String f) {
		// Returns 0 for null, empty or non-numeric text, since Float.valueOf throws and the
		// exception is discarded; callers cannot tell a real 0 from a bad value.
		float r = 0;
		try {
			r = Float.valueOf(f);
		} catch (Exception e) {
		}
		return r;
	}

	/**
	 * Maps each object of the returned JSON array to one CalData per event, keeping every field as
	 * its raw string. Time and unixtime are stored separately without conversion.
	 */
	public synchronized List<CalData> fetchCalendar(String urlStr) {
		
		
		List<CalData> calList = new ArrayList<CalData>();
		HttpGet  getHttp = new HttpGet(urlStr);
		
		try {
			 HttpClient httpclient = new DefaultHttpClient();
			 
				HttpResponse response = httpclient.execute(getHttp); 
				StatusLine statusLine = response.getStatusLine();
				 if(statusLine.getStatusCode() == HttpStatus.SC_OK){
		            	InputStream is = response.getEntity().getContent();
		            	StringBuilder total = new StringBuilder();
		        		BufferedReader jReader = new BufferedReader(new InputStreamReader(is));
		        		String line;
		        		 line = jReader.readLine();
		        		while (line != null) {
		        		
		        			total.append(line);
		        			line = jReader.readLine();
		        		}
		            	String json = total.toString();
					{
								
								JSONArray ja = new JSONArray(json);
								for(int i = 0; i < ja.length();i++){ 
									CalData calData = new CalData();
									JSONObject jo = (JSONObject)ja.get(i);									
									calData.setCalTime(getJsonString(jo, "Time"));//日期
									calData.setCalCountry(getJsonString(jo, "Country"));//地区
									calData.setCalItem(getJsonString(jo, "Item"));//数据
									calData.setCalImportance(getJsonString(jo, "Importance"));//影响度									
									calData.setCalLastValue(getJsonString(jo, "LastValue"));
									calData.setCalPrediction(getJsonString(jo, "Prediction"));
									calData.setCalActual(getJsonString(jo, "Actual"));
									calData.setCalUnixTime(getJsonString(jo, "unixtime"));
									
									
									calList.add(calData);
									
								}
							
						}
					// After parsing, the request is aborted to release the connection and the
					// reader is closed; this happens only on the 200 path.
					getHttp.abort();
					jReader.close();
				 }
			
		} catch (ClientProtocolException e) {
			
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return calList;
	}
	
	/**
	 * 通过rss获取资讯
	 */
     public List<InforPojo> fetchNewsItems(String urlSter) throws IOException, ParserConfigurationException, SAXException {
    	 // Unlike the JSON fetchers, network and parse errors propagate to the caller as the
    	 // declared exceptions.
    	 List<InforPojo> list_inforPojos = new ArrayList<InforPojo>();
    	
    	 URL url = new URL(urlSter);
    	 URLConnection connection = url.openConnection();
 		connection.setRequestProperty("accept", "text/xml");
 		
 		DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
 		try {
 			// Turning off external general and parameter entities stops the parser from loading
 			// entity content that the feed references. If the parser rejects a feature, the
 			// defaults stay.
 			factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
 			factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
 		} catch (ParserConfigurationException e) {
 			// 解析器不支持时沿用默认设置
 		}
 		DocumentBuilder builder = factory.newDocumentBuilder();
 		InputStream raw = connection.getInputStream();		
  		StringBuilder total = new StringBuilder();
  		BufferedReader jReader = new BufferedReader(new InputStreamReader(raw));
  		String line;
  		 line = jReader.readLine();
  		 
  		while (line != null) {
  			total.append(line);
  			line = jReader.readLine();
  		}

 		// Trimming removes whitespace before the XML declaration, which the parser would otherwise
 		// reject. getBytes uses the platform default charset, the same as the reader above. Lines
 		// were joined without newlines, so words split across lines run together.
 		ByteArrayInputStream bis = new ByteArrayInputStream(total.toString().trim().getBytes());
 		org.w3c.dom.Document xmldoc = builder.parse(bis);
 		NodeList nodes = xmldoc.getElementsByTagName("item");
 		
 		// Each item element anywhere in the document becomes one InforPojo, and the text of its ID
 		// element is stored as the link.
 		for (int i = 0; i < nodes.getLength(); i++) {
 			InforPojo inforPojo = new InforPojo();
 			Element element = (Element) nodes.item(i);
 			inforPojo.setTitle_(getElementText(element, "title"));
 			inforPojo.setTime_(getElementText(element, "pubDate"));
 			inforPojo.setLink_(getElementText(element, "ID"));
 			inforPojo.setImg(getElementText(element, "Img"));
 			list_inforPojos.add(inforPojo);
 		}
    	return list_inforPojos;
 	}
     /**
      * Parses the response stream directly, without the buffering and trimming used for news;
      * exceptions propagate to the caller.
      */
     public List<GPrice> fetchGoldPrices (String urlStr) throws IOException, ParserConfigurationException, SAXException{
    	 
    	 List<GPrice> list_goldPrics = new ArrayList<GPrice>();
    	 URL url = new URL(urlStr);
    	 URLConnection connection = url.openConnection();
    	 DocumentBuilderFactory factory = DocumentBuilderFactory
 				.newInstance();
 		try {
 			factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
 			factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
 		} catch (ParserConfigurationException e) {
 			// 解析器不支持时沿用默认设置
 		}
 		DocumentBuilder builder = factory.newDocumentBuilder();
 		InputStream iStream = connection.getInputStream();
 		org.w3c.dom.Document xmlDoc = builder.parse(iStream);
   		NodeList quoteNotes = xmlDoc.getElementsByTagName("QUOTE");
  		// Only direct children of each QUOTE are examined, matched by exact, case-sensitive node
  		// name. Unknown children are ignored, and a repeated name overwrites the earlier value. A
  		// QUOTE with no matching children still adds an empty GPrice.
  		for (int i = 0; i < quoteNotes.getLength(); i++) {
  			GPrice gPrice = new GPrice();
  				Element quoteElement = (Element)quoteNotes.item(i);
  				NodeList quoteChildren = quoteElement.getChildNodes();
  				for (int j = 0; j < quoteChildren.getLength(); j++) {

  					if ("ID".equals(quoteChildren.item(j).getNodeName())) {
  						gPrice.setId(quoteChildren.item(j).getTextContent());
  					}else if ("BRANDID".equals(quoteChildren.item(j).getNodeName())) {				
  						gPrice.setBrandid(quoteChildren.item(j).getTextContent());
  					}else if ("PRODUCT".equals(quoteChildren.item(j).getNodeName())) {
  						gPrice.setProduct(quoteChildren.item(j).getTextContent());
  					}else if ("PRICE".equals(quoteChildren.item(j).getNodeName())) {
  						gPrice.setPrice(quoteChildren.item(j).getTextContent());
  					}else if ("DEGREE".equals(quoteChildren.item(j).getNodeName())) {
  						gPrice.setDegree(quoteChildren.item(j).getTextContent());
  					}else if ("UPDATETIME".equals(quoteChildren.item(j).getNodeName())) {
  						gPrice.setUpdatetime(quoteChildren.item(j).getTextContent());
  					}else if ("CREATETIME".equals(quoteChildren.item(j).getNodeName())) {
  						gPrice.setCreatetime(quoteChildren.item(j).getTextContent());
  					}else if ("CHANGE".equals(quoteChildren.item(j).getNodeName())) {
  						gPrice.setChange(quoteChildren.item(j).getTextContent());
  					}
  				}
  				list_goldPrics.add(gPrice);
  		}
 		return list_goldPrics;
    	 
     }
	
}
