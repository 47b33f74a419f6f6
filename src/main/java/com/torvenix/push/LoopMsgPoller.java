package com.torvenix.push;

import android.os.Handler;
import android.os.Looper;

import com.base.common.http.ApiCallback;
import com.torvenix.BCApplication;
import com.torvenix.db.DBTaskManager;
import com.torvenix.event.RefreshRequestEvent;
import com.torvenix.event.UnreadCountEvent;
import com.torvenix.modelBean.MsgBox;
import com.torvenix.modelBean.PushMsg;
import com.torvenix.modelBean.db.DBHeadMenu;
import com.torvenix.modelBean.requestValue.GetLoopMsgRequest;
import com.torvenix.modelBean.response.GetLoopMsgResponse;
import com.torvenix.net.ApiManager;
import com.torvenix.util.EventBusHelper;
import com.torvenix.util.prefs.UserPrefs;

import java.util.ArrayList;

/**
 * The foreground message loop of the main screen: while a member is logged in it asks
 * /msg/getLoopMsg, every loop time of the server's push config (UserPrefs, seconds), for what came
 * since the inbox's cursor (lastMsgBoxId, lastTime). The conversations that came are stored in the
 * message-box table, the unread count goes out (UnreadCountEvent) and the inbox reloads
 * (RefreshRequestEvent); a notice (code > 0) is kept as a head menu (DBHeadMenu.Tool.save), which
 * the screen in the foreground shows.
 */
public class LoopMsgPoller implements Runnable, ApiCallback {

    /** Seconds between two asks until the push config has given the loop time. */
    private static final long DEFAULT_LOOP_TIME = 10;
    /** The loop's event type: messages. */
    private static final int TYPE_MESSAGE = 1;

    private final Handler handler = new Handler(Looper.getMainLooper());

    public void start() {
        handler.removeCallbacks(this);
        handler.postDelayed(this, interval());
    }

    public void stop() {
        handler.removeCallbacks(this);
    }

    private static long interval() {
        long seconds = UserPrefs.getInstance().getLoopTime();
        return (seconds > 0 ? seconds : DEFAULT_LOOP_TIME) * 1000;
    }

    @Override
    public void run() {
        if (BCApplication.getInstance().getCurrentUser() != null) {
            UserPrefs prefs = UserPrefs.getInstance();
            ApiManager.getInstance().getLoopMsg(new GetLoopMsgRequest(TYPE_MESSAGE, prefs.getLastMsgBoxId(),
                    prefs.getLastTime()), GetLoopMsgResponse.class, this);
        }
        handler.postDelayed(this, interval());
    }

    @Override
    public void onResponeStart(String apiName) {
    }

    @Override
    public void onLoading(String apiName, long count, long current) {
    }

    @Override
    public void onSuccess(String apiName, Object response) {
        if (!(response instanceof GetLoopMsgResponse)) {
            return;
        }
        GetLoopMsgResponse loop = (GetLoopMsgResponse) response;
        PushService.onLoopMsg(loop);
        UserPrefs prefs = UserPrefs.getInstance();
        prefs.setLastMsgBoxId(loop.getLastMsgBoxId());
        prefs.setLastTime(loop.getLastTime());
        ArrayList<MsgBox> boxes = loop.getListMsgBox();
        if (boxes != null && !boxes.isEmpty()) {
            DBTaskManager.getInstance().saveMsgBoxList(boxes, new DBTaskManager.SaveCallback() {
                @Override
                public void onSaveOk() {
                    DBTaskManager.getInstance().getUnreadCount(new DBTaskManager.ResultCallback<Integer>() {
                        @Override
                        public void callBack(Integer count) {
                            EventBusHelper.getInstance().post(new UnreadCountEvent(count));
                        }
                    });
                    EventBusHelper.getInstance().post(new RefreshRequestEvent(false));
                }
            });
        }
        if (loop.getCode() > 0) {
            PushMsg msg = new PushMsg();
            msg.setCode(loop.getCode());
            msg.setMsgType(loop.getMsgType());
            msg.setType(loop.getType());
            msg.setTitle(loop.getTitle());
            msg.setText(loop.getText());
            msg.setUrl(loop.getUrl());
            msg.setIconUrl(loop.getIconUrl());
            msg.setUserBase(loop.getUserBase());
            msg.setListMsgBox(boxes);
            DBHeadMenu.Tool.save(msg);
        }
    }

    @Override
    public void onFailure(String apiName, Throwable t, int errorNo, String strMsg) {
    }
}
