/*
 * Keeps the conversation in one list, messages, which the inner MessageAdapter reads directly;
 * every change goes through addMessage or a history reload and then showMessages, which notifies
 * the adapter, toggles the empty hint and scrolls to the last row. A send first appends a locally
 * built Message and then calls ApiManager with this fragment as callback; onSuccess and onFailure
 * branch on the API name and the response type. The peer's uid is read from the intent in
 * onCreate, before onCreateView loads the history, and the EventBus and broadcast registrations
 * made there are undone in onDestroy.
 */
package com.torvenix.ui.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.base.common.file.FileUtil;
import com.base.common.http.ApiCallback;
import com.base.ui.fragment.BaseFragment;
import com.base.util.ToastUtil;
import com.base.util.image.BitmapUtil;
import com.base.util.text.StringUtil;
import com.base.util.time.DateUtil;
import com.torvenix.BCApplication;
import com.torvenix.R;
import com.torvenix.db.DBTaskManager;
import com.torvenix.event.ListRefreshEvent;
import com.torvenix.modelBean.Message;
import com.torvenix.modelBean.MsgBox;
import com.torvenix.modelBean.User;
import com.torvenix.modelBean.UserBase;
import com.torvenix.modelBean.requestValue.GetMsgListRequest;
import com.torvenix.modelBean.requestValue.SendImageMessageRequest;
import com.torvenix.modelBean.requestValue.SendMsgRequest;
import com.torvenix.modelBean.requestValue.SendVoiceMsgRequest;
import com.torvenix.modelBean.response.GetMsgListResponse;
import com.torvenix.modelBean.response.SendImageResponse;
import com.torvenix.modelBean.response.SendMsgResponse;
import com.torvenix.modelBean.response.SendVoiceMsgResponse;
import com.torvenix.net.ApiManager;
import com.torvenix.ui.activity.MessageContentActivity;
import com.torvenix.util.EventBusHelper;
import com.torvenix.util.ImageLoader;

import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * The conversation of MessageContentActivity with its "userBase" (or the "msgBox" user): the
 * history from the server, and text, photo and voice messages sent from the activity's input bar.
 * A sent message shows at once; photos and voice are read back from the server once stored, and
 * a refused send (isSucceed 1: SendMsgResponse, SendImageResponse, SendVoiceMsgResponse) reloads the
 * history so that only stored messages stay. Message.type: 0 text, 1 photo, 2 voice; msg holds the text
 * or the file's URL (a local path until stored); a voice message shows its length.
 */
public class MessageContenFragment extends BaseFragment implements ApiCallback {

    /**
     * Matched against Message.getType in summary and in getView.
     */
    private static final int MSG_TYPE_TEXT = 0;
    private static final int MSG_TYPE_IMAGE = 1;
    private static final int MSG_TYPE_VOICE = 2;

    private MessageContentActivity mActivity;
    private View rootView;
    private ListView mListView;
    private TextView emptyView;
    private MessageAdapter adapter;
    /**
     * The same list object for the fragment's whole life; reloads clear and refill it, so the
     * adapter never needs a new reference.
     */
    private final List<Message> messages = new ArrayList<Message>();
    /**
     * Null when the chat was opened with only a userBase; then sendMsg passes no box id and
     * saveLastMsg does nothing.
     */
    private MsgBox msgBox;
    /**
     * Stays null if the intent has neither extra.
     */
    private String uid;

    /**
     * A call that ended at once leaves a message in the chat (CallCameraActivity, CallVoiceActivity).
     */
    private final BroadcastReceiver cancelVideoReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // An intent without the "tempMessage" extra adds nothing.
            Message message = (Message) intent.getSerializableExtra("tempMessage");
            if (message != null) {
                addMessage(message);
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = (MessageContentActivity) getActivity();
        // The userBase extra wins for the uid; msgBox is still kept when both are present.
        UserBase userBase = (UserBase) mActivity.getIntent().getSerializableExtra("userBase");
        msgBox = (MsgBox) mActivity.getIntent().getSerializableExtra("msgBox");
        if (userBase != null) {
            uid = userBase.getId();
        } else if (msgBox != null) {
            uid = msgBox.getUid();
        }
        EventBusHelper.getInstance().register(this);
        // Registered on the activity, so onDestroy must unregister it on the same activity.
        mActivity.registerReceiver(cancelVideoReceiver, new IntentFilter("com.base.CANCEL_VIDEO_MSG"));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.message_conten_fragment_layout, container, false);
        mListView = (ListView) rootView.findViewById(R.id.message_conten_list);
        emptyView = (TextView) rootView.findViewById(R.id.msg_empty);
        emptyView.setText(R.string.str_msg_empty);
        adapter = new MessageAdapter();
        mListView.setAdapter(adapter);
        // Touching the conversation puts the keyboard and the smiley panel away.
        mListView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Acts only on ACTION_DOWN and returns false, so the list still scrolls and gets
                // its own touches.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    mActivity.hideSystemSoftInputKeyboard();
                    mActivity.setVisible();
                }
                return false;
            }
        });
        // Runs on every view creation, so a recreated view shows the server's history again.
        loadMessages();
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusHelper.getInstance().unregister(this);
        mActivity.unregisterReceiver(cancelVideoReceiver);
    }

    public ListView getmListView() {
        return mListView;
    }

    private void loadMessages() {
        // The answer arrives in onSuccess, which replaces the whole list.
        ApiManager.getInstance().getMsgList(new GetMsgListRequest(0, uid), GetMsgListResponse.class, this);
    }

    public void sendMessage(String content) {
        sendMessage(content, true);
    }

    /**
     * isSend false only shows the text: the server has already stored it (the reply-call answer).
     */
    public void sendMessage(String content, boolean isSend) {
        // The message shows before the request goes out; if the send is refused, the reload in
        // sendRefused drops it again.
        addMessage(newMessage(MSG_TYPE_TEXT, content));
        if (isSend) {
            // The box id goes along only when the chat was opened from a message box.
            ApiManager.getInstance().sendMsg(new SendMsgRequest(uid, content, msgBox != null ? msgBox.getId() : null),
                    SendMsgResponse.class, this);
            // The input is cleared only for a real send, not when isSend is false.
            mActivity.clearEditText();
        }
    }

    public void sendImageMessage(String path) {
        addMessage(newMessage(MSG_TYPE_IMAGE, path));
        try {
            // A missing file, or a uid that Integer.parseInt cannot read (including null), lands
            // in the catch and is handled as a refused send, so the reload removes the local
            // preview.
            FileInputStream fis = new FileInputStream(new File(path));
            ApiManager.getInstance().sendImg(new SendImageMessageRequest(Integer.parseInt(uid), "1",
                    Locale.getDefault().getLanguage(), fis, FileUtil.getFileName(path)), SendImageResponse.class, this);
        } catch (Exception e) {
            e.printStackTrace();
            sendRefused(null);
        }
    }

    /**
     * duration is in seconds. The upload's file name keeps the recording's extension ("amr" when it
     * has none).
     */
    public void sendVoiceMessage(File file, int duration) {
        Message message = newMessage(MSG_TYPE_VOICE, file.getAbsolutePath());
        message.setVoiceTime(duration);
        addMessage(message);
        String name = file.getName();
        // For example "rec.aac" gives "aac" and "rec" gives "amr"; ".amr" also gives "amr",
        // because its dot is at index 0 and the test needs more than 0.
        String suffix = name.lastIndexOf('.') > 0 ? name.substring(name.lastIndexOf('.') + 1) : "amr";
        try {
            FileInputStream fis = new FileInputStream(file);
            ApiManager.getInstance().sendVoiceMsg(new SendVoiceMsgRequest(duration, uid, file.length(), fis, suffix),
                    SendVoiceMsgResponse.class, this);
        } catch (Exception e) {
            // The failure is only printed; the local message stays until the next reload.
            e.printStackTrace();
        }
    }

    /**
     * On leaving the chat: the conversation's box keeps the last message and time, read, for the
     * inbox.
     */
    public void saveLastMsg() {
        // Nothing is saved without a box or without messages.
        if (msgBox == null || messages.isEmpty()) {
            return;
        }
        Message last = messages.get(messages.size() - 1);
        // summary gives a label for photo and voice messages instead of their path or URL.
        msgBox.setLastMsg(summary(last));
        msgBox.setTime(last.getTime());
        msgBox.setUnreadCount(0);
        DBTaskManager.getInstance().saveMsgBox(msgBox);
    }

    /**
     * Any ListRefreshEvent posted reloads the whole history.
     */
    public void onEventMainThread(ListRefreshEvent event) {
        loadMessages();
    }

    private Message newMessage(int type, String msg) {
        Message message = new Message();
        // The sender's uid lets getView put the message on the right; with no current user it
        // stays null and shows on the other side.
        User user = BCApplication.getInstance().getCurrentUser();
        if (user != null) {
            message.setUid(user.getId());
        }
        message.setType(type);
        message.setMsg(msg);
        // Local time of the send; the server's time replaces it when the history is reloaded.
        message.setTime(DateUtil.formatNow("yyyy-MM-dd HH:mm:ss"));
        return message;
    }

    private void addMessage(Message message) {
        messages.add(message);
        showMessages();
    }

    private void showMessages() {
        // Before onCreateView there is no adapter; a message added then still sits in the list and
        // shows once the adapter is created.
        if (adapter == null) {
            return;
        }
        adapter.notifyDataSetChanged();
        emptyView.setVisibility(messages.isEmpty() ? View.VISIBLE : View.GONE);
        mListView.setSelection(messages.size() - 1);
    }

    private String summary(Message message) {
        if (message.getType() == MSG_TYPE_IMAGE) {
            return mActivity.getString(R.string.str_msg_image);
        } else if (message.getType() == MSG_TYPE_VOICE) {
            return mActivity.getString(R.string.str_msg_voice);
        }
        return message.getMsg();
    }

    @Override
    public void onResponeStart(String apiName) {
    }

    @Override
    public void onLoading(String apiName, long count, long current) {
    }

    @Override
    public void onSuccess(String apiName, Object object) {
        // Checking both the name and the response type keeps an unexpected object from reaching
        // the cast.
        if ("/msg/getMsgList".equals(apiName) && object instanceof GetMsgListResponse) {
            // The activity may have put up a loading dialog while the chat opens.
            mActivity.dismissLoadingDialog();
            GetMsgListResponse response = (GetMsgListResponse) object;
            // The server's list replaces everything, including local messages not yet stored.
            messages.clear();
            if (response.getListMsg() != null) {
                messages.addAll(response.getListMsg());
            }
            showMessages();
            mActivity.showVoiceBtn(response.getShowVoiceBtn());
            mActivity.showVideoBtn(response.getShowVideoBtn());
            mActivity.setBarTitle(response.getInputting() == 1);
        } else if ("/msg/sendMsg".equals(apiName) && object instanceof SendMsgResponse) {
            SendMsgResponse response = (SendMsgResponse) object;
            // A stored text message is not reloaded, so its local copy and local time stay; photo
            // and voice reload so that the local path gives way to the stored URL.
            if (response.getIsSucceed() == 1) {
                sendRefused(response.getMsg());
            }
        } else if ("/msg/sendImg".equals(apiName) && object instanceof SendImageResponse) {
            SendImageResponse response = (SendImageResponse) object;
            if (response.getIsSucceed() == 1) {
                sendRefused(response.getMsg());
            } else {
                loadMessages();
            }
        } else if ("/msg/sendVoiceMsg".equals(apiName) && object instanceof SendVoiceMsgResponse) {
            SendVoiceMsgResponse response = (SendVoiceMsgResponse) object;
            if (response.getIsSucceed() == 1) {
                sendRefused(response.getMsg());
            } else {
                loadMessages();
            }
        }
    }

    private void sendRefused(String msg) {
        // The server's own text when it sent one, else the generic send-failure text.
        ToastUtil.showToast(StringUtil.isEmpty(msg) ? mActivity.getString(R.string.str_msg_send_fail) : msg);
        loadMessages();
    }

    @Override
    public void onFailure(String apiName, Throwable error, int errorNo, String strMsg) {
        mActivity.dismissLoadingDialog();
        // A failed history load only shows a toast and keeps the current rows; any other failed
        // call is treated as a refused send.
        if ("/msg/getMsgList".equals(apiName)) {
            ToastUtil.showToast("" + mActivity.getString(R.string.str_network_b));
        } else {
            sendRefused(strMsg);
        }
    }

    private class MessageAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return messages.size();
        }

        @Override
        public Object getItem(int position) {
            return messages.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * My messages stand on the right in purple, the other side's on the left in white.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                // Inflated with no parent; recycled views are reused as they are.
                convertView = View.inflate(mActivity, R.layout.message_conten_item, null);
            }
            final Message message = messages.get(position);
            User user = BCApplication.getInstance().getCurrentUser();
            // A message counts as mine only when the current user exists, has an id and that id
            // equals the message's uid.
            boolean mine = user != null && user.getId() != null && user.getId().equals(message.getUid());
            ((TextView) convertView.findViewById(R.id.message_item_time)).setText(message.getTime());
            LinearLayout row = (LinearLayout) convertView.findViewById(R.id.message_item_row);
            row.setGravity(mine ? Gravity.END : Gravity.START);
            TextView textView = (TextView) convertView.findViewById(R.id.message_item_text);
            ImageView imageView = (ImageView) convertView.findViewById(R.id.message_item_image);
            textView.setBackgroundResource(mine ? R.color.color_5742AC : R.color.white);
            textView.setTextColor(mActivity.getResources().getColor(mine ? R.color.white : R.color.color_333333));
            // Cleared first so that a recycled voice row does not keep its play action when it
            // shows text or a photo.
            textView.setOnClickListener(null);
            final String msg = message.getMsg();
            if (message.getType() == MSG_TYPE_IMAGE) {
                textView.setVisibility(View.GONE);
                imageView.setVisibility(View.VISIBLE);
                // The placeholder shows until the image is loaded or decoded.
                imageView.setImageResource(R.drawable.picture_ico);
                // A value starting with "http" is a stored URL and is loaded from the network; any
                // other value is a local path, decoded from the file.
                if (msg != null && msg.startsWith("http")) {
                    ImageLoader.getInstance().loadImage(mActivity, imageView, msg);
                } else if (msg != null) {
                    imageView.setImageBitmap(BitmapUtil.decodeBitmap(msg, 280, 280));
                }
            } else {
                imageView.setVisibility(View.GONE);
                textView.setVisibility(View.VISIBLE);
                if (message.getType() == MSG_TYPE_VOICE) {
                    // The row shows the voice label followed by the length formatted with the
                    // seconds string, for example 5 for a five-second recording.
                    textView.setText(mActivity.getString(R.string.str_msg_voice) + " "
                            + mActivity.getString(R.string.str_record_voice_seconds, message.getVoiceTime()));
                    textView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Plays the captured msg, which is the stored URL or, before a reload,
                            // the local file path.
                            mActivity.play(msg);
                        }
                    });
                } else {
                    textView.setText(msg);
                }
            }
            return convertView;
        }
    }
}
