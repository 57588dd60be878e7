/*
 * Shared names for the vote-game module: the preference file prefix, the four endpoint addresses,
 * and the preference and parameter keys. PREFS_USDX names a file on its own in
 * M2002CommentHistory, and with the user id appended in M2002LogoView and M2002MainActivity.
 */
package com.fx678.finace.m2002.data;

public class M2002Constant {
    
    public static final String PREFS_USDX = "prefs_usdx_"; 
    public static final String URL_USDX_GET_STATICS = "http://api.example/society/game_usd/statistic_show.php";
    public static final String URL_USDX_ADD_STATICS = "http://api.example/society/game_usd/statistic.php";
    public static final String URL_USDX_GET_COMMENTS = "http://api.example/society/game_usd/comment_show.php";
    public static final String URL_USDX_ADD_COMMENT = "http://api.example/society/game_usd/comment.php";
    public static final String USDX_MENU_CLASS = "menu_class";
    /**
     * M2002LogoView reads VOTE_DATE and IF_VOTE to pick its next screen. It also writes
     * DATE_TODAY, which M2002MainActivity reads back.
     */
    public static final String VOTE_DATE = "vote_date";
    public static final String DATE_TODAY = "date_today";
    public static final String VOTE_UP = "vote_up"; 
    public static final String VOTE_DOWN = "vote_down";
    public static final String VOTE_USER = "vote_user"; 
    public static final String IF_VOTE = "if_vote";
    
    public static final String PARAM_USERID = "param_userid";
    public static final String PARAM_TOKEN = "param_token";
    public static final String PARAM_KEY = "param_key";
    public static final String PARAM_TYPE = "param_type";
    public static final String PARAM_STARTID = "param_startid";
    public static final String PARAM_LASTID = "param_lastid";
}
