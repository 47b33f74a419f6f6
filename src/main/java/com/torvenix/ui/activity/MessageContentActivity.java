/*
 * Hosts one chat conversation with another user and drives its bottom input bar. The other user,
 * message box and launch source come from the launching Intent; initView then places either a Q&A
 * fragment or the message-list fragment, and the bar switches between text, hold-to-talk voice,
 * smiley panel and quick-reply modes. Sending text or voice first passes a server check via
 * judgeServiceByType, and images pass a check on the current user's flag; non-VIP users see a
 * purchase dialog unless selectPageIntent is 1. Follow, block, report and reply-call results
 * arrive through the ApiCallback methods keyed by URL path, and follow and block results update
 * msgBox and persist it through DBTaskManager. EventBusHelper registration starts in initView and
 * ends in onDestroy.
 */
package com.torvenix.ui.activity;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import analytics.event.agent.AnalyticsAgent;
import com.android.volley.Response;
import de.greenrobot.event.EventBus;

import com.base.BaseApplication;
import com.base.util.LogUtil;
import com.base.util.ToastUtil;
import com.base.common.http.ApiCallback;
import com.base.util.text.StringUtil;
import com.base.ui.fragment.ActionBarFragment;
import com.base.widget.PictureDialog;
import com.torvenix.BCApplication;
import com.torvenix.R;
import com.torvenix.modelBean.MsgBox;
import com.torvenix.modelBean.ReplyCfg;
import com.torvenix.modelBean.User;
import com.torvenix.modelBean.UserBase;
import com.torvenix.modelBean.requestValue.CanFollowRequest;
import com.torvenix.modelBean.requestValue.CancelBlackListRequest;
import com.torvenix.modelBean.requestValue.DragBlackListRequest;
import com.torvenix.modelBean.requestValue.FollowRequest;
import com.torvenix.modelBean.requestValue.ReportRequest;
import com.torvenix.modelBean.response.BlackListResponse;
import com.torvenix.modelBean.response.CancelBlackListResponse;
import com.torvenix.modelBean.response.CancelFollowResponse;
import com.torvenix.modelBean.response.FollowAttentionResponse;
import com.torvenix.modelBean.response.ReplyCallResponse;
import com.torvenix.modelBean.response.ReportResponse;
import com.torvenix.modelBean.response.SelectUserRelationshipResponse;
import com.torvenix.modelBean.response.ServiceConfigResponse;
import com.torvenix.net.ApiManager;
import com.torvenix.db.DBTaskManager;
import com.torvenix.event.CloseActivityEvent;
import com.torvenix.event.HeadMenuClickEvent;
import com.torvenix.event.KeyboardHideEvent;
import com.torvenix.event.ListRefreshEvent;
import com.torvenix.event.MessageSentEvent;
import com.torvenix.event.ToastEvent;
import com.torvenix.event.VoiceRecordEvent;
import com.torvenix.ui.MediaPlayerActivity;
import com.torvenix.ui.fragment.MessageContenFragment;
import com.torvenix.ui.fragment.MessageQaFragment;
import com.torvenix.util.AnimationHelper;
import com.torvenix.util.ClickTracker;
import com.torvenix.util.DateUtil;
import com.torvenix.util.EventBusHelper;
import com.torvenix.util.EventReporter;
import com.torvenix.util.ImageLoader;
import com.torvenix.util.MessageTextFormatter;
import com.torvenix.util.StatusBarUtil;
import com.torvenix.util.TypingWatcher;
import com.torvenix.util.UserMoreMenu;
import com.torvenix.util.prefs.UserPrefs;
import com.torvenix.widget.RecordVoiceDialog;
import com.torvenix.widget.RippleBackground;
import com.torvenix.widget.SmileyView;
import com.torvenix.widget.dialog.OptionDialogFragment;
import com.torvenix.widget.dialog.ReplyCallDialog;
import com.torvenix.widget.dialog.ReportDialogFragment;
import com.torvenix.widget.dialog.VipHintDialog;
import com.torvenix.widget.viewflow.MarqueTextView;

import java.io.File;
import java.util.List;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnNeverAskAgain;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.OnShowRationale;
import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.RuntimePermissions;

/**
 * Makes the PermissionsDispatcher library generate MessageContentActivityPermissionsDispatcher,
 * which onClick uses to request permissions and which calls back into the annotated needs,
 * showRationale, denied and neverAskAgain methods.
 */
@RuntimePermissions
public class MessageContentActivity extends MediaPlayerActivity implements ApiCallback, View.OnClickListener, UserMoreMenu.Host {

    /** 无操作 */
    private static final int REPLY_TYPE_SHOW_NONE = 0;
    /** 显示回复按钮 */
    private static final int REPLY_TYPE_SHOW_REPLY = 1;
    /** 回复消息-询问是否交换联系方式 */
    private static final int REPLY_TYPE_REPLY_ASK_CONTACT = 2;
    /** 回复消息-自我介绍 */
    private static final int REPLY_TYPE_REPLY_INTRODUCE_SELF = 3;
    /** 回复消息-漂流瓶发送提示 */
    private static final int REPLY_TYPE_REPLY_BOTTLE_SEND_HINT = 4;
    /** 回复消息-发送付费链接 */
    private static final int REPLY_TYPE_ENTER_PAY_URL = 5;

    /**
     * Loaded from resources on the first quick-reply tap and reused on later taps.
     */
    private String[] quickReplyArray;
    private ImageView replyView;
    private ImageView voiceIView;
    private LinearLayout smileyViewLayout;
    private EditText editText;
    private TextView sendView;
    /**
     * True means the next permitted tap on the voice icon switches to hold-to-talk mode. Each such
     * tap flips it. The text, smiley and send paths set it back to true whenever they restore the
     * edit field.
     */
    private boolean isShowVoice = true;
    private LinearLayout editLayout;
    private LinearLayout replyAskContactLayout;
    private ImageView upload_photo_img;
    private TextView tv_waiting_hint;
    /**
     * Created lazily on the first touch of the hold-to-talk button. The VoiceRecordEvent handler
     * also dismisses it when a recording finishes.
     */
    private RecordVoiceDialog voiceDialog;
    /**
     * Used both as the fragment-manager tag and as the key that getFragmentByTag switches on.
     */
    private final String FLAG_MESSAGE_CONTEN_FRAGMENT = "MessageContenFragment";
    private final String FLAG_MESSAGE_QA_FRAGMENT = "MessageQaFragment";
    /**
     * Id of the other user, taken from mUserBase. The value "1" is special: the edit bar opens
     * directly, the voice icon is hidden, and initTitle runs DB task 5.
     */
    private String mUid;
    public int isLookMapMsg;
    private TextView replyBtn;
    private LinearLayout replyBtnLl;
    private ImageView replyVipIcon;
    /**
     * Set only by getFragmentByTag. onKeyDown saves the last message through whichever of these
     * two fragments is non-null, checking the Q&A one first.
     */
    private MessageContenFragment messageContenFragment;
    private MessageQaFragment mMessageQaFragment;
    private UserBase mUserBase;
    /**
     * Carries the follow and blacklist flags shown in the more menu. The follow and block
     * responses in onSuccess rewrite these flags and save the box.
     */
    private MsgBox msgBox;
    private int showGiftBtn;

    //返回键
    private ImageView go_back_iv_image;
    /**
     * Opens ShieldandReportActivity for the other user.
     */
    private ImageView message_content_report_image;

    //顶部布局
    private RelativeLayout message_content_top_view_layout;

    /**
     * Voice-call button. It starts hidden in onCreate and only showVoiceBtn(1) reveals it.
     */
    private RelativeLayout iv_chat_voice_btn;
    /**
     * Ripple paired with the voice-call button. It is stopped at creation and shown or hidden
     * together with that button in showVoiceBtn.
     */
    private RippleBackground mRbMesRipplr;//聊天页面 波纹
    private ImageView mImgMesCall;

    //涟漪
    private RippleBackground rippleBackground;


    //视频聊天
    private RelativeLayout img_video_chat;


    /**
     * Hold-to-talk button. It is visible only in voice mode, and its touch listener starts and
     * stops recording.
     */
    private Button voiceHintBtn;

    private ImageView friend_head_image;

    private TextView friend_head_name;

    private ImageView all_background_head_image;

    /**
     * Read from the "selectPageIntent" extra, defaulting to 0. The value 1 skips the VIP dialog on
     * the text, voice and image send paths.
     */
    private int selectPageIntent;
    private ActionBarFragment fragmentActionBarContainer;

    /**
     * Launch-source string from the "from" extra. It picks the startup path in onCreate and, for
     * "sendUnlockMsg", a text-only input bar with a permanently visible send button.
     */
    public String from;
    private ImageView messsgae_top_right;
    /**
     * Banner that the top-right button hides.
     */
    private RelativeLayout messsage_rl;

    /**
     * Shows the "other party is ..." string when isOther is true, otherwise the nickname. Nothing
     * happens unless both mUserBase and fragmentActionBarContainer are non-null, and an empty
     * nickname leaves the current title in place.
     */
    public void setBarTitle(boolean isOther) {
        if (mUserBase != null) {

            if (fragmentActionBarContainer != null) {
                if (isOther == true) {
                    fragmentActionBarContainer.setTitle(getString(R.string.str_the_other_party_is_ing));
                } else {
                    String nickName = mUserBase.getNickName();
                    if (!StringUtil.isEmpty(nickName)) {
                        fragmentActionBarContainer.setTitle(nickName);
                    }
                }
            }
        }

    }

    /**
     * The order of steps matters: extras are read first, then views are bound, then initTitle
     * binds the reply views that initView and showEditText depend on, and only then is a startup
     * path chosen.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTranslucentStatus(true, R.color.default_activity_bg, true);
        setContentView(R.layout.message_content_layout);

        // Either extra may be absent. Later code null-checks mUserBase and msgBox before every
        // use.
        mUserBase = (UserBase) getIntent().getSerializableExtra("userBase");
        msgBox = (MsgBox) getIntent().getSerializableExtra("msgBox");
        selectPageIntent = getIntent().getIntExtra("selectPageIntent", 0);

        all_background_head_image = findViewById(R.id.all_background_head_image);
        friend_head_image = findViewById(R.id.friend_head_image);
        friend_head_name = findViewById(R.id.friend_head_name);
        go_back_iv_image = findViewById(R.id.go_back_iv_image);
        go_back_iv_image.setOnClickListener(this);

        // The top layout starts hidden.
        message_content_top_view_layout = findViewById(R.id.message_content_top_view_layout);
        if (message_content_top_view_layout != null) {
            message_content_top_view_layout.setVisibility(View.GONE);
        }

        iv_chat_voice_btn = findViewById(R.id.iv_chat_voice_btn);
        mRbMesRipplr = findViewById(R.id.rb_mes_ripplr);
        mImgMesCall = findViewById(R.id.img_mes_call);

        img_video_chat = findViewById(R.id.img_video_chat);
        messsgae_top_right = findViewById(R.id.messsgae_top_right);
        //涟漪
        rippleBackground = findViewById(R.id.rb_mes_ripplrs);
        messsage_rl = findViewById(R.id.messsage_rl);


        //举报
        message_content_report_image = findViewById(R.id.message_content_report_image);


        // All these clicks go to onClick, which dispatches on the view id.
        iv_chat_voice_btn.setOnClickListener(this);
        img_video_chat.setOnClickListener(this);
        messsgae_top_right.setOnClickListener(this);
        message_content_report_image.setOnClickListener(this);
        findViewById(R.id.message_content_more).setOnClickListener(this);
        //设置图片隐藏
        if (iv_chat_voice_btn != null) {
            // The call and video buttons stay hidden until showVoiceBtn or showVideoBtn receives
            // 1.
            iv_chat_voice_btn.setVisibility(View.GONE);
        }
        //设置图片隐藏
        if (img_video_chat != null) {
            img_video_chat.setVisibility(View.GONE);
        }
        if (mRbMesRipplr != null) {
            mRbMesRipplr.stopRipple();
        }


        // Starts the ripple on the second ripple view, unlike mRbMesRipplr above, which is
        // stopped.
        AnimationHelper.getInstance().startRipple(rippleBackground, 1);

        if (getIntent().hasExtra("from")) {
            from = getIntent().getStringExtra("from");
        }

        // The "replyType" extra, defaulting to 0. When it is 1, the first initView call shows
        // MessageQaFragment instead of the message list.
        userInfoBtnType = getIntent().getIntExtra("replyType", 0);
        if (mUserBase != null) {
            mUid = mUserBase.getId();
        }
        // Must run before initView: it binds replyBtn, replyBtnLl, replyVipIcon and editLayout,
        // which showEditText dereferences without separate checks.
        initTitle();
        // Direct path. It is taken when the other user's id is "1", when launched from
        // "adminMessage", or when launched from "receiveNewThing" or "sendUnlockMsg" while the
        // unlock status is 1. For example, "receiveNewThing" with unlock status 0 falls through to
        // checkUserRelationship. Both paths end up calling initView.
        if ("1".equals(mUid) || "adminMessage".equals(from) ||
                ("receiveNewThing".equals(from) && UserPrefs.getInstance().getUnlockStatus() == 1) || ("sendUnlockMsg".equals(from) && UserPrefs.getInstance().getUnlockStatus() == 1)) {
            // Shows the loading dialog before the view is built.
            showLoadingDialog("");
            initView();
            // Forces the edit bar open only for some direct-path sources. For example, from
            // "adminMessage" with mUid "7" builds the view but does not call showEditText.
            if (editLayout != null && ("recentlyContactActivity".equals(from)
                    || "sendUnlockMsg".equals(from) || "receiveNewThing".equals(from)
                    || "1".equals(mUid))) {
                showEditText();
            }

        } else {
            // Other path: builds the same view and also registers the gift broadcast receiver.
            checkUserRelationship();
        }
        // Sizes the placeholder view under the translucent status bar.
        StatusBarUtil.setStatusBarView(this, findViewById(R.id.view_message_content_status_bar));
        if (friend_head_name != null) {
            if (mUserBase != null) {
                //标题栏文字
                friend_head_name.setText(mUserBase.getNickName());
            }
        }
        // Header image: the thumbnail URL is preferred, and the full image URL is used when the
        // thumbnail is empty. The same URL goes into both the round head and the background view.
        // Any exception, for instance from a missing image object, is only printed, so creation
        // continues.
        if (all_background_head_image != null) {
            try {
                if (mUserBase != null) {
                    String imgHead = mUserBase.getImage().getThumbnailUrl();
                    if (StringUtil.isEmpty(imgHead)) {
                        imgHead = mUserBase.getImage().getImageUrl();
                    }
                    if (!StringUtil.isEmpty(imgHead)) {
                        ImageLoader.getInstance().loadHeadImage(mContext, friend_head_image, imgHead);
                        ImageLoader.getInstance().loadBackgroundImage(mContext, all_background_head_image, imgHead);
                    }
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    /**
     * Builds the view, then registers giftReceiver for the "com.base.GFIT_DIALOG" action. Because
     * only this path registers the receiver, onDestroy wraps the unregister in a try/catch, which
     * absorbs Android's IllegalArgumentException when the direct path ran instead.
     */
    private void checkUserRelationship() {
        initView();
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.base.GFIT_DIALOG");
        registerReceiver(giftReceiver, filter);
    }

    private List<String> giftShuffList;

    public List<String> getGiftShuffList() {
        return giftShuffList;
    }


    /**
     * Returns the nickname, or "" when userBase is null.
     */
    private String getName(UserBase userBase) {
        String nickName = "";
        if (userBase != null) {
            nickName = userBase.getNickName();
        }
        return nickName;
    }

    /**
     * Sets the title when possible and binds the reply views and the edit layout. The bottom
     * layout ends up visible on both branches.
     */
    private void initTitle() {
        //顶部-标题
        if (mUserBase != null && fragmentActionBarContainer != null) {
            String title = mUserBase.getNickName();
            if (!StringUtil.isEmpty(title)) {
                fragmentActionBarContainer.setTitle(title);
            }
        }
        replyBtn = findViewById(R.id.reply_ask_contact_tv);
        replyBtnLl = findViewById(R.id.ll_reply_ask_contact);
        replyVipIcon = findViewById(R.id.reply_ask_contact_iv);

        // The button text and its container share one branch in onClick.
        replyBtn.setOnClickListener(this);
        replyBtnLl.setOnClickListener(this);
        editLayout = (LinearLayout) findViewById(R.id.edit_chat_layout);

        RelativeLayout bottom_layout = findViewById(R.id.bottom_layout);

        if ("1".equals(mUid)) {
            // For the conversation with user "1", runs DB task 5 off the UI flow. Its callback
            // posts HeadMenuClickEvent(5) through EventBusHelper.
            DBTaskManager.getInstance().executeTask(5, new DBTaskManager.ResultCallback<Void>() {
                @Override
                public void callBack(Void result) {
                    EventBusHelper.getInstance().post(new HeadMenuClickEvent(5));
                }
            });
            if (bottom_layout != null) {
                bottom_layout.setVisibility(View.VISIBLE);
            }
        } else {
            if (bottom_layout != null) {
                bottom_layout.setVisibility(View.VISIBLE);
            }
        }


    }

    /**
     * 发送礼物广播接收
     */

    private BroadcastReceiver giftReceiver = new BroadcastReceiver() {

        // Acts only when the action matches and the "userBase" extra is a UserBase instance; that
        // extra is then cast to User.
        @Override
        public void onReceive(Context context, Intent intent) {
            if ("com.base.GFIT_DIALOG".equals(intent.getAction()) && intent != null &&
                    intent.hasExtra("userBase") && intent.getSerializableExtra("userBase") != null &&
                    intent.getSerializableExtra("userBase") instanceof UserBase) {
                User userBase = (User) intent.getSerializableExtra("userBase");
            }
        }
    };


    public int getShowGiftBtn() {
        return showGiftBtn;
    }

    /**
     * Copied from the "replyType" extra in onCreate. The value 1 selects the Q&A fragment in
     * initView.
     */
    private int userInfoBtnType = 0;

    /**
     * Registers this activity on EventBusHelper so the onEventMainThread handlers receive events,
     * places the fragment, and wires every input-bar view. It runs from both onCreate paths, from
     * the newUserRelationship success and from jumpPageChat, so it can run more than once, and
     * each run replaces the fragment in fragment_container.
     */
    private void initView() {
        EventBusHelper.getInstance().register(this);
        // Example: with replyType 1, the first call finds mMessageQaFragment null and adds the Q&A
        // fragment. A later call finds it set and replaces it with a new MessageContenFragment.
        addFragment(userInfoBtnType == 1 && mMessageQaFragment == null ? FLAG_MESSAGE_QA_FRAGMENT : FLAG_MESSAGE_CONTEN_FRAGMENT, R.id.fragment_container);
        MarqueTextView tv_msg_text_roll = findViewById(R.id.tv_msg_text_roll);
        // Selecting the view lets a marquee-ellipsized TextView scroll its text.
        tv_msg_text_roll.setSelected(true);


        upload_photo_img = findViewById(R.id.upload_photo_img);
        upload_photo_img.setOnClickListener(this);
        voiceIView = (ImageView) findViewById(R.id.voice_img);
        voiceIView.setOnClickListener(this);
        replyAskContactLayout = (LinearLayout) findViewById(R.id.reply_ask_contact_layout);
        tv_waiting_hint = (TextView) findViewById(R.id.tv_waiting_hint);
        voiceHintBtn = (Button) findViewById(R.id.voice_hint_btn);
        // On ACTION_DOWN, starts recording under the name "<userId>_<millis>", for example
        // "42_123456", but only when a current user exists. On ACTION_UP or ACTION_CANCEL, it
        // dismisses the showing dialog and restores the button's text and background. Returning
        // false lets the button's own touch handling still run.
        voiceHintBtn.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (voiceDialog == null) {
                    voiceDialog = new RecordVoiceDialog(MessageContentActivity.this);
                }
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    voiceHintBtn.setText(getResources().getString(R.string.str_voice_hint_2));
                    voiceHintBtn.setBackgroundResource(R.drawable.edit_bg_press);
                    UserBase user = BCApplication.getInstance().getCurrentUser();
                    if (user != null) {
                        voiceDialog.startRecording(user.getId() + "_" + System.currentTimeMillis());
                        ReplyCfg replyCfg = DateUtil.getReplyCfg();
                        // Logs the analytics event only for users of gender 1 whose reply config
                        // has an empty voice URL and sendMessageVoice equal to 1. The
                        // VoiceRecordEvent handler logs its success event under the same
                        // conditions.
                        if (replyCfg != null && user.getGender() == 1 && TextUtils.isEmpty(replyCfg.getVoiceUrl()) && replyCfg.getSendMessageVoice() == 1) {
                            AnalyticsAgent.onEvent(mContext, "writtenLetterGo");
                        }
                    }
                } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                    if (voiceDialog.isShowing()) {
                        voiceDialog.dismiss();
                        voiceHintBtn.setBackgroundResource(R.drawable.edit_bg_default);
                        voiceHintBtn.setText(getResources().getString(R.string.str_voice_hint_1));
                    }
                }
                return false;
            }
        });
        editText = (EditText) findViewById(R.id.edit_text);
        // On ACTION_UP, returns to text mode: it restores the voice icon, hides the voice button
        // and smiley panel, and sets the list to always scroll so it stays at the bottom while the
        // keyboard opens. Returning false keeps the EditText's normal focus and cursor handling.
        editText.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    voiceIView.setImageResource(R.drawable.voice_bg_selector);
                    if (voiceHintBtn != null) {
                        voiceHintBtn.setVisibility(View.GONE);
                    }
                    editText.setVisibility(View.VISIBLE);
                    if (smileyViewLayout != null) {
                        smileyViewLayout.setVisibility(View.GONE);
                    }
                    isShowVoice = true;

                    if (messageContenFragment != null) {
                        ListView listView = messageContenFragment.getmListView();
                        if (listView != null) {
                            listView.setTranscriptMode(ListView.TRANSCRIPT_MODE_ALWAYS_SCROLL);
                        }
                    }
                    DateUtil.showSoftInput(editText);
                }
                return false;
            }
        });
        faceView = (ImageView) findViewById(R.id.face_img);
        faceView.setOnClickListener(this);
        replyView = (ImageView) findViewById(R.id.reply_img);
        replyView.setOnClickListener(this);

        smileyViewLayout = (LinearLayout) findViewById(R.id.smiley_view_layout);
        SmileyView smileyView = (SmileyView) findViewById(R.id.smiley_view);
        // Makes smiley picks insert into this edit field.
        smileyView.bindEditText(editText);

        sendView = (TextView) findViewById(R.id.send_btn);
        sendView.setOnClickListener(this);
        // Consumes the search action, Enter and DPAD center without sending anything, so a message
        // goes out only through the send button.
        editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH
                        || (null != event && KeyEvent.KEYCODE_ENTER == event.getKeyCode())
                        || (null != event && KeyEvent.KEYCODE_DPAD_CENTER == event.getKeyCode())) {

                    return true;
                }
                return false;
            }
        });
        // Shows the send button while text is present and hides it when the field empties. The
        // quick-reply icon is hidden in both cases. The whole toggle is skipped in "sendUnlockMsg"
        // mode, where initView leaves the send button visible.
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!"sendUnlockMsg".equals(from)) {
                    if (null != s && s.length() > 0) {
                        if (sendView != null) {
                            sendView.setVisibility(View.VISIBLE);
                        }
                        if (replyView != null) {
                            replyView.setVisibility(View.GONE);
                        }
                        // The check is an exact match, so the limit toast appears when the length
                        // becomes exactly 200. For example, typing the 200th character shows it,
                        // and deleting back to 199 shows nothing.
                        if (s.length() == 200) {
                            ToastUtil.showToast("" + getString(R.string.str_enter_a_maximum));
                        }
                    } else {
                        if (replyView != null) {
                            replyView.setVisibility(View.GONE);
                        }
                        if (sendView != null) {
                            sendView.setVisibility(View.GONE);
                        }

                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // No voice input in the conversation with user "1".
        if ("1".equals(mUid)) {
            if (voiceIView != null) {
                voiceIView.setVisibility(View.GONE);
            }
        } else {
            if (voiceIView != null) {
                voiceIView.setVisibility(View.VISIBLE);
            }
        }
        // "sendUnlockMsg" mode allows text only, with a send button that stays visible.
        if ("sendUnlockMsg".equals(from)) {
            if (faceView != null)
                faceView.setVisibility(View.GONE);
            if (voiceIView != null)
                voiceIView.setVisibility(View.GONE);
            if (sendView != null)
                sendView.setVisibility(View.VISIBLE);
            if (replyView != null)
                replyView.setVisibility(View.GONE);
        }
    }

    private ImageView faceView;

    /**
     * Empties the input. It does nothing before initView has bound the field.
     */
    public void clearEditText() {
        if (editText != null) {
            editText.setText("");
        }
    }

    /**
     * Public entry point. The private overload also disables the list's auto-scroll before hiding
     * the keyboard.
     */
    public void hideSystemSoftInputKeyboard() {
        hideSystemSoftInputKeyboard(editText);
    }

    /**
     * Dispatches on the clicked view's id. The send paths for text, voice and image each apply
     * their own VIP gate before handing content to messageContenFragment.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.go_back_iv_image) {
            finish();
        } else if (id == R.id.voice_img) {
            // Voice input needs RECORD_AUDIO. Without it, the dispatcher requests all three
            // permissions, and the user must tap again once they are granted.
            if (ToastUtil.hasPermission(BaseApplication.getInstance(), Manifest.permission.RECORD_AUDIO)) {
                AnalyticsAgent.onEvent(mContext, "chatVoiceIconClick");
                // When isShowVoice is true, swaps the edit field for the hold-to-talk button and
                // hides the keyboard. Otherwise it restores the edit field and shows the send
                // button only when text is already present.
                if (isShowVoice) {
                    voiceIView.setImageResource(R.drawable.soft_icon_bg_selector);
                    if (voiceHintBtn != null)
                        voiceHintBtn.setVisibility(View.VISIBLE);
                    if (editText != null)
                        editText.setVisibility(View.GONE);
                    if (smileyViewLayout != null) {
                        smileyViewLayout.setVisibility(View.GONE);
                    }
                    if (replyView != null) {
                        replyView.setVisibility(View.GONE);
                    }
                    if (sendView != null) {
                        sendView.setVisibility(View.GONE);
                    }
                    hideSystemSoftInputKeyboard(editText);
                } else {
                    voiceIView.setImageResource(R.drawable.voice_bg_selector);
                    if (voiceHintBtn != null) {
                        voiceHintBtn.setVisibility(View.GONE);
                    }
                    if (editText != null) {
                        editText.setVisibility(View.VISIBLE);
                    }


                    if (!StringUtil.isEmpty(editText.getText().toString())) {
                        if (sendView != null) {
                            sendView.setVisibility(View.VISIBLE);
                        }
                        if (replyView != null) {
                            replyView.setVisibility(View.GONE);
                        }
                    } else {
                        if (replyView != null) {
                            replyView.setVisibility(View.GONE);
                        }
                        if (sendView != null) {

                            sendView.setVisibility(View.GONE);
                        }
                    }

                    smileyViewLayout.setVisibility(View.GONE);

                    DateUtil.showSoftInput(editText);
                }
                // Flipped after either branch, so consecutive taps alternate between the two
                // modes.
                isShowVoice = !isShowVoice;
            } else {
                MessageContentActivityPermissionsDispatcher.needsWithPermissionCheck(this);
            }
        } else if (id == R.id.edit_text) {
            // Same text-mode restore as the edit field's touch listener, plus an analytics event.
            AnalyticsAgent.onEvent(mContext, "chatEditIconClick");
            voiceIView.setImageResource(R.drawable.voice_bg_selector);
            if (voiceHintBtn != null) {
                voiceHintBtn.setVisibility(View.GONE);
            }
            if (editText != null) {
                editText.setVisibility(View.VISIBLE);
            }
            if (smileyViewLayout != null) {
                smileyViewLayout.setVisibility(View.GONE);
            }
            isShowVoice = true;
            DateUtil.showSoftInput(editText);
        } else if (id == R.id.face_img) {
            // Opening the smiley panel hides the keyboard, and closing it reopens the keyboard.
            // isShown checks that every ancestor is visible too, not only the panel itself.
            AnalyticsAgent.onEvent(mContext, "chatFaceIconClick");


            voiceIView.setImageResource(R.drawable.voice_bg_selector);
            if (voiceHintBtn != null) {
                voiceHintBtn.setVisibility(View.GONE);
            }
            if (editText != null) {
                editText.setVisibility(View.VISIBLE);
            }
            if (smileyViewLayout != null) {
                if (!smileyViewLayout.isShown()) {
                    smileyViewLayout.setVisibility(View.VISIBLE);
                    hideSystemSoftInputKeyboard(editText);
                } else {
                    DateUtil.showSoftInput(editText);
                    smileyViewLayout.setVisibility(View.GONE);
                }

            }
            isShowVoice = true;

            // The list always scrolls so the newest rows stay in view above the panel or keyboard.
            if (messageContenFragment != null) {
                ListView listView = messageContenFragment.getmListView();
                if (listView != null)
                    listView.setTranscriptMode(ListView.TRANSCRIPT_MODE_ALWAYS_SCROLL);
            }
        } else if (id == R.id.reply_img) {
            // Sends the chosen canned reply directly through the message fragment. This path has
            // no VIP check.
            AnalyticsAgent.onEvent(mContext, "chatQuickReplyIconClick");
            if (quickReplyArray == null) {
                quickReplyArray = getResources().getStringArray(R.array.quick_reply_array);
            }

            OptionDialogFragment.newItemInstance(7, quickReplyArray, new OptionDialogFragment.OptionItemListener() {

                @Override
                public void onItemClickListener(int currentItem, String item) {
                    if (messageContenFragment != null) {
                        messageContenFragment.sendMessage(item);
                    }
                }
            }).showDialog(getSupportFragmentManager());
            hideSystemSoftInputKeyboard(editText);
        } else if (id == R.id.send_btn) {
            // Asks judgeServiceByType, then acts in the response. If isVip is not 1 and
            // selectPageIntent is not 1, only the purchase dialog appears and nothing is sent. For
            // example, isVip 0 with selectPageIntent 1 still sends.
            judgeServiceByType(1, 7, false,
                    new Response.Listener<ServiceConfigResponse>() {
                        @Override
                        public void onResponse(final ServiceConfigResponse response) {
                            if (response.getIsVip() != 1 && selectPageIntent != 1) {
                                final VipHintDialog charmHintVipDialog = new VipHintDialog();
                                charmHintVipDialog.setData(mContext, 1);
                                charmHintVipDialog.setOnYesClickListener(new VipHintDialog.OnYesClickListener() {

                                    @Override
                                    public void onYesOnclick() {
                                        ClickTracker.getInstance().track("TextReplyIntercept");
                                        AnalyticsAgent.onEvent(mContext, "chatReplayAndContactWayClick");
                                        // Opens the purchase flow with the arguments 0, 50 and -1,
                                        // the same values used by the voice and image gates.
                                        jumpBuyService(0, 50, -1);
                                        charmHintVipDialog.dismiss();
                                    }
                                });
                                charmHintVipDialog.show(getSupportFragmentManager(), "charmHintVipDialog");
                                return;
                            }

                            AnalyticsAgent.onEvent(mContext, "chatSendIconClick");
                            voiceIView.setImageResource(R.drawable.voice_bg_selector);
                            if (voiceHintBtn != null) {
                                voiceHintBtn.setVisibility(View.GONE);
                            }
                            if (editText != null) {
                                editText.setVisibility(View.VISIBLE);
                            }
                            // In "sendUnlockMsg" mode the send button stays visible after sending.
                            if (!"sendUnlockMsg".equals(from)) {
                                sendView.setVisibility(View.GONE);
                            }
                            if (editText == null) {
                                if (LogUtil.isDebug)
                                    LogUtil.log("发送输入框mInputEdittext为空了！！！");
                                return;
                            }
                            // Refuses empty input with a toast.
                            if (StringUtil.isEmpty(editText.getText().toString())) {
                                ToastUtil.showToast("" + getString(R.string.str_please_enter_the_message_content));
                                return;
                            }
                            if (messageContenFragment != null) {
                                // The text goes through MessageTextFormatter before sending. The
                                // field itself is not cleared here; clearEditText is the public
                                // way to do that.
                                messageContenFragment.sendMessage(MessageTextFormatter.getInstance().format(editText.getText().toString()));
                                EventReporter.report(mContext, "Client_Send_Messages", "Type", "text_real");

                                // Records the recipient's id and posts MessageSentEvent on the
                                // default EventBus rather than EventBusHelper. Both happen only
                                // when msgBox carries a user.
                                if (msgBox != null && msgBox.getUserBase() != null) {
                                    UserPrefs.getInstance().saveSentUserId(msgBox.getUserBase().getId());
                                    EventBus.getDefault().post(new MessageSentEvent());
                                }
                            }
                            isShowVoice = true;
                        }
                    });
        } else if (id == R.id.ll_reply_ask_contact || id == R.id.reply_ask_contact_tv) {
            // Logs the clicks, then runs the same service check as sending, with true as the third
            // argument.
            ClickTracker.getInstance().track("TextReplyIntercept");
            AnalyticsAgent.onEvent(mContext, "chatReplayAndContactWayClick");
            judgeServiceByType(1, 7, true,
                    new Response.Listener<ServiceConfigResponse>() {
                        @Override
                        public void onResponse(final ServiceConfigResponse response) {
                            response.getIsVip();
                        }
                    });
        } else if (id == R.id.upload_photo_img) {
            // Needs both storage and camera. Without them, the dispatcher requests all three
            // permissions.
            if (ToastUtil.hasPermission(BaseApplication.getInstance(), Manifest.permission.WRITE_EXTERNAL_STORAGE) &&
                    ToastUtil.hasPermission(BaseApplication.getInstance(), Manifest.permission.CAMERA)) {
                hideSystemSoftInputKeyboard(editText);
                showInsertSinglePictureDialog(new PictureDialog.OnImageAddListener() {
                    @Override
                    public void onAddImageFinish(String imgPath, Bitmap bitmap) {
                        try {
                            UserBase user = BCApplication.getInstance().getCurrentUser();
                            if (user != null) {
                                // Unlike the text and voice paths, this gate reads the current
                                // user's local isVipUser flag instead of a server response.
                                if (user.getIsVipUser() != 1 && selectPageIntent != 1) {
                                    final VipHintDialog charmHintVipDialog1 = new VipHintDialog();
                                    charmHintVipDialog1.setData(mContext, 1);
                                    charmHintVipDialog1.setOnYesClickListener(new VipHintDialog.OnYesClickListener() {

                                        @Override
                                        public void onYesOnclick() {
                                            ClickTracker.getInstance().track("TextReplyIntercept");
                                            AnalyticsAgent.onEvent(mContext, "chatReplayAndContactWayClick");
                                            jumpBuyService(0, 50, -1);
                                            charmHintVipDialog1.dismiss();
                                        }
                                    });
                                    charmHintVipDialog1.show(getSupportFragmentManager(), "charmHintVipDialog");
                                } else {
                                    // Sends only a non-empty path that points to an existing file.
                                    // Any exception in the handler is printed and nothing is sent.
                                    if (!StringUtil.isEmpty(imgPath)) {
                                        File file = new File(imgPath);
                                        if (LogUtil.isDebug)
                                            LogUtil.logWithTag("Test", "上传图片:" + imgPath + ", bitmap " + bitmap + ", exists " + file.exists());
                                        if (messageContenFragment != null && file.exists()) {
                                            messageContenFragment.sendImageMessage(imgPath);
                                            EventReporter.report(mContext, "Client_Send_Messages", "Type", "picture_real");
                                        }
                                    }
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });

            } else {
                MessageContentActivityPermissionsDispatcher.needsWithPermissionCheck(this);
            }

        } else if (id == R.id.iv_chat_voice_btn) {
            // The voice-call button passes 2 as the second argument, and the video button below
            // passes 1.
            videoChatLaunchApply(mUserBase, 2, 3);

        } else if (id == R.id.img_video_chat) {
            //视频通话
            videoChatLaunchApply(mUserBase, 1, 3);
        } else if (id == R.id.messsgae_top_right) {
            // Hides the banner only if it is currently visible.
            if (messsage_rl != null && messsage_rl.getVisibility() == View.VISIBLE) {
                messsage_rl.setVisibility(View.GONE);
            }
        } else if (id == R.id.message_content_report_image) {
            // Passes the other user to ShieldandReportActivity under the "userBase" extra.
            Intent intent = new Intent(this, ShieldandReportActivity.class);
            intent.putExtra("userBase", mUserBase);
            startActivity(intent);
        } else if (id == R.id.message_content_more) {
            // The menu receives msgBox's follow and blacklist flags, or 0 for each when msgBox is
            // null.
            UserMoreMenu.show(this, v, msgBox != null ? msgBox.getIsFollow() : 0,
                    msgBox != null ? msgBox.getIsBlackList() : 0, null);
        }
    }

    /**
     * Starts at -1 and is exposed through getWriteCardCount.
     */
    private int writeCardCount = -1;

    /**
     * Undoes the always-scroll mode set when the keyboard or smiley panel opens, so the list stops
     * jumping to its end, and then hides the keyboard.
     */
    private void hideSystemSoftInputKeyboard(EditText editText) {
        if (messageContenFragment != null) {
            ListView listView = messageContenFragment.getmListView();
            if (listView != null)
                listView.setTranscriptMode(ListView.TRANSCRIPT_MODE_DISABLED);
        }
        DateUtil.hideSoftInput(editText);
    }

    public void onEventMainThread(VoiceRecordEvent event) {
        // Runs the same VIP gate as text sending before any voice message is sent. A rejected
        // recording is not sent, and the recording dialog is left as it is.
        judgeServiceByType(1, 7, false,
                new Response.Listener<ServiceConfigResponse>() {
                    @Override
                    public void onResponse(final ServiceConfigResponse response) {
                        if (response.getIsVip() != 1 && selectPageIntent != 1) {
                            final VipHintDialog charmHintVipDialog = new VipHintDialog();
                            charmHintVipDialog.setData(mContext, 1);
                            charmHintVipDialog.setOnYesClickListener(new VipHintDialog.OnYesClickListener() {

                                @Override
                                public void onYesOnclick() {
                                    ClickTracker.getInstance().track("TextReplyIntercept");
                                    AnalyticsAgent.onEvent(mContext, "chatReplayAndContactWayClick");
                                    jumpBuyService(0, 50, -1);
                                    charmHintVipDialog.dismiss();
                                }
                            });
                            charmHintVipDialog.show(getSupportFragmentManager(), "charmHintVipDialog");
                            return;
                        }
                        // The null check runs after the gate, so a null event still triggers the
                        // service request.
                        if (event == null) {
                            return;
                        }
                        // Dismisses the recording dialog only when the event reports the recording
                        // finished. A non-finished event is still sent.
                        if (event.finished) {
                            voiceDialog.dismiss();
                        }
                        File file = new File(event.filePath);
                        if (messageContenFragment != null) {
                            // Sends the recorded file along with its duration, reported under the
                            // "voice_real" type.
                            messageContenFragment.sendVoiceMessage(file, event.duration);
                            EventReporter.report(mContext, "Client_Send_Messages", "Type", "voice_real");
                            UserBase user = BCApplication.getInstance().getCurrentUser();
                            if (user != null) {
                                ReplyCfg replyCfg = DateUtil.getReplyCfg();

                                if (replyCfg != null && user.getGender() == 1 && TextUtils.isEmpty(replyCfg.getVoiceUrl()) && replyCfg.getSendMessageVoice() == 1) {
                                    AnalyticsAgent.onEvent(mContext, "writtenLetterSuccess");
                                }
                            }
                        }

                    }
                });
    }

    /**
     * 消息列表刷新事件
     *
     * @param event
     */
    public void onEventMainThread(ListRefreshEvent event) {
        // The event carries its own refresh logic.
        if (event != null) {
            event.refresh();
        }
    }

    /**
     * 主动隐藏软键盘事件
     *
     * @param event
     */
    public void onEventMainThread(KeyboardHideEvent event) {
        // Hides the keyboard only when the event asks for it and initView has bound the field.
        if (event != null && event.isHide()) {
            if (editText != null)
                hideSystemSoftInputKeyboard(editText);
        }
    }

    public void onEventMainThread(CloseActivityEvent closeEvent) {
        finish();
    }

    public void onEventMainThread(ToastEvent event) {
        if (event != null) {
            ToastUtil.showToast(event.message);
        }
    }

    /**
     * Rebuilds the view, which replaces the fragment again, then shows the reply button and edit
     * bar. Setting isSwitch stops later newUserRelationship requests from showing the loading
     * dialog.
     */
    public void jumpPageChat() {
        initView();
        showReplyBtn("","");
        onStateChange = true;
        isSwitch = true;
    }

    /**
     * Public flag, set to true only by jumpPageChat.
     */
    public boolean onStateChange = false;
    private boolean isSwitch = false;

    @Override
    public void onLoading(String tag, long count, long current) {

    }

    /**
     * Shows the loading dialog for the listed paths. newUserRelationship does so only until
     * jumpPageChat sets isSwitch. Report requests show no dialog, so their success path never
     * dismisses one.
     */
    @Override
    public void onResponeStart(String tag) {
        if ("/msg/newUserRelationship".equals(tag) && !isSwitch) {
            showLoadingDialog("");
        } else if ("/msg/replyCall".equals(tag)) {
            showLoadingDialog("");
        } else if ("/space/follow".equals(tag)) {
            showLoadingDialog("");
        } else if ("/space/canFollow".equals(tag)) {
            showLoadingDialog("");
        } else if ("/space/dragBlackList".equals(tag)) {
            showLoadingDialog("");
        } else if ("/space/cancelBlackList".equals(tag)) {
            showLoadingDialog("");
        }
    }

    @Override
    public void onFailure(String url, Throwable throwable, int errorNo, String strMsg) {
        // Error -99 broadcasts "com.base.RESET_LOGIN" with the code and message through the
        // application context. The toast, dialog dismissal and request cancellation below run for
        // every failure.
        if (errorNo == -99) {
            Intent intent = new Intent("com.base.RESET_LOGIN");
            intent.putExtra("errorCode", errorNo);
            intent.putExtra("errorMsg", strMsg);
            BCApplication.getInstance().sendBroadcast(intent);
        }
        if (!StringUtil.isEmpty(strMsg)) {
            ToastUtil.showToast(strMsg);
        }
        dismissLoadingDialog();
        // Cancels the request keyed by this URL, as onSuccess also does after handling a result.
        ApiManager.getInstance().cancelRequest(this, url);
    }

    @Override
    public void onSuccess(String url, Object response) {
        // A successful relationship response only triggers another initView; none of its fields
        // are read.
        if ("/msg/newUserRelationship".equals(url)) {
            if (response instanceof SelectUserRelationshipResponse) {
                SelectUserRelationshipResponse relationshipResponse = (SelectUserRelationshipResponse) response;
                initView();
            }

        } else if ("/msg/replyCall".equals(url)) {
            // Cast without a type check. On success, non-empty content is sent as a message with
            // false as the second argument, and showNone then hides the input bar. msgCode 2 opens
            // ReplyCallDialog, and a failure shows the server message.
            ReplyCallResponse replyCallResponse = (ReplyCallResponse) response;
            if (replyCallResponse.getIsSucceed() == 1) {
                String replyMsg = replyCallResponse.getContent();
                if (!StringUtil.isEmpty(replyMsg)) {
                    messageContenFragment.sendMessage(replyMsg, false);
                    showNone();

                }
                // 弹出对话框
                if (replyCallResponse.getMsgCode() == 2) {
                    ReplyCallDialog dialog = ReplyCallDialog.getInstance();
                    dialog.showDialog(getSupportFragmentManager(), this);
                }
            } else {
                ToastUtil.showToast(replyCallResponse.getMsg());
            }
            dismissLoadingDialog();
        }

        // Starts a second if-chain, so every URL is also tested against these paths.
        if ("/space/report".equals(url)) {
            if (response instanceof ReportResponse) {
                final ReportDialogFragment dia_fra = new ReportDialogFragment();
                dia_fra.show(getSupportFragmentManager(), "dialog");
            }
        } else if ("/space/dragBlackList".equals(url)) {
            // Success sets the blacklist flag to 1 and failure sets it to 0. Either way the box is
            // saved.
            if (response instanceof BlackListResponse) {
                BlackListResponse dragBlackListResponse = (BlackListResponse) response;
                ToastUtil.showToast("" + (dragBlackListResponse.getIsSucceed() == 1 ? getString(R.string.str_shielding_success) : getString(R.string.str_shielding_fail)));
                if (msgBox != null) {
                    if (dragBlackListResponse.getIsSucceed() == 1) {
                        msgBox.setIsBlackList(1);
                    } else {
                        msgBox.setIsBlackList(0);
                    }
                    DBTaskManager.getInstance().saveMsgBox(msgBox);
                }
            }
            dismissLoadingDialog();
        } else if ("/space/cancelBlackList".equals(url)) {
            //取消黑名单
            if (msgBox != null) {
                // The mapping is inverted compared with blocking: success clears the flag to 0 and
                // failure keeps it at 1. The loading dialog is dismissed even when msgBox is null.
                CancelBlackListResponse rsp = (CancelBlackListResponse) response;
                ToastUtil.showToast("" + (rsp.getIsSucceed() == 1 ? getString(R.string.str_shielding_cancle_suc) : getString(R.string.str_shielding_cancle_fail)));
                if (rsp.getIsSucceed() == 1) {
                    msgBox.setIsBlackList(0);
                } else {
                    msgBox.setIsBlackList(1);
                }
                DBTaskManager.getInstance().saveMsgBox(msgBox);
            }
            dismissLoadingDialog();
        } else if ("/space/canFollow".equals(url)) {
            //取消关注
            if (response != null) {
                // setAttentionRequest requests this path with CancelFollowResponse. Only a success
                // with a non-null msgBox shows the server message and clears isFollow to 0.
                if (response instanceof CancelFollowResponse) {
                    CancelFollowResponse rsp = (CancelFollowResponse) response;
                    if (rsp.getIsSucceed() == 1 && msgBox != null) {
                        ToastUtil.showToast(rsp.getMsg());
                        if (msgBox != null) {
                            msgBox.setIsFollow(0);
                            DBTaskManager.getInstance().saveMsgBox(msgBox);
                        }

                    }
                }
            }
            dismissLoadingDialog();
        } else if ("/space/follow".equals(url)) {
            //关注
            if (response != null) {
                // Only success sets isFollow to 1 and saves the box. A failure simply dismisses
                // the dialog.
                if (response instanceof FollowAttentionResponse) {
                    FollowAttentionResponse rsp = (FollowAttentionResponse) response;
                    if (rsp.getIsSucceed() == 1) {
                        ToastUtil.showToast("" + getString(R.string.str_focus_on_success));
                        if (msgBox != null) {
                            msgBox.setIsFollow(1);
                            DBTaskManager.getInstance().saveMsgBox(msgBox);
                        }
                    }
                }
            }
            dismissLoadingDialog();
        }
        ApiManager.getInstance().cancelRequest(this, url);
    }

    /**
     * Hides the keyboard, then unregisters from EventBusHelper with any exception swallowed. It
     * also stops the typing watcher if one exists, and unregisters the gift receiver, tolerating
     * the direct path that never registered it.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        hideSystemSoftInputKeyboard(editText);

        try {
            EventBusHelper.getInstance().unregister(this);
        } catch (Exception e) {

        }
        if (isTyping != null) {
            isTyping.stop();
        }
        if (giftReceiver != null) {
            try {
                unregisterReceiver(giftReceiver);
                giftReceiver = null;
            } catch (Exception e) {
            }
        }
    }

    /**
     * Returns -1 until something else sets the count.
     */
    public int getWriteCardCount() {
        return writeCardCount;
    }

    /**
     * Distance string of the other user, or null when there is no user.
     */
    public String getNearyByDistance() {
        String nearyByDistance = null;
        if (mUserBase != null) {
            nearyByDistance = mUserBase.getDistance();
        }
        return nearyByDistance;
    }

    /**
     * replace removes whatever fragment held the container, so repeated initView calls leave one
     * fragment. commitAllowingStateLoss avoids the exception after onSaveInstanceState, at the
     * cost of losing the transaction if state is restored. Any other IllegalStateException is only
     * printed.
     */
    private void addFragment(String tag, int id) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(id, getFragmentByTag(tag), tag);
        try {
            transaction.commitAllowingStateLoss();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }

    /**
     * Creates a new instance on every call and stores it in the matching field. An unknown tag
     * returns null.
     */
    private Fragment getFragmentByTag(String tag) {
        if (FLAG_MESSAGE_CONTEN_FRAGMENT.equals(tag)) {
            messageContenFragment = new MessageContenFragment();
            return messageContenFragment;
        } else if (FLAG_MESSAGE_QA_FRAGMENT.equals(tag)) {
            mMessageQaFragment = MessageQaFragment.newInstance(mUid);
            return mMessageQaFragment;
        }
        return null;
    }

    private TypingWatcher isTyping;

    /**
     * Back first closes an open smiley panel and consumes the key. Otherwise it saves the last
     * message, through the Q&A fragment if one was ever created and else through the message
     * fragment, before the default handling runs.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (smileyViewLayout != null) {
                if (smileyViewLayout.getVisibility() == View.VISIBLE) {
                    smileyViewLayout.setVisibility(View.GONE);
                    return true;
                }
            }
            if (mMessageQaFragment != null) {
                mMessageQaFragment.saveLastQaMsg();
            } else if (messageContenFragment != null) {
                messageContenFragment.saveLastMsg();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Hides the smiley panel if it is currently shown.
     */
    public void setVisible() {
        if (smileyViewLayout != null) {
            if (smileyViewLayout.isShown()) {
                smileyViewLayout.setVisibility(View.GONE);
            }
        }
    }

    public int getUserInfoBtnType() {
        return userInfoBtnType;
    }

    /**
     * 显示回复按钮 REPLY_TYPE_SHOW_REPLY
     */
    public void showReplyBtn(String badge, String replyErrorMsg) {
        // Shows the reply text, hides its VIP icon and container, reopens the edit bar, and hides
        // the smiley panel and waiting hint. Neither argument is read.
        if (replyBtn != null) {
            replyBtn.setVisibility(View.VISIBLE);
            replyVipIcon.setVisibility(View.GONE);
            replyBtnLl.setVisibility(View.GONE);
        }
        if (editLayout != null) {
            editLayout.setVisibility(View.VISIBLE);
        }

        if (smileyViewLayout != null) {
            smileyViewLayout.setVisibility(View.GONE);
        }
        if (tv_waiting_hint != null) {
            tv_waiting_hint.setVisibility(View.GONE);
        }
    }

    /**
     * 显示回复按钮-回复消息-自我介绍 REPLY_TYPE_REPLY_INTRODUCE_SELF
     */
    public void showReplyIntroduceSelfBtn() {
        // Replaces the edit bar with the self-introduction reply button and its container.
        if (replyBtn != null) {
            replyBtn.setText(R.string.str_reply_introduce_self);
            replyBtn.setVisibility(View.VISIBLE);
            replyVipIcon.setVisibility(View.GONE);
            replyBtnLl.setVisibility(View.VISIBLE);
        }
        if (editLayout != null) {
            editLayout.setVisibility(View.GONE);
        }

        if (smileyViewLayout != null) {
            smileyViewLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Hides every reply control and the ask-contact layout and shows the edit bar. It dereferences
     * replyVipIcon and replyBtnLl whenever replyBtn is set, which relies on initTitle having bound
     * all three.
     */
    public void showEditText() {
        if (replyBtn != null) {
            replyBtn.setVisibility(View.GONE);
            replyVipIcon.setVisibility(View.GONE);
            replyBtnLl.setVisibility(View.GONE);
        }
        if (replyAskContactLayout != null) {
            replyAskContactLayout.setVisibility(View.GONE);
        }
        if (editLayout != null) {
            editLayout.setVisibility(View.VISIBLE);
        }
        if (tv_waiting_hint != null) {
            tv_waiting_hint.setVisibility(View.GONE);
        }
    }

    /**
     * 隐藏回复按钮与编辑区域
     */
    public void showNone() {
        // Hides both the reply controls and the edit bar, leaving no input. The replyCall success
        // path calls this after sending.
        if (replyBtn != null) {
            replyBtn.setVisibility(View.GONE);
            replyVipIcon.setVisibility(View.GONE);
            replyBtnLl.setVisibility(View.GONE);
        }
        if (editLayout != null) {
            editLayout.setVisibility(View.GONE);
        }
        if (smileyViewLayout != null) {
            smileyViewLayout.setVisibility(View.GONE);
        }
        if (tv_waiting_hint != null) {
            tv_waiting_hint.setVisibility(View.GONE);
        }
    }

    /**
     * Leaves the same views visible as showEditText does, and also hides the smiley panel and the
     * waiting hint.
     */
    public void showWaiting() {
        if (replyBtn != null) {
            replyBtn.setVisibility(View.GONE);
            replyVipIcon.setVisibility(View.GONE);
            replyBtnLl.setVisibility(View.GONE);
        }
        if (replyAskContactLayout != null) {
            replyAskContactLayout.setVisibility(View.GONE);
        }
        if (editLayout != null) {
            editLayout.setVisibility(View.VISIBLE);
        }
        if (smileyViewLayout != null) {
            smileyViewLayout.setVisibility(View.GONE);
        }
        if (tv_waiting_hint != null) {
            tv_waiting_hint.setVisibility(View.GONE);
        }
    }

    /**
     * 显示漂流瓶回复提示
     */
    public void showBottleSendHint(String sendHintIntro) {
        // Keeps the edit bar open, hides the keyboard, and shows the hint view. An empty argument
        // leaves the layout's existing hint text unchanged.
        if (replyBtn != null) {
            replyBtn.setVisibility(View.GONE);
            replyVipIcon.setVisibility(View.GONE);
            replyBtnLl.setVisibility(View.GONE);
        }
        if (replyAskContactLayout != null) {
            replyAskContactLayout.setVisibility(View.GONE);
        }
        if (editLayout != null) {
            editLayout.setVisibility(View.VISIBLE);
        }
        if (smileyViewLayout != null) {
            smileyViewLayout.setVisibility(View.GONE);
        }
        hideSystemSoftInputKeyboard(editText);
        TextView tv_text = (TextView) findViewById(R.id.bottle_send_hint_tv);
        if (!StringUtil.isEmpty(sendHintIntro)) {
            tv_text.setText(sendHintIntro);
        }
        if (tv_text != null) {
            tv_text.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Toggles following according to msgBox's current flag: isFollow 1 sends canFollow, and
     * anything else sends follow. It needs both msgBox and mUserBase. onSuccess updates the flag
     * from the "/space/canFollow" or "/space/follow" result.
     */
    public void setAttentionRequest() {
        if (msgBox != null) {
            if (mUserBase == null) {
                return;
            }
            //刷新关注数据
            if (msgBox.getIsFollow() == 1) {
                AnalyticsAgent.onEvent(mContext, "unAttentionOppositeSideClick");
                ApiManager.getInstance().canFollow(new CanFollowRequest(mUserBase.getId()), CancelFollowResponse.class, this);
            } else {
                AnalyticsAgent.onEvent(mContext, "attentionOppositeSideClick");
                ApiManager.getInstance().follow(new FollowRequest(mUserBase.getId()), FollowAttentionResponse.class, this);
            }
        }
    }

    /**
     * Sends the report with the given type and text. A ReportResponse success shows
     * ReportDialogFragment.
     */
    public void getReport(int types, String handUp) {
        if (mUserBase != null) {
            //举报
            ApiManager.getInstance().report(new ReportRequest(mUserBase.getId(), types, handUp),
                    ReportResponse.class, this);
        }

    }

    /**
     * When isBlackList is 1, shows an unblock confirmation that leads to cancelBlackList.
     * Otherwise, including when msgBox is null, it shows a block confirmation that leads to
     * dragBlackList. Each OK handler re-checks mUserBase, and cancel does nothing.
     */
    public void getDragBlackList() {
        if (mUserBase != null && msgBox != null && msgBox.getIsBlackList() == 1) {
            //取消黑名单
            AnalyticsAgent.onEvent(mContext, "unDragBlackBtnClick");
            OptionDialogFragment.newInstance(2, new String[]{getString(R.string.str_pull_black_cancel_dialog_title),
                    getString(R.string.str_pull_black_cancel_dialog_message),
                    getString(R.string.str_pull_black_cancel_dilaog_suer)}, new OptionDialogFragment.OptionDialogListener() {

                @Override
                public void onClickOk() {
                    if (mUserBase != null) {
                        ApiManager.getInstance().cancelBlackList(new CancelBlackListRequest(mUserBase.getId()), CancelBlackListResponse.class, MessageContentActivity.this);
                    }
                }

                @Override
                public void onClickCancal() {

                }
            }).show(getSupportFragmentManager(), "dialog");

        } else {
            AnalyticsAgent.onEvent(mContext, "dragBlackBtnClick");
            OptionDialogFragment.newInstance(2,
                    new String[]{getString(R.string.str_pull_black_dialog_title),
                            getString(R.string.str_pull_black_dialog_message),
                            getString(R.string.str_pull_black_dilaog_suer)},
                    new OptionDialogFragment.OptionDialogListener() {
                        @Override
                        public void onClickOk() {
                            if (mUserBase != null) {
                                ApiManager.getInstance().dragBlackList(new DragBlackListRequest
                                        (mUserBase.getId()), BlackListResponse.class, MessageContentActivity.this);
                            }
                        }

                        @Override
                        public void onClickCancal() {

                        }
                    })
                    .show(getSupportFragmentManager(), "dialog");

        }

    }

    /**
     * 显示视频聊天图标
     *
     * @param isShowViedo 是否可视频通话
     */
    public void showVideoBtn(int isShowViedo) {
        // 1 shows the video-call button, and any other value hides it.
        if (img_video_chat != null) {
            if (isShowViedo == 1) {
                img_video_chat.setVisibility(View.VISIBLE);
            } else {
                img_video_chat.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 显示语音聊天图标
     *
     * @param isShowVoice 是否可语音通话
     */
    public void showVoiceBtn(int isShowVoice) {
        // Acts only when both the button and its ripple exist. 1 shows both, and any other value
        // hides both. The parameter shadows the isShowVoice field, which is unaffected.
        if (iv_chat_voice_btn != null && mRbMesRipplr != null) {
            if (isShowVoice == 1) {
                iv_chat_voice_btn.setVisibility(View.VISIBLE);
                mRbMesRipplr.setVisibility(View.VISIBLE);
            } else {
                iv_chat_voice_btn.setVisibility(View.GONE);
                mRbMesRipplr.setVisibility(View.GONE);
            }
        }
    }

    // permissions

    @Override
    @NeedsPermission({Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE})
    public void needs() {
    }

    /**
     * Proceeds straight to the system prompt without showing an explanation. The needs callback
     * above is empty, so after a grant the user repeats the original tap.
     */
    @Override
    @OnShowRationale({Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE})
    public void showRationale(PermissionRequest request) {
        request.proceed();
    }

    /**
     * Shown when the user declines the permission request.
     */
    @Override
    @OnPermissionDenied({Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE})
    public void denied() {
        ToastUtil.showToast("" + getString(R.string.str_permission_cannot_be_used));
    }

    /**
     * Nothing is shown when the user has chosen never to be asked again.
     */
    @Override
    @OnNeverAskAgain({Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE})
    public void neverAskAgain() {
    }

    // end permissions

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Forwards the result to the generated dispatcher, which then calls needs or denied.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        MessageContentActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }
}
