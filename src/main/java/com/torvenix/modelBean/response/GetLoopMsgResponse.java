/*
 * Holds the result of one polling call: a code, user data, a page of message boxes with the id to
 * send on the next call, unread counters, and a notification's title, text, link and icon. It can
 * also carry a header notice, a reply popup and an optional ringing call. Apart from getIconUrl,
 * every accessor just stores or returns a field. getIconUrl turns a relative icon path into an
 * absolute one against the application's base URL when it is read, and writes the result back into
 * the field.
 */
package com.torvenix.modelBean.response;

import com.base.util.text.StringUtil;
import com.torvenix.BCApplication;
import com.torvenix.config.Constants;
import com.torvenix.modelBean.HeaderNotice;
import com.torvenix.modelBean.MsgBox;
import com.torvenix.modelBean.NewReplyMsg;
import com.torvenix.modelBean.UserBase;
import com.torvenix.modelBean.VideoChatPushMsg;

import java.util.ArrayList;

public class GetLoopMsgResponse {

	private int code;
	private String lastTime; // 返回当前点赞更新时间
	private UserBase userBase;
    private ArrayList<MsgBox> listMsgBox;
    private String lastMsgBoxId; // 返回消息框最后一条信息id，下次请求时带给下次接口
    private int msgType;
    /**
     * Starts at -1 rather than 0, so a response where it is never set reads -1 and can be told
     * apart from a real count of zero.
     */
    private int friendMsgUnreadNum = -1; // 亲密度未读消息数 总数为 “@” 符号
    private int tweetMsgUnreadNum; //新版动态消息数量
    private String title; //通知标题
    private String text; //通知内容
    private String url; //跳转url
    private String iconUrl; //显示图标
    private int type;//通知类别
    /**
     * A call ringing for this user, as a push carries it (Push.videoMsg); null when none.
     */
    private VideoChatPushMsg videoMsg;

	public HeaderNotice getHeaderNotice() {
		return headerNotice;
	}

	public void setHeaderNotice(HeaderNotice headerNotice) {
		this.headerNotice = headerNotice;
	}

	private HeaderNotice headerNotice;//头条消息

	public NewReplyMsg getNewReplyMsg() {
		return newReplyMsg;
	}

	public void setNewReplyMsg(NewReplyMsg newReplyMsg) {
		this.newReplyMsg = newReplyMsg;
	}

	private NewReplyMsg newReplyMsg; //魅力点弹窗

	public int getFriendMsgUnreadNum() {
		return friendMsgUnreadNum;
	}

	public void setFriendMsgUnreadNum(int friendMsgUnreadNum) {
		this.friendMsgUnreadNum = friendMsgUnreadNum;
	}

	public int getMsgType() {
		return msgType;
	}

	public void setMsgType(int msgType) {
		this.msgType = msgType;
	}

	public String getLastMsgBoxId() {
		return lastMsgBoxId;
	}

	public void setLastMsgBoxId(String lastMsgBoxId) {
		this.lastMsgBoxId = lastMsgBoxId;
	}

	public int getCode() {
		return code;
	}

	public void setCode(int code) {
		this.code = code;
	}

	public String getLastTime() {
		return lastTime;
	}

	public void setLastTime(String lastTime) {
		this.lastTime = lastTime;
	}

	public UserBase getUserBase() {
		return userBase;
	}

	public void setUserBase(UserBase userBase) {
		this.userBase = userBase;
	}

	public ArrayList<MsgBox> getListMsgBox() {
		return listMsgBox;
	}

	public void setListMsgBox(ArrayList<MsgBox> listMsgBox) {
		this.listMsgBox = listMsgBox;
	}

    public int getTweetMsgUnreadNum() {
        return tweetMsgUnreadNum;
    }

    public void setTweetMsgUnreadNum(int tweetMsgUnreadNum) {
        this.tweetMsgUnreadNum = tweetMsgUnreadNum;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    // 相对路径补全为服务器地址
    public String getIconUrl() {
        if (!StringUtil.isEmpty(iconUrl)
                && !iconUrl.trim().toLowerCase().startsWith("http://")
                && !iconUrl.trim().toLowerCase().startsWith("https://")) {
            try{
                iconUrl = BCApplication.getInstance().getBaseUrl() + "/" + iconUrl;
            }catch (Exception e){
                // Any exception from reaching the application instance or its base URL falls back
                // to Constants.DEFAULT_BASE_URL, joined with the same slash.
                iconUrl = Constants.DEFAULT_BASE_URL + "/" + iconUrl;
            }
        }
        return iconUrl;
    }

    /**
     * Stores the value raw; no prefixing happens until getIconUrl is called.
     */
    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public VideoChatPushMsg getVideoMsg() {
        return videoMsg;
    }

    public void setVideoMsg(VideoChatPushMsg videoMsg) {
        this.videoMsg = videoMsg;
    }
}
