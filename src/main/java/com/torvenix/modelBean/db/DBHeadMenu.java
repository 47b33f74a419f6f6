/*
 * Stores head menu entries in the yy_db_headmenu table and handles their life: saving them through
 * DBTaskManager, marking them shown or unread, expiring them after an hour unless their type is 1,
 * and acting on clicks. The Tool methods share the application session time: successful saves
 * reset it to zero, close sets it to now, and checkCloseTime reads it.
 */
package com.torvenix.modelBean.db;

import android.content.Context;
import android.content.Intent;

import com.base.util.LogUtil;
import com.base.util.ToastUtil;
import com.base.common.db.orm.annotation.DbColumn;
import com.base.common.db.orm.annotation.DbTable;
import com.base.util.text.StringUtil;
import com.google.gson.Gson;
import com.torvenix.BCApplication;
import com.torvenix.modelBean.PushMsg;
import com.torvenix.modelBean.UserBase;
import com.torvenix.db.DBTaskManager;
import com.torvenix.event.CloseHeadMenuEvent;
import com.torvenix.event.HeadMenuClickEvent;
import com.torvenix.event.RefreshHeadMenuEvent;
import com.torvenix.event.ShowMessageTabEvent;
import com.torvenix.ui.activity.HomeActivity;
import com.torvenix.util.EventBusHelper;

@DbTable(name = "yy_db_headmenu")
public class DBHeadMenu {
	@DbColumn(column = "type")
	private String type;
	/**
	 * Creation time in milliseconds. isExpire compares it with System.currentTimeMillis, so it
	 * must come from the same clock.
	 */
	private long time;
	private String text;
	private long showTime;
	private boolean isUnread;
	private String extra;//扩展字段

	public static class ExtraUrl {
	}
	
	public DBHeadMenu(){}
	
	/**
	 * New entries start unread, and with showTime 0, so isUnshow returns true until setHasShown is
	 * called.
	 */
	public DBHeadMenu(int type, long time, String text, String extra) {
		this.type = String.valueOf(type);
		this.time = time;
		this.text = text;
		this.extra = extra;
		this.showTime = 0;
		this.isUnread = true;
	}

	public long getShowTime() {
		return showTime;
	}

	public void setShowTime(long showTime) {
		this.showTime = showTime;
	}

	public long getTime() {
		return time;
	}

	public void setTime(long time) {
		this.time = time;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
	}

	/**
	 * Integer.valueOf throws NumberFormatException when type is null or not a decimal number. Both
	 * isExpire and click branch on type through this method.
	 */
	public int getTypeInt() {
		return Integer.valueOf(type);
	}

	public boolean isUnread() {
		return isUnread;
	}

	public void setUnread(boolean inUnread) {
		this.isUnread = inUnread;
	}

	public boolean isUnshow() {
		return showTime < 1;
	}

	/**
	 * Type 1 never expires. Any other entry expires once more than EXPIRE_TIME (3,600,000 ms) has
	 * passed since time. An entry made 3,600,001 ms ago is expired, and one made exactly 3,600,000
	 * ms ago is not.
	 */
	public boolean isExpire() {
		if (getTypeInt() == 1)
			return false;
		return System.currentTimeMillis()
				- this.time > Constants.EXPIRE_TIME;
	}

	public void setHasShown() {
		this.showTime = System.currentTimeMillis();
	}

	public String getExtra() {
		return extra;
	}

	public void setExtra(String extra) {
		this.extra = extra;
	}

	public static class Tool {

		public static final String HEADER_TYPE_VIP = "11";
		public static final String HEADER_TYPE_DIAMOND = "12";

		/**
		 * Saves asynchronously. Only after success does it reset the session time to zero, which
		 * makes checkCloseTime false. If ToastUtil is enabled, it also posts a refresh event.
		 */
		public static void save(PushMsg pMsg) {
			DBTaskManager.get().savePushMsg(pMsg, new DBTaskManager.SaveCallback() {

				@Override
				public void onSaveOk() {
					BCApplication.getInstance().setSessionTime(0);
					LogUtil.log("EventShowHeadMenu: 0");

					if (ToastUtil.isEnabled()) {
						EventBusHelper.getDefault().post(
								new RefreshHeadMenuEvent());
					}
				}
			});
		}

		public static void saveDBHeadMenu(DBHeadMenu hMenu) {
			DBTaskManager.get().saveHeadMenu(hMenu, new DBTaskManager.SaveCallback() {

				@Override
				public void onSaveOk() {
					BCApplication.getInstance().setSessionTime(0);
					if (ToastUtil.isEnabled()) {
						EventBusHelper.getDefault().post(
								new RefreshHeadMenuEvent());
					}
				}
			});
		}

		public static void close() {
			BCApplication.getInstance().setSessionTime(System.currentTimeMillis());
			EventBusHelper.getDefault().post(new CloseHeadMenuEvent());
		}

		public static void show() {
		}

		/**
		 * True while less than CLOSE_TIME has passed since close. If close ran at T, a check at
		 * T+30,000 gives true and one at T+60,000 gives false. After a save the stored value is 0,
		 * so the result is false.
		 */
		public static boolean checkCloseTime() {
			return System.currentTimeMillis()
					- BCApplication.getInstance()
							.getSessionTime() < Constants.CLOSE_TIME;
		}

		public static void click(final Context context, DBHeadMenu dbMenu) {
			if (dbMenu == null)
				return;

			final int type = dbMenu.getTypeInt();

			// Every type except 1 is deleted by type first. HeadMenuClickEvent(type) is posted
			// from the deletion callback, so it may arrive after the switch below has posted its
			// own event.
			if (type != 1) {
				final DBTaskManager dbTaskManager = DBTaskManager
						.getInstance(BCApplication
								.getInstance());
				dbTaskManager.deleteHeadMenu(type,
						new DBTaskManager.ResultCallback<Void>() {

							@Override
							public void callBack(Void result) {
								EventBusHelper.getDefault().post(
										new HeadMenuClickEvent(type));
							}
						});
			}

			switch (type) {
			case 1:// 消息页面
				Intent intent = new Intent(context, HomeActivity.class);
				// Android needs FLAG_ACTIVITY_NEW_TASK when an activity is started from a context
				// that is not an Activity.
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				intent.putExtra("from", "showMsgTab");
				context.startActivity(intent);
				// 跳转到消息列表
				EventBusHelper.getDefault().post(
						new ShowMessageTabEvent(true, -1));
				break;
			case 5:// 管理员消息
				Intent intent2 = new Intent(context, HomeActivity.class);
				// If extra is empty or parses to null, no activity starts, and only the deletion
				// above happens.
				String extra = dbMenu.getExtra();
				if (!StringUtil.isEmpty(extra)) {
					UserBase userBase = new Gson().fromJson(extra,
							UserBase.class);
					if (userBase != null) {
						intent2.putExtra("userBase", userBase);
						intent2.putExtra("from", "adminMessage");
						intent2.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						context.startActivity(intent2);
					}
				}
				break;
			default:
				EventBusHelper.getDefault().post(
						new HeadMenuClickEvent(dbMenu));
				break;
			}
		}

	}

	/**
	 * Both values are milliseconds: CLOSE_TIME is one minute and EXPIRE_TIME is one hour.
	 */
	public interface Constants {
		public static final int CLOSE_TIME = 60 * 1000;
		public static final int EXPIRE_TIME = 60 * 60 * 1000;
	}

}
