/*
 * Plain holder for one binary order or position. M2005MainA.placeOrder fills the product,
 * exchange, direction, expiry, order price, investment and potential payout, then hands the object
 * to an order task. toString renders every field as labelled text. Prices, times and amounts are
 * kept as strings exactly as they appear on screen.
 */
package com.fx678.finace.m2005.data;

public class BinaryPositionInfo {

	private String userId;
	private String positionId;
	private int positionState;
	private String excode;
	private String excodeName;
	private String code;
	private String codeName;

	/**
	 * M2005MainA sets 0 from the up button and 1 from the down button.
	 */
	private int direction;//    int    看涨=0,看跌=1

	/**
	 * Expiry timestamp as a decimal string, in the same seconds unit as the 15*60 slot step in
	 * M2005MainA.setupExpirySpinner.
	 */
	private String expiryTime;
	private String orderTime;
	private String price;

	/**
	 * Copied from the last-price view's text at the moment the order is placed.
	 */
	private String orderPrice;
	private String expiryPrice;
	private String investment;

	/**
	 * Investment plus payout with the leading "$" stripped, e.g. "44.25" for an investment of 25
	 * at rate 0.77.
	 */
	private String potentialPayout;
	private String decimal;


	/**
	 * The labels use snake_case keys that differ from the field names; they are only text and are
	 * not parsed back.
	 */
	@Override
	public String toString() {
		return "BinaryPositionInfo{" +
				"user_id='" + userId + '\'' +
				", position_id='" + positionId + '\'' +
				", position_state=" + positionState +
				", excode='" + excode + '\'' +
				", excode_name='" + excodeName + '\'' +
				", code='" + code + '\'' +
				", code_name='" + codeName + '\'' +
				", direction=" + direction +
				", expirytime='" + expiryTime + '\'' +
				", ordertime='" + orderTime + '\'' +
				", price='" + price + '\'' +
				", orderprice='" + orderPrice + '\'' +
				", expiryprice='" + expiryPrice + '\'' +
				", investment='" + investment + '\'' +
				", potentialpayout='" + potentialPayout + '\'' +
				", decimal='" + decimal + '\'' +
				'}';
	}

	public String getExcode() {
		return excode;
	}

	public void setPositionState(int positionState) {
		this.positionState = positionState;
	}

	public void setExcode(String excode) {
		this.excode = excode;
	}

	public String getExcodeName() {
		return excodeName;
	}

	public void setDirection(int direction) {
		this.direction = direction;
	}

	public void setExcodeName(String excodeName) {
		this.excodeName = excodeName;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getCodeName() {
		return codeName;
	}

	public void setCodeName(String codeName) {
		this.codeName = codeName;
	}

	public int getDirection() {
		return direction;
	}

	public String getInvestment() {
		return investment;
	}

	public void setInvestment(String investment) {
		this.investment = investment;
	}

	public String getPrice() {
		return price;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public String getExpiryPrice() {
		return expiryPrice;
	}

	public void setExpiryPrice(String expiryprice) {
		this.expiryPrice = expiryprice;
	}

	public String getPotentialPayout() {
		return potentialPayout;
	}

	public void setPotentialPayout(String potentialpayout) {
		this.potentialPayout = potentialpayout;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getPositionId() {
		return positionId;
	}

	public void setPositionId(String positionId) {
		this.positionId = positionId;
	}

	public String getExpiryTime() {
		return expiryTime;
	}

	public void setExpiryTime(String expiryTime) {
		this.expiryTime = expiryTime;
	}

	public String getOrderTime() {
		return orderTime;
	}

	public void setOrderTime(String orderTime) {
		this.orderTime = orderTime;
	}

	public String getOrderPrice() {
		return orderPrice;
	}

	public void setOrderPrice(String orderPrice) {
		this.orderPrice = orderPrice;
	}

	public String getDecimal() {
		return decimal;
	}

	public void setDecimal(String decimal) {
		this.decimal = decimal;
	}
}
