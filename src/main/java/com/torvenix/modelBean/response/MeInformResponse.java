/*
 * Holds a result flag, a message and a list of notices. Each notice is a nested NoticeViews bean
 * with content, an id, a type and a time kept as a String. Nothing here parses or orders the
 * notices.
 */
package com.torvenix.modelBean.response;

import java.util.List;

public class MeInformResponse {
	/**
	 * Spelled isSuccess, while the other response classes here use isSucceed; its accessors are
	 * therefore getIsSuccess and setIsSuccess.
	 */
	private int isSuccess;
	private String msg;
	private List<NoticeViews> noticeViews;

	public int getIsSuccess() {
		return isSuccess;
	}

	public String getMsg() {
		return msg;
	}

	public List<NoticeViews> getNoticeViews() {
		return noticeViews;
	}

	public void setIsSuccess(int isSuccess) {
		this.isSuccess = isSuccess;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	public void setNoticeViews(List<NoticeViews> noticeViews) {
		this.noticeViews = noticeViews;
	}

	public static class NoticeViews {
		private String content;
		private int noticeId; // 公告记录ID
		private int noticeType; // 公告类型

		/**
		 * Kept as text; nothing here parses it or checks its format.
		 */
		private String time;

		public String getContent() {
			return content;
		}

		public int getNoticeId() {
			return noticeId;
		}

		public int getNoticeType() {
			return noticeType;
		}

		public String getTime() {
			return time;
		}

		public void setContent(String content) {
			this.content = content;
		}

		public void setNoticeId(int noticeId) {
			this.noticeId = noticeId;
		}

		public void setNoticeType(int noticeType) {
			this.noticeType = noticeType;
		}

		public void setTime(String time) {
			this.time = time;
		}
	}
}
