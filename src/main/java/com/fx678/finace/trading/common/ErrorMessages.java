/*
 * Maps numeric result codes, which the trading server returns as text, to messages for display;
 * input that matches no code is returned unchanged.
 */
package com.fx678.finace.trading.common;

public class ErrorMessages {

	/**
	 * Compares the whole string against each code in turn. Matching is exact, so "-1000 " with a
	 * trailing space, or "1000" without the sign, falls through and comes back as given. Not every
	 * entry is an error: "-1018" and "-1029" map to success texts, so a caller cannot treat every
	 * mapped value as a failure.
	 */
	public String translate(String ret){

		// Null becomes the empty string, so this method never returns null.
		if(ret==null){
			ret="";
        } else if ("-1000".equals(ret)) {
			ret="手数不合法";

        } else if ("-1001".equals(ret)) {
            ret = "itemConfigInfo is null";
        } else if ("-1002".equals(ret)) {
			ret="交易被拒绝";

        } else if ("-1003".equals(ret)) {
            ret = "订单已平仓";

        } else if ("-1004".equals(ret)) {
            ret = "订单已撤销";

        } else if ("-1005".equals(ret)) {
            ret = "已达到最大持仓和委托单数";
        } else if ("-1006".equals(ret)) {
            ret = "所修改的指价单止损止盈和原来一致";
        } else if ("-1007".equals(ret)) {
            ret = "你的账号已经被移除";
        } else if ("-1008".equals(ret)) {
            ret = "您的交易金额不足";
        } else if ("-1009".equals(ret)) {
            ret = "没有行情数据";
        } else if ("-1010".equals(ret)) {
            ret = "行情异常，请稍候再试";
        } else if ("-1011".equals(ret)) {
            ret = "超过允许成交的最大点差";
        } else if ("-1012".equals(ret)) {
            ret = "非法指价建仓价格";
        } else if ("-1013".equals(ret)) {
            ret = "订单信息验证失败";
        } else if ("-1014".equals(ret)) {
            ret = "当前为闭市时间";
        } else if ("-1015".equals(ret)) {
            ret = "当前时间不允许交易";
        } else if ("-1016".equals(ret)) {
            ret = "没有结算数据";
        } else if ("-1017".equals(ret)) {
            ret = "Account is OnLine";
        } else if ("-1018".equals(ret)) {
            ret = "PlaceOrder ok.";
        } else if ("-1019".equals(ret)) {
            ret = "登录过期,请重新登录";
        } else if ("-1020".equals(ret)) {
            ret = "未登录，请先登录";
        } else if ("-1021".equals(ret)) {
            ret = "登陆请求参数错误";
        } else if ("-1022".equals(ret)) {
            ret = "token error";
        } else if ("-1023".equals(ret)) {
            ret = "手数不可为空";
        } else if ("-1024".equals(ret)) {
            ret = "手数必须为正整数";
        } else if ("-1025".equals(ret)) {
            ret = "价格不可为空";
        } else if ("-1026".equals(ret)) {
            ret = "请求参数中订单类型有误";
        } else if ("-1027".equals(ret)) {
            ret = "订单参数有误";
        } else if ("-1028".equals(ret)) {
            ret = "Token丢失";
        } else if ("-1029".equals(ret)) {
          ret = "修改密码成功";
        } else if ("-1030".equals(ret)) {
          ret = "修改密码请求参数有误";
        } else if ("-1031".equals(ret)) {
          ret = "密码格式错误";
        } else if ("-1032".equals(ret)) {
          ret = "密码输入错误";
        } else if ("-1033".equals(ret)) {
          ret = "用户不存在";
        } else if ("-1034".equals(ret)) {
          ret = "账户被删除";
        }

      // Anything that matched no branch, such as "0" or a free-text server reply, is returned as
      // it came, so callers can pass every reply through here.
      return ret;
  }
  }
