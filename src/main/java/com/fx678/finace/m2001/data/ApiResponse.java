/*
 * Holds one parsed reply from the game's web service: an integer status code and a message, plus
 * optional sections for the leaderboard, personal and public comments, play records, user info and
 * user level. Each request fills only the sections it concerns, so callers should expect the
 * others to be null. The public fields and the getter/setter pairs give access to the same values.
 */
package com.fx678.finace.m2001.data;

import java.util.List;

/**
 * 接口返回的json数据结构对象
 * 
 */
public class ApiResponse {

	int code;
	/**
	 * Leaderboard rows, one M2001Top10 each. Like the other section fields it is public, so it can
	 * be read or assigned directly without the accessors.
	 */
	public List<M2001Bean.M2001Top10> leader_board;
	String msg;
	public M2001Bean.M2001PersonalComment personalComment;
	/**
	 * The list forms sit beside the single-item fields (personalComment/personalComments,
	 * publicComment/publicComments). Each is set on its own, and neither is derived from the
	 * other.
	 */
	public List<M2001Bean.M2001PersonalComment> personalComments;
	public List<M2001Bean.PersonalPlayRecord> play_record;
	public M2001Bean.M2001PublicComment publicComment;
	public List<M2001Bean.M2001PublicComment> publicComments;
	public M2001Bean.UserInfo user_info;
	public M2001Bean.UserLevel user_level;

	public int getCode() {
		return code;
	}

	public List<M2001Bean.M2001Top10> getLeader_board() {
		return leader_board;
	}

	public String getMsg() {
		return msg;
	}

	public M2001Bean.M2001PersonalComment getPersonalComment() {
		return personalComment;
	}

	public List<M2001Bean.M2001PersonalComment> getPersonalComments() {
		return personalComments;
	}

	public List<M2001Bean.PersonalPlayRecord> getPlay_record() {
		return play_record;
	}

	public M2001Bean.M2001PublicComment getPublicComment() {
		return publicComment;
	}

	public List<M2001Bean.M2001PublicComment> getPublicComments() {
		return publicComments;
	}

	public M2001Bean.UserInfo getUser_info() {
		return user_info;
	}

	public M2001Bean.UserLevel getUser_level() {
		return user_level;
	}

	public void setCode(int code) {
		this.code = code;
	}

	public void setLeader_board(List<M2001Bean.M2001Top10> leader_board) {
		this.leader_board = leader_board;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	public void setPersonalComment(
			M2001Bean.M2001PersonalComment personalComment) {
		this.personalComment = personalComment;
	}

	public void setPersonalComments(
			List<M2001Bean.M2001PersonalComment> personalComments) {
		this.personalComments = personalComments;
	}

	public void setPlay_record(List<M2001Bean.PersonalPlayRecord> play_record) {
		this.play_record = play_record;
	}

	public void setPublicComment(
			M2001Bean.M2001PublicComment publicComment) {
		this.publicComment = publicComment;
	}

	public void setPublicComments(
			List<M2001Bean.M2001PublicComment> publicComments) {
		this.publicComments = publicComments;
	}

	public void setUser_info(M2001Bean.UserInfo user_info) {
		this.user_info = user_info;
	}

	public void setUser_level(M2001Bean.UserLevel user_level) {
		this.user_level = user_level;
	}

}
