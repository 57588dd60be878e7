/*
 * Carries the result of a random kline request: a status code and message, the M2001Kline that
 * describes the instrument and period, and the bars themselves as a KGData list. toString prints
 * all four for logging.
 */
package com.fx678.finace.m2001.data;

import com.fx678.finace.data.KGData;

import java.util.List;

public class M2001Data {
	/**
	 * Stored as a String, unlike ApiResponse where code is an int.
	 */
	private String code;
	private String msg;
	private M2001Kline kline;
	private List<KGData> klineList;

	public M2001Kline getKline() {
		return kline;
	}

	public void setKline(M2001Kline kline) {
		this.kline = kline;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public void setKlineList(List<KGData> klineList) {
		this.klineList = klineList;
	}

	public List<KGData> getKlineList() {
		return klineList;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	@Override
	public String toString() {
		return "M2001Data [code=" + code + ", msg=" + msg + ", kline=" + kline
				+ ", klineList=" + klineList + "]";
	}

}
