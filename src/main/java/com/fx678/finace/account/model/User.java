/*
 * Plain holder for one account's details, all kept as strings. Each field is written or read
 * through its own accessor, and some fields have only a setter or only a getter. `toString` joins
 * all fifteen fields into one line, naming several of them in underscore form such as `adviser_id`
 * and `avatar_small`.
 */
package com.fx678.finace.account.model;

public class User {
	

	/**
	 * Every field starts null and stays null until its setter runs; `line` and `tips` have no
	 * setter here, so they can only print as null.
	 */
	private String userId;
    private String type;
    private String mail;
    private String mobile;
    private String password;
    private String name;
    private String adviserId;
    private String line;
    private String avatarSmall;
    private String avatarOriginal;
    private String token;
    private String updateTime;
    private String createdTime;
    private String key;
    private String tips;
    
	public String getUserId() {
		return userId;
	}
	public void setUserId(String userId) {
		this.userId = userId;
	}
	public String getType() {
		return type;
	}
	public void setType(String type) {
		this.type = type;
	}
	public String getAdviserId() {
		return adviserId;
	}
	public void setMail(String mail) {
		this.mail = mail;
	}
	public String getPassword() {
		return password;
	}
	public void setMobile(String mobile) {
		this.mobile = mobile;
	}
	public String getName() {
		return name;
	}
	public void setPassword(String password) {
		this.password = password;
	}
	public String getAvatarSmall() {
		return avatarSmall;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getAvatarOriginal() {
		return avatarOriginal;
	}
	public void setAvatarSmall(String avatarSmall) {
		this.avatarSmall = avatarSmall;
	}
	public String getToken() {
		return token;
	}
	public void setAvatarOriginal(String avatarOriginal) {
		this.avatarOriginal = avatarOriginal;
	}
	public String getKey() {
		return key;
	}
	public void setUpdateTime(String updateTime) {
		this.updateTime = updateTime;
	}
	public void setCreatedTime(String createdTime) {
		this.createdTime = createdTime;
	}
	public void setToken(String token) {
		this.token = token;
	}
	public void setKey(String key) {
		this.key = key;
	}
	/**
	 * The password and token are written out as they are, so any log of this string carries them.
	 */
	@Override
	public String toString() {
		return "User [id=" + userId + ", type=" + type + ", mail=" + mail + ", mobile=" + mobile + ", password="
				+ password + ", name=" + name + ", adviser_id=" + adviserId + ", line=" + line + ", avatar_small="
				+ avatarSmall + ", avatar_original=" + avatarOriginal + ", token=" + token + ", update_time="
				+ updateTime + ", created_time=" + createdTime + ", key=" + key + ", tips=" + tips + "]";
	}
	
	
	

}
