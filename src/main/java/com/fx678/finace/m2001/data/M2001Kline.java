/*
 * Describes the instrument behind one kline series: exchange and symbol codes with their display
 * names, creation time, bar period and decimal setting, all kept as Strings. The game screen reads
 * the codes, names, period and decimal after loading. id and createdTime have setters but are read
 * back only through toString.
 */
package com.fx678.finace.m2001.data;

public class M2001Kline {

	@Override
	public String toString() {
		return "M2001Kline [id=" + id + ", excode=" + excode + ", code=" + code
				+ ", excode_name=" + excodeName + ", code_name=" + codeName
				+ ", created_time=" + createdTime + ", kline_type=" + klineType
				+ ", decimal=" + decimal + "]";
	}

	private String id;
	private String excode;
	private String code;
	private String excodeName;
	private String codeName;
	private String createdTime;
	/**
	 * Period key such as min5, hr4 or day, which the game screen maps to a Chinese display label
	 * in its result dialog.
	 */
	private String klineType;
	private String decimal;

	public String getDecimal() {
		return decimal;
	}

	public void setDecimal(String decimal) {
		this.decimal = decimal;
	}

	public String getExcode() {
		return excode;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getCode() {
		return code;
	}

	public void setExcode(String excode) {
		this.excode = excode;
	}

	public String getExcodeName() {
		return excodeName;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getCodeName() {
		return codeName;
	}

	public void setExcodeName(String excodeName) {
		this.excodeName = excodeName;
	}

	public String getKlineType() {
		return klineType;
	}

	public void setCodeName(String codeName) {
		this.codeName = codeName;
	}

	public void setCreatedTime(String createdTime) {
		this.createdTime = createdTime;
	}

	public void setKlineType(String klineType) {
		this.klineType = klineType;
	}

}
