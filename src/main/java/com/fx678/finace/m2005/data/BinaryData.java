/*
 * Holds one tradable product's code, names, payout rate, decimals and last price, and lets Android
 * pass it between screens by writing its fields to a Parcel. BinaryDataCreator rebuilds it by
 * reading the same fields in the same order, so adding or reordering a field means changing both
 * places.
 */
package com.fx678.finace.m2005.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 产品数据
 */
public class BinaryData implements Parcelable {

	/**
	 * Product code; price updates in M2005MainA are matched to products by comparing it with the
	 * incoming price code.
	 */
	String code;
	/**品种简称*/
	String name;
	/**交易所代码*/
	String marketCode;
	/**品种类别*/
	String categoryName;
	/**支付率*/
	float payoutRate;

	/**
	 * Percentage text shown next to payoutRate, e.g. "77%" for 0.77 in the products M2005MainA
	 * builds.
	 */
	String payout;
	/** 小数位数*/
	String decimals;
	/** 最新价*/
	String lastPrice;

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel parcel, int i) {
		// Seven strings and one float in a fixed sequence; BinaryDataCreator must read them back
		// in exactly this order or every later field shifts.
		parcel.writeString(code);
		parcel.writeString(name);
		parcel.writeString(marketCode);
		parcel.writeString(categoryName);
		parcel.writeFloat(payoutRate);
		parcel.writeString(payout);
		parcel.writeString(decimals);
		parcel.writeString(lastPrice);
	}
	/**
	 * Parcelable requires this static CREATOR; it delegates reconstruction and array allocation to
	 * BinaryDataCreator.
	 */
	public static final Parcelable.Creator<BinaryData> CREATOR = new BinaryDataCreator();

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getMarketCode() {
		return marketCode;
	}

	public void setMarketCode(String marketCode) {
		this.marketCode = marketCode;
	}

	public String getCategoryName() {
		return categoryName;
	}

	public void setCategoryName(String categoryName) {
		this.categoryName = categoryName;
	}

	public float getPayoutRate() {
		return payoutRate;
	}

	public void setPayoutRate(float payoutRate) {
		this.payoutRate = payoutRate;
	}

	public void setPayout(String payout) {
		this.payout = payout;
	}

	public String getPayout() {
		return payout;
	}

	public void setDecimals(String decimals) {
		this.decimals = decimals;
	}

	public String getDecimals() {
		return decimals;
	}

	public void setLastPrice(String lastPrice) {
		this.lastPrice = lastPrice;
	}

	public String getLastPrice() {
		return lastPrice;
	}
}
