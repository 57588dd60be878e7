/*
 * Holds the result of a login call: a result code, a message and a user record. Only `code`, `msg`
 * and `user` have setters, and `toString` prints all four fields.
 */
package com.fx678.finace.account.model;

public class LoginData {
	
	private String code;
	private String msg;
	private User user;
	private User user2;

	public String getCode() {
		return code;
	}

	public void setUser(User user) {
		
		this.user = user;
		
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getMsg() {
		return msg;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}
	
	
	
	public User getUser() {
		return user;
	}

	public User getUser2() {
		return user2;
	}

	@Override
	public String toString() {
		return "LoginData [code=" + code + ", msg=" + msg + ", user=" + user + ", user2=" + user2 + "]";
	}

	
    

}
