/*
 * String constants naming advert slots, module ids, app ids and JSON keys; the class holds no
 * state and no logic.
 */
package com.fx678.finace.data;

public class ADConst {
    //banner type
    public static final String ADVERT_ = "ADVERT_";
    /**
     * Each home slot id starts with ADVERT_, as does every other ADVERT_ constant here, so a
     * prefix test against ADVERT_ matches them all.
     */
    public static final String ADVERT_HOME_T1 = "ADVERT_HOME_T1";         //home top 1
    public static final String ADVERT_HOME_T2 = "ADVERT_HOME_T2";         //home top 2
    public static final String ADVERT_HOME_T3 = "ADVERT_HOME_T3";         //home top 3
    public static final String ADVERT_HOME_G9 = "ADVERT_HOME_G9";         //home grid 9

    public static final String ADVERT_ANSWER = "ADVERT_ANSWER";           //答疑
    public static final String ADVERT_GOLD_PRICE = "ADVERT_GOLD_PRICE";   //金价图表
    public static final String ADVERT_LIVE = "ADVERT_LIVE";               //live
    public static final String ADVERT_CALENDAR = "ADVERT_CALENDAR";       //calendar
    public static final String ADVERT_GOLD_ANALYST = "ADVERT_GOLD_ANALYST";//analyst

    /**
     * ADVERT_MARKET_NAV_T1 and ADVERT_MARKET_NAV_T2 both begin with this value.
     */
    public static final String ADVERT_MARKET_ = "ADVERT_MARKET_";          //market
    public static final String ADVERT_MARKET_NAV_T1 = "ADVERT_MARKET_NAV_T1";
    public static final String ADVERT_MARKET_NAV_T2 = "ADVERT_MARKET_NAV_T2";

    public static final String ADVERT_NEWS_ = "ADVERT_NEWS_";              //news
    /**
     * This value itself begins with ADVERT_NEWS_, so a startsWith test on ADVERT_NEWS_ also
     * accepts news-detail ids; test the longer value first when the two must be told apart.
     */
    public static final String ADVERT_NEWS_DETAIL_ = "ADVERT_NEWS_DETAIL_"; //news detail

    //module type
    public static final String M_MARKET_ = "M_MARKET_";      //market module

    //module name
    public static final String MODULE_CALENDAR = "calendar_left";     //新闻日历
    public static final String MODULE_GOLD_ANALYST = "gold_analyst_right";  //贵金属分析
    public static final String MODULE_GOLD_PRICE_RIGHT = "gold_price_right";  //国际金价
    public static final String MODULE_ETF = "etf_right";           //ETF持仓
    public static final String MODULE_M1005_RIGHT = "M1005_right";

    //app type
    public static final String APP_GOLD_PRICE_MT = "app_finance_mt";  //金价图表外链
    /**
     * APP_GOLD_PRICE_MT, APP_GOLD_MT and APP_FINANCE_MT all hold the same string, so equals or a
     * switch on the value cannot tell them apart.
     */
    public static final String APP_GOLD_MT = "app_finance_mt";        //贵金属分析外链

    public static final String APP_FINANCE_MT = "app_finance_mt";


    public static final String KEY_JSON = "jsonkey";

    public static final String HOME_TOP_NEWS = "home_top_news";
    public static final String HOME_FOOT_TEXT = "foot_text";
    public static final String HOME_REMIND = "home_remind";

    public static final String KEY_TYPE = "type";
    public static final String KEY_IMAGE_URL = "image_url";
    public static final String KEY_TITLE = "title";
    public static final String KEY_URL = "url";
    public static final String KEY_KEY = "key";
    /**
     * Its underscore comes first, so ADVERT_NEWS_ + DETAIL_ yields ADVERT_NEWS__DETAIL, with two
     * underscores, a different string from ADVERT_NEWS_DETAIL_.
     */
    public static final String DETAIL_ = "_DETAIL";

    public static final String NEWS_DETAIL_TYPENO1 = "typeno1";
}
