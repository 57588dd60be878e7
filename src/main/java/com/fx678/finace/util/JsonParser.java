/*
 * Turns JSON text from the server into the app's model objects: news lists and single news items,
 * ad lists, a notice page with notice, headline and reminder sections, and trade configurations
 * with nested server codes. Each parser builds its result step by step and catches JSON errors, so
 * callers get an empty or partly filled result instead of an exception. Most field reads go
 * through getStringOrEmpty, which turns a missing key into an empty string. parseNewsList instead
 * reads with getString, so one missing key ends its loop, and it needs a Context to check
 * per-level notification switches in NotifySettings.
 */
package com.fx678.finace.util;

import android.content.Context;

import com.fx678.finace.account.model.NotifySettings;
import com.fx678.finace.a1001.data.NewsPage;
import com.fx678.finace.a1001.data.NoticeItem;
import com.fx678.finace.a1001.data.ReminderItem;
import com.fx678.finace.a1001.data.TopNewsItem;
import com.fx678.finace.data.FreshNew;
import com.fx678.finace.data.HT_AD2;
import com.fx678.finace.trading.model.ServerAddress;
import com.fx678.finace.trading.model.TradeInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonParser {

	/**
	 * 获取新闻列表对象
	 * @param act 上下文对象
	 * @param json 服务器返回的json
	 * @return 新闻数据对象
	 */
	public List<FreshNew> parseNewsList(Context act,String json){
		List<FreshNew> freshNewsList = new ArrayList<FreshNew>();
		JSONArray array;
		try {			
			// trim() drops surrounding whitespace before parsing, and the text must be a top-level
			// JSON array.
			array = new JSONArray(json.trim());
			FreshNew fn = null;
			JSONObject object;
			for (int i = 0; i < array.length(); i++) {
				// A missing key in any getString call below throws JSONException, which leaves the
				// loop; entries already added are still returned.
				object = (JSONObject) array.get(i);
				fn = new FreshNew();
				fn.setNewsid(object.getString("newsid"));
				fn.setNewstitle(object.getString("newstitle"));
				fn.setContent(object.getString("content"));
				fn.setNewstype(object.getString("newstype"));
				fn.setCountry(object.getString("country"));
				fn.setCurrentvalue(object.getString("currentvalue"));
				fn.setPreviousvalue(object.getString("previousvalue"));
				fn.setForecasevalue(object.getString("forecasevalue"));
				fn.setImportantlevel(object.getString("importantlevel"));
				fn.setPublishtime(object.getString("publishtime"));
				fn.setNewsanal(object.getString("newsanal"));
				
				// Levels 1 to 3 are kept only when the matching NotifySettings switch is on for
				// this Context; any other level is always kept.
				if(fn.getImportantlevel()==1){
					if(NotifySettings.isLevel1Enabled(act)){
						freshNewsList.add(fn);
					}
				}else if(fn.getImportantlevel()==2){
					if(NotifySettings.isLevel2Enabled(act)){
						freshNewsList.add(fn);
					}
				}else if(fn.getImportantlevel()==3){
					if(NotifySettings.isLevel3Enabled(act)){
						freshNewsList.add(fn);
					}
				}else{
					// 其他级别不受设置过滤
					freshNewsList.add(fn);
				}
				
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		// Runs after filtering, so server order [A, B, C] with all three kept comes back as [C, B,
		// A]; a partial list after an error is reversed too.
		Collections.reverse(freshNewsList);
		return freshNewsList;
	}
	
	/**
	 * 获取广告列表对象
	 * @param json 服务器返回的json
	 * @return 广告数据对象
	 */
	public synchronized List<HT_AD2> parseAdList(String json) {
		HT_AD2 item = null;
		JSONArray array = null;
		JSONObject object = null;
		JSONObject jo =null;
		List<HT_AD2> adlist = new ArrayList<HT_AD2>();
		try {
			// If parsing fails, jo stays null; the getJSONArray call below then throws, the broad
			// catch swallows it, and an empty list is returned.
			jo=new JSONObject(json);
		} catch (JSONException e) {
            e.printStackTrace();
        }
		try {
			// A missing app_finance key also throws here and gives an empty list; an error on a
			// later element keeps the ads collected before it.
			array=jo.getJSONArray("app_finance");
			if (array != null) {
				for (int i = 0; i < array.length(); i++) {
					item = new HT_AD2();
					object = (JSONObject) array.get(i);
					item.setKey(getStringOrEmpty(object, "key"));
					item.setUrl(getStringOrEmpty(object, "url"));
					item.setType(getStringOrEmpty(object, "type"));
					item.setTitle(getStringOrEmpty(object, "title"));
					item.setImage_url(getStringOrEmpty(object, "image_url"));
					adlist.add(item);
				}
			}
		} catch (Exception ex) {
		}
		return adlist;
	}
	
	/**
	 * 获取新闻数据对象
	 * @param json 服务器返回的json
	 * @return 新闻数据对象
	 */
	public FreshNew parseNews(String json){
		// Created before parsing, so invalid JSON returns a FreshNew with no fields set rather
		// than null.
		FreshNew fn = new FreshNew();
		JSONObject object;
		try {			
			
			object = new JSONObject(json);
			// Unlike parseNewsList, a missing key becomes an empty string here instead of ending
			// the parse.
			fn.setNewsid(getStringOrEmpty(object, "newsid"));
			fn.setNewstitle(getStringOrEmpty(object, "newstitle"));
			fn.setContent(getStringOrEmpty(object, "content"));
			fn.setNewstype(getStringOrEmpty(object, "newstype"));
			fn.setCountry(getStringOrEmpty(object, "country"));
			fn.setCurrentvalue(getStringOrEmpty(object, "currentvalue"));
			fn.setPreviousvalue(getStringOrEmpty(object, "previousvalue"));
			fn.setForecasevalue(getStringOrEmpty(object, "forecasevalue"));
			fn.setImportantlevel(getStringOrEmpty(object, "importantlevel"));
			fn.setPublishtime(getStringOrEmpty(object, "publishtime"));
			fn.setNewsanal(getStringOrEmpty(object, "newsanal"));
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return fn;
	}
	
	
	/**
	 * 获取1001数据对象
	 * @param json 服务器返回的json
	 * @return 1001数据对象
	 */
	public synchronized NewsPage parseNoticeInfo(String json) {
		JSONObject jsonObj = new JSONObject();
		JSONObject object = null;
		JSONArray array = null;
		NewsPage newsPage = new NewsPage();
		try {
			// A parse failure leaves jsonObj empty, so the page comes back with empty fields.
			jsonObj = new JSONObject(json);
		} catch (JSONException e) {
            e.printStackTrace();
        }
		newsPage.setStatus(getStringOrEmpty(jsonObj, "code"));
		newsPage.setMessage(getStringOrEmpty(jsonObj, "msg"));
		
		ArrayList<NoticeItem> noticeItemList = new ArrayList<NoticeItem>();
		// Each section below has its own try block, so a missing or malformed notice, top_news or
		// remind part leaves only that list empty and does not affect the others.
		try {
			// notice is a single object, wrapped into a one-element list.
			object = jsonObj.getJSONObject("notice");
			if (object != null) {
				NoticeItem item = new NoticeItem();
				// Server keys go into differently named setters (nid to author, content to
				// category, content_html to url, status to summary, created_time to source);
				// readers of NoticeItem must use those getters to get these values.
				item.setAuthor(getStringOrEmpty(object, "nid"));
				item.setTitle(getStringOrEmpty(object, "title"));
				item.setCategory(getStringOrEmpty(object, "content"));
				item.setUrl(getStringOrEmpty(object, "content_html"));
				item.setSummary(getStringOrEmpty(object, "status"));
				item.setSource(getStringOrEmpty(object, "created_time"));
				noticeItemList.add(item);
			}
		} catch (Exception e) {
		}
		newsPage.setNotices(noticeItemList);
		
		ArrayList<TopNewsItem> topNewsItemList = new ArrayList<TopNewsItem>();
		try {
			array = jsonObj.getJSONArray("top_news");
			if (array != null) {
				for (int i = 0; i < array.length(); i++) {
					TopNewsItem newsItem = new TopNewsItem();
					object = (JSONObject) array.get(i);
					newsItem.setId(getStringOrEmpty(object, "id"));
					newsItem.setTitle(getStringOrEmpty(object, "title"));
					newsItem.setImage(getStringOrEmpty(object, "img"));
					newsItem.setDate(getStringOrEmpty(object, "pub_date"));
					topNewsItemList.add(newsItem);
				}
			}
		} catch (Exception e) {
		}
		newsPage.setTopNews(topNewsItemList);

		ArrayList<ReminderItem> reminderItemList = new ArrayList<ReminderItem>();
		try {
			array = jsonObj.getJSONArray("remind");
			if (array != null) {
				for (int i = 0; i < array.length(); i++) {
					ReminderItem dataItem = new ReminderItem();
					object = (JSONObject) array.get(i);
					// Same pattern: rid, type, remind_date, status and created_time are stored
					// through setPrevious, setForecast, setActual, setUnit and setImpact.
					dataItem.setPrevious(getStringOrEmpty(object, "rid"));
					dataItem.setForecast(getStringOrEmpty(object, "type"));
					dataItem.setCountry(getStringOrEmpty(object, "country"));
					dataItem.setContent(getStringOrEmpty(object, "content"));
					dataItem.setTime(getStringOrEmpty(object, "remind_time"));
					dataItem.setActual(getStringOrEmpty(object, "remind_date"));
					dataItem.setUnit(getStringOrEmpty(object, "status"));
					dataItem.setImpact(getStringOrEmpty(object, "created_time"));
					reminderItemList.add(dataItem);
				}
			}
		} catch (Exception e) {
		}
		newsPage.setReminders(reminderItemList);
		
		return newsPage;
	}
	
	/**
	 * Returns the value of name as a string, or an empty string when the key is absent; the
	 * JSONException is swallowed so callers can read optional fields without their own try block.
	 */
	private String getStringOrEmpty(JSONObject json, String name) {
		String s = "";
		try {
			s = json.getString(name);
		} catch (JSONException ignore) {
			// ignore
		}
		return s;
	}
	
    //----------------EXChange----------------//
	 public synchronized List<TradeInfo> parseTradeConfig(String json) {
		 JSONArray array = null;
		 JSONObject object11 = null;
		 List<TradeInfo> list = new ArrayList<TradeInfo>();
		 try {
				object11 = new JSONObject(json);
				// trade_config is read as text and parsed a second time into an array; if the key
				// is missing the text is not an array, so the catch below returns the empty list.
				String systemkan = getStringOrEmpty(object11, "trade_config");
				array = new JSONArray(systemkan);
				
				if (array != null) {
					for (int i = 0; i < array.length(); i++) {
						TradeInfo item = new TradeInfo();
						JSONObject object = (JSONObject) array.get(i);
						// excode, name and trade_server_ip are stored through setUserName,
						// setToken and setMarketCode.
						item.setUserName((getStringOrEmpty(object, "excode")));
						item.setToken((getStringOrEmpty(object, "name")));
						item.setMarketCode((getStringOrEmpty(object, "trade_server_ip")));

						ArrayList<ServerAddress> servers = new ArrayList<ServerAddress>();
						// Each entry's trade_code is parsed the same way into ServerAddress
						// name/code pairs; a failure here abandons this and all later entries but
						// keeps earlier ones.
						JSONArray array11 = new JSONArray(getStringOrEmpty(
								object, "trade_code"));
						for (int j = 0; j < array11.length(); j++) {
							ServerAddress item11 = new ServerAddress();
							JSONObject object1 = (JSONObject) array11.get(j);
							item11.setName((getStringOrEmpty(object1, "name")));
							item11.setCode((getStringOrEmpty(object1, "code")));
							servers.add(item11);
						}
						item.setOrders(servers);
						list.add(item);
					}
				}
			} catch (Exception ex) {
			}
		return list;
	  }

}
