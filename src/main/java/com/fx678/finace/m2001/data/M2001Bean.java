/*
 * Groups the JSON shapes of the game's API as static nested classes: public and personal comments,
 * a leaderboard row, one game record, a user's totals and a level name. Scores, rates, totals and
 * win counts are kept as strings, so callers parse them before doing arithmetic. Only the comment
 * ids, channel_user_id and record_id are ints.
 */
package com.fx678.finace.m2001.data;

/**
 * K线角斗士接口返回的数据对象; 字段名即json的键名, 由Gson按名填充.
 */
public class M2001Bean {

	/** 公共评论 */
	public static class M2001PublicComment {

		/**
		 * Gson writes package-private fields directly by reflection, so a value is parsed whether
		 * or not it has a getter or setter.
		 */
		int status_id;
		int user_id;
		String content;
		String created_time;
		String user_name;

		public int getStatus_id() {
			return status_id;
		}

		public void setStatus_id(int status_id) {
			this.status_id = status_id;
		}

		public void setUser_id(int user_id) {
			this.user_id = user_id;
		}

		public String getContent() {
			return content;
		}

		public void setContent(String content) {
			this.content = content;
		}

		public String getCreated_time() {
			return created_time;
		}

		public void setCreated_time(String created_time) {
			this.created_time = created_time;
		}

		public String getUser_name() {
			return user_name;
		}

		public void setUser_name(String user_name) {
			this.user_name = user_name;
		}
	}

	/** 个人中心的留言: 公共评论加上留言所在的用户页 */
	public static class M2001PersonalComment extends M2001PublicComment {

		/**
		 * The personal comment keeps every field of the public one and adds this int id.
		 */
		int channel_user_id;

		public void setChannel_user_id(int channel_user_id) {
			this.channel_user_id = channel_user_id;
		}
	}

	/** 排行榜的一行 */
	public static class M2001Top10 {

		/**
		 * Unlike the comment ids, the leaderboard user_id is a string. That is the form
		 * Top10ItemClick passes on when a row is tapped.
		 */
		String user_id;
		String user_name;
		/**
		 * All four score periods stay strings. A key absent from the JSON leaves its field null,
		 * which is what the getter then returns.
		 */
		String score_day;
		String score_week;
		String score_month;
		String score_totals;

		public String getUser_id() {
			return user_id;
		}

		public String getUser_name() {
			return user_name;
		}

		public String getScore_day() {
			return score_day;
		}

		public String getScore_week() {
			return score_week;
		}

		public String getScore_month() {
			return score_month;
		}

		public String getScore_totals() {
			return score_totals;
		}
	}

	/** 一局游戏的记录 */
	public static class PersonalPlayRecord {

		int record_id;
		String start_time;
		String end_time;
		String code_name;
		String kline_type;
		/**
		 * rate and score are strings as received; a missing key leaves them null instead of zero.
		 */
		String rate;
		String score;

		public int getRecord_id() {
			return record_id;
		}

		public String getStart_time() {
			return start_time;
		}

		public String getEnd_time() {
			return end_time;
		}

		public String getCode_name() {
			return code_name;
		}

		public String getKline_type() {
			return kline_type;
		}

		public String getRate() {
			return rate;
		}

		public String getScore() {
			return score;
		}
	}

	/** 用户的战绩 */
	public static class UserInfo {

		String user_name;
		String play_totals;
		String play_win;
		String score_totals;

		public String getUser_name() {
			return user_name;
		}

		public String getPlay_totals() {
			return play_totals;
		}

		public String getPlay_win() {
			return play_win;
		}

		public String getScore_totals() {
			return score_totals;
		}
	}

	/** 用户的等级 */
	public static class UserLevel {

		String level_name;

		public String getLevel_name() {
			return level_name;
		}
	}
}
