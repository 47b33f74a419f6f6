/*
 * Loads one conversation's question-and-answer messages from the server into a list, shows answer
 * cards while the question is open, and reloads after a card's answer is sent. Both requests
 * report back to this fragment as ApiCallback, and onSuccess tells them apart by API name and
 * response type. The adapter reads qaMsgs directly, and each successful load refills that list.
 * The host activity must be a MessageContentActivity, which supplies the loading dialog, audio
 * playback and the intent that carries the conversation's box.
 */
package com.torvenix.ui.fragment;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.base.common.http.ApiCallback;
import com.base.ui.fragment.BaseFragment;
import com.base.util.ToastUtil;
import com.base.util.text.StringUtil;
import com.torvenix.R;
import com.torvenix.db.DBTaskManager;
import com.torvenix.modelBean.MsgBox;
import com.torvenix.modelBean.QaMsg;
import com.torvenix.modelBean.requestValue.GetMsgQARequest;
import com.torvenix.modelBean.requestValue.SendMsgAnswerRequest;
import com.torvenix.modelBean.response.GetMsgQAResponse;
import com.torvenix.modelBean.response.SendMsgAnswerResponse;
import com.torvenix.net.ApiManager;
import com.torvenix.ui.activity.MessageContentActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Question-and-answer chat with the user "uid": the Q&A messages from the server, text or voice
 * (tap to play). The other user's messages stand on the left, mine on the right. While the
 * question is unanswered (isReply 0) its answers show below as cards; tapping one sends it, and
 * the Q&A then reloads with the answer and the server's waiting hint.
 */
public class MessageQaFragment extends BaseFragment implements ApiCallback {

    /**
     * Set by a cast in onCreate, so any other host activity throws ClassCastException there.
     */
    private MessageContentActivity mActivity;
    private String uid;
    private ListView listView;
    private TextView emptyView;
    private TextView hintView;
    private LinearLayout answerLayout;
    private QaAdapter adapter;
    /**
     * The adapter's only data, cleared and refilled in place on each load, so the adapter always
     * sees the same list object.
     */
    private final List<QaMsg> qaMsgs = new ArrayList<QaMsg>();

    public static MessageQaFragment newInstance(String uid) {
        MessageQaFragment fragment = new MessageQaFragment();
        Bundle args = new Bundle();
        args.putString("uid", uid);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = (MessageContentActivity) getActivity();
        // Stays null without arguments; the request then carries null, and no row counts as the
        // other user's because getView checks uid != null.
        uid = getArguments() != null ? getArguments().getString("uid") : null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.message_qa_fragment_layout, container, false);
        hintView = (TextView) rootView.findViewById(R.id.qa_hint);
        answerLayout = (LinearLayout) rootView.findViewById(R.id.qa_answer_layout);
        listView = (ListView) rootView.findViewById(R.id.message_conten_list);
        emptyView = (TextView) rootView.findViewById(R.id.msg_empty);
        emptyView.setText(R.string.str_msg_empty);
        adapter = new QaAdapter();
        listView.setAdapter(adapter);
        // Runs each time the view is created; the result arrives in onSuccess, which fills the
        // list, the cards and the hint.
        loadQa();
        return rootView;
    }

    private void loadQa() {
        ApiManager.getInstance().getMsgQA(new GetMsgQARequest(uid), GetMsgQAResponse.class, this);
    }

    private void showAnswers(List<String> answers) {
        // Clearing first keeps cards from an earlier load from piling up; a null list, which is
        // passed once the question is replied, leaves the area empty.
        answerLayout.removeAllViews();
        if (answers == null) {
            return;
        }
        for (final String answer : answers) {
            TextView card = new TextView(mActivity);
            card.setText(answer);
            card.setGravity(Gravity.CENTER);
            card.setPadding(20, 20, 20, 20);
            card.setBackgroundResource(R.color.white);
            card.setTextColor(mActivity.getResources().getColor(R.color.color_5742AC));
            card.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The card's own answer text is sent, and the result comes back to onSuccess
                    // under "/msg/sendMsgAnswer".
                    ApiManager.getInstance().sendMsgAnswer(new SendMsgAnswerRequest(uid, answer),
                            SendMsgAnswerResponse.class, MessageQaFragment.this);
                }
            });
            // Each card spans the full width; the 20 padding and 8 margin are raw pixels, not dp.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            params.bottomMargin = 8;
            answerLayout.addView(card, params);
        }
    }

    private void showHint(String hint) {
        hintView.setText(hint);
        // A null or empty hint hides the view instead of leaving a blank strip.
        hintView.setVisibility(StringUtil.isEmpty(hint) ? View.GONE : View.VISIBLE);
    }

    /**
     * On leaving the chat: the conversation's box keeps the last Q&A text and time for the inbox.
     */
    public void saveLastQaMsg() {
        // Without the box in the intent, or with no messages loaded, nothing is saved; otherwise
        // the last entry of qaMsgs becomes the box's preview, with the voice label standing in for
        // audio, and the unread count drops to 0.
        MsgBox msgBox = (MsgBox) mActivity.getIntent().getSerializableExtra("msgBox");
        if (msgBox == null || qaMsgs.isEmpty()) {
            return;
        }
        QaMsg last = qaMsgs.get(qaMsgs.size() - 1);
        msgBox.setLastMsg(last.getType() == QaMsg.QAMSG_TYPE_AUDIO ? mActivity.getString(R.string.str_msg_voice) : last.getMsg());
        msgBox.setTime(last.getTime());
        msgBox.setUnreadCount(0);
        DBTaskManager.getInstance().saveMsgBox(msgBox);
    }

    @Override
    public void onResponeStart(String apiName) {
    }

    @Override
    public void onLoading(String apiName, long count, long current) {
    }

    @Override
    public void onSuccess(String apiName, Object object) {
        mActivity.dismissLoadingDialog();
        // Both the name and the response type must match; any other success only dismisses the
        // dialog.
        if ("/msg/getMsgQA".equals(apiName) && object instanceof GetMsgQAResponse) {
            GetMsgQAResponse response = (GetMsgQAResponse) object;
            qaMsgs.clear();
            if (response.getListQaMsg() != null) {
                qaMsgs.addAll(response.getListQaMsg());
            }
            adapter.notifyDataSetChanged();
            emptyView.setVisibility(qaMsgs.isEmpty() ? View.VISIBLE : View.GONE);
            // Scrolls to the newest entry, the last one in the list.
            listView.setSelection(qaMsgs.size() - 1);
            // The reply flag picks the state: with isReply 0 the cards and the reply hint show;
            // with any other value the cards are cleared and the waiting hint shows instead.
            showAnswers(response.getIsReply() == 0 ? response.getListAnswer() : null);
            showHint(response.getIsReply() == 0 ? response.getReplyHint() : response.getWaitHit());
        } else if ("/msg/sendMsgAnswer".equals(apiName) && object instanceof SendMsgAnswerResponse) {
            SendMsgAnswerResponse response = (SendMsgAnswerResponse) object;
            // Only a flag of 1 counts as sent; the reload then brings the answer into the list and
            // swaps the hint. Otherwise the server's message is toasted, or the default
            // send-failure text when it is empty.
            if (response.getIsSucceed() == 1) {
                loadQa();
            } else {
                ToastUtil.showToast(StringUtil.isEmpty(response.getMsg()) ? mActivity.getString(R.string.str_msg_send_fail) : response.getMsg());
            }
        }
    }

    @Override
    public void onFailure(String apiName, Throwable error, int errorNo, String strMsg) {
        // A failure of either request only toasts the network message; the list and cards keep
        // what they showed.
        mActivity.dismissLoadingDialog();
        ToastUtil.showToast("" + mActivity.getString(R.string.str_network_b));
    }

    /**
     * Rows follow qaMsgs in order, and a row's id is its position.
     */
    private class QaAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return qaMsgs.size();
        }

        @Override
        public Object getItem(int position) {
            return qaMsgs.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Rows are recycled, so every property below is set on each call; otherwise a reused
            // row would keep the old row's side, colours or click action.
            if (convertView == null) {
                convertView = View.inflate(mActivity, R.layout.message_conten_item, null);
            }
            final QaMsg qaMsg = qaMsgs.get(position);
            // A row is the other user's when its sender id equals uid; those rows go to the start
            // in white with dark text, and mine go to the end in purple with white text.
            boolean theirs = qaMsg.getUserBase() != null && uid != null && uid.equals(qaMsg.getUserBase().getId());
            // A non-empty question hint takes the place of the time in the time field.
            String hint = qaMsg.getqHit();
            ((TextView) convertView.findViewById(R.id.message_item_time)).setText(
                    StringUtil.isEmpty(hint) ? qaMsg.getTime() : hint);
            ((LinearLayout) convertView.findViewById(R.id.message_item_row)).setGravity(theirs ? Gravity.START : Gravity.END);
            // Q&A rows never show an image.
            convertView.findViewById(R.id.message_item_image).setVisibility(View.GONE);
            TextView textView = (TextView) convertView.findViewById(R.id.message_item_text);
            textView.setBackgroundResource(theirs ? R.color.white : R.color.color_5742AC);
            textView.setTextColor(mActivity.getResources().getColor(theirs ? R.color.color_333333 : R.color.white));
            if (qaMsg.getType() == QaMsg.QAMSG_TYPE_AUDIO) {
                textView.setText(R.string.str_msg_voice);
                textView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Playback is left to the activity, with the message's audio URL.
                        mActivity.play(qaMsg.getAudioUrl());
                    }
                });
            } else {
                textView.setText(qaMsg.getMsg());
                // Clearing the listener stops a recycled voice row from playing its old audio when
                // a text message is tapped.
                textView.setOnClickListener(null);
            }
            return convertView;
        }
    }
}
