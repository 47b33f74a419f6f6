/*
 * Drives the app's call screens under Robolectric against the local server, with setUp building a
 * fresh server and state for each test. The app acts as me (Sam). Ann's side is played either by
 * raw HTTP posts made with her session (annCalls) or by setting her diamonds directly in the
 * server state. Most steps that reach the server are followed by AppTestRun.until, because answers
 * arrive on network threads and only take effect once the paused main looper runs. started,
 * pollInvitation and timer wrap the launch, poll and countdown steps that the tests repeat.
 */
package com.torvenix;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.hardware.Camera;
import android.os.Bundle;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.widget.GridView;
import android.widget.TextView;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.torvenix.modelBean.User;
import com.torvenix.modelBean.UserBase;
import com.torvenix.realcall.VideoChatActivity;
import com.torvenix.realcall.VideoConfig;
import com.torvenix.realcall.VideoInvitationActivity;
import com.torvenix.realcall.VoiceStrategyInviteActivity;
import com.torvenix.server.LocalServer;
import com.torvenix.server.State;
import com.torvenix.ui.activity.BuyProductActivity2;
import com.torvenix.ui.activity.CallCameraActivity;
import com.torvenix.ui.activity.CallChartEndActivity;
import com.torvenix.ui.activity.CallVoiceActivity;
import com.torvenix.ui.activity.HomeActivity;
import com.torvenix.ui.activity.MyDiamondActivity2;
import com.torvenix.util.StarBar;
import com.torvenix.util.prefs.UserPrefs;
import com.torvenix.widget.viewflow.CameraView;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowCountDownTimer;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.shadows.ShadowToast;

/** Calls: start, answer and refuse, strategy invite, rating, the simulated call screens. */
@RunWith(RobolectricTestRunner.class)
public class CallTest {
    /**
     * Rebuilt by setUp for every test. state is the server's live model, so tests both set values
     * in it (diamonds) and read from it the outcome of the app's requests (callSessions,
     * callReplies).
     */
    private LocalServer server;
    private State state;
    private State.Member me, ann;
    private String annSession;
    /**
     * Created by the first pollInvitation and then kept, so a second poll in the same test
     * advances the same home screen's poller instead of opening another one.
     */
    private HomeActivity home;

    @Before public void setUp() throws Exception {
        server = AppTestRun.startServer();
        state = server.getState();
        me = state.createMember(0, 30, 1, "Sam");
        ann = state.createMember(1, 24, 1, "Ann");
        // Ann's session id is used only by annCalls, which posts as her; the app itself gets my
        // session on the next line.
        annSession = state.openSession(ann).id;
        UserPrefs.getInstance().setSessionId(state.openSession(me).id);
        UserPrefs.getInstance().setMemberId(me.id);
        UserPrefs.getInstance().setLoopTime(state.loopTime); // the push config, as the login stores it
        User user = new User();
        user.setId(me.id);
        // The app's current user carries my id as well as the id stored in UserPrefs.
        BCApplication.getInstance().setUser(user);
        // Granted up front so the call screens find both audio and camera permission already
        // given.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO,
                Manifest.permission.CAMERA);
    }

    @After public void tearDown() {
        // Each test stops its own server, and the next setUp starts a new one on a free port.
        server.stop();
    }

    private static UserBase userBase(State.Member m) {
        UserBase u = new UserBase();
        u.setId(m.id);
        u.setNickName(m.nickName);
        return u;
    }

    private static <T extends Activity> T start(Class<T> screen, Intent intent) {
        // setClass fills in the component on the caller's intent, so any extras put there reach
        // the screen. setup() takes the screen through create to resumed and visible.
        return Robolectric.buildActivity(screen, intent.setClass(RuntimeEnvironment.getApplication(), screen)).setup().get();
    }

    private static Intent started(Activity from) throws InterruptedException {
        // The launch only happens after a server answer, so this waits for it.
        // getNextStartedActivity then consumes the launch, so the next call sees the following
        // one.
        AppTestRun.until(() -> shadowOf(from).peekNextStartedActivity() != null);
        return shadowOf(from).getNextStartedActivity();
    }

    /** Ann's own call to me, as her app sends it. */
    private JsonObject annCalls(int type) throws Exception {
        // A raw request made outside the app with Ann's session in the header, so the server
        // records a call from her to me.
        HttpURLConnection c = (HttpURLConnection) new URL(server.getUrl() + "/msg/sendVideoChat").openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("sessionId", annSession);
        try (OutputStream out = c.getOutputStream()) {
            // For type 1 the body is {"receiUserId":"<my id>","type":1,"source":2}. The parsed
            // reply carries the channelId that the accept test compares.
            out.write(("{\"receiUserId\":\"" + me.id + "\",\"type\":" + type + ",\"source\":2}").getBytes(StandardCharsets.UTF_8));
        }
        return JsonParser.parseString(new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
    }

    /** The app's poller on the home screen asks the server after its loop time; its answer rings the invitation. */
    private VideoInvitationActivity pollInvitation() throws InterruptedException {
        if (home == null) {
            home = start(HomeActivity.class, new Intent());
        }
        // Moves the main looper's clock forward by the loop time stored in setUp so the home
        // poller fires. Its request then answers on a network thread, hence the wait.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(state.loopTime));
        AppTestRun.until(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        // The ring is started from the application rather than from home, so it is read from the
        // application's shadow and then built as a screen of its own.
        Intent ring = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return Robolectric.buildActivity(VideoInvitationActivity.class, ring).setup().get();
    }

    private static Object field(Object owner, String name) throws Exception {
        // getDeclaredField on the runtime class finds only the fields declared there, not those in
        // superclasses.
        Field f = owner.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(owner);
    }

    /** Robolectric's CountDownTimer runs only when told: the screen's timer. */
    private static ShadowCountDownTimer timer(Activity screen) throws Exception {
        return shadowOf((android.os.CountDownTimer) field(screen, "countDownTimer"));
    }

    private State.CallSession onlyCall() {
        // Fails unless the server holds exactly one call, then returns that call.
        assertEquals(1, state.callSessions.size());
        return state.callSessions.values().iterator().next();
    }

    @Test public void callWithoutDiamondsOpensTheStoreWithDiamondsRingsAndHangingUpCancels() throws Exception {
        HomeActivity home = start(HomeActivity.class, new Intent());
        home.videoChatLaunchApply(userBase(ann), 1, 3); // the profile's call button
        Intent store = started(home);
        assertEquals(MyDiamondActivity2.class.getName(), store.getComponent().getClassName());
        assertEquals("3", store.getStringExtra("fromSrc"));
        assertTrue(state.callSessions.isEmpty());

        me.diamonds = 100; // test code only
        // With diamonds the same call opens the calling screen, and the server holds one session
        // from me to Ann in state ringing.
        home.videoChatLaunchApply(userBase(ann), 1, 3);
        Intent calling = started(home);
        assertEquals(CallCameraActivity.class.getName(), calling.getComponent().getClassName());
        State.CallSession call = onlyCall();
        assertEquals(me.id, call.callerId);
        assertEquals(ann.id, call.calleeId);
        assertEquals("ringing", call.state);
        CallCameraActivity camera = Robolectric.buildActivity(CallCameraActivity.class, calling).setup().get();
        // Hanging up while the call rings must reach the server as a cancel; until waits for that
        // before the finishing check.
        camera.findViewById(ViewIds.iv_call_camera_finish).performClick();
        AppTestRun.until(() -> "cancelled".equals(call.state));
        assertTrue(camera.isFinishing());
    }

    @Test public void invitationFromThePollRingsAndAcceptNeedsTheCallersDiamondsThenStartsTheCall() throws Exception {
        ann.diamonds = 100;
        String channelId = annCalls(1).get("channelId").getAsString();
        VideoInvitationActivity invitation = pollInvitation();
        assertEquals("Ann", ((TextView) invitation.findViewById(ViewIds.tv_video_name)).getText().toString());
        assertEquals("2 " + invitation.getString(R.string.str_diamond_num),
                ((TextView) invitation.findViewById(ViewIds.friend_user_befor_consume_diamond_num)).getText().toString());

        ann.diamonds = 1; // spent meanwhile: less than a second of video
        // Accepting now is blocked by the diamond intercept dialog. executePendingTransactions
        // makes sure the dialog's view exists before its ok button is clicked.
        invitation.findViewById(ViewIds.tv_video_listen).performClick();
        AppTestRun.until(() -> invitation.getSupportFragmentManager().findFragmentByTag("diamondsInterceptDialog") != null);
        invitation.getSupportFragmentManager().executePendingTransactions();
        invitation.getSupportFragmentManager().findFragmentByTag("diamondsInterceptDialog").getView()
                .findViewById(R.id.btn_ok).performClick();
        // The ok button opens the store with fromSrc "4" and leaves the invitation open, so the
        // call can still be accepted.
        Intent store = shadowOf(invitation).getNextStartedActivity();
        assertEquals(MyDiamondActivity2.class.getName(), store.getComponent().getClassName());
        assertEquals("4", store.getStringExtra("fromSrc"));
        assertFalse(invitation.isFinishing());

        ann.diamonds = 100;
        // With diamonds back, accepting starts the video call on the channel the server gave Ann's
        // request and marks the session accepted.
        invitation.findViewById(ViewIds.tv_video_listen).performClick();
        Intent inCall = started(invitation);
        assertEquals(VideoChatActivity.class.getName(), inCall.getComponent().getClassName());
        assertEquals(channelId, ((VideoConfig) inCall.getSerializableExtra("videoConfig")).getChannelId());
        assertEquals("accepted", onlyCall().state);
        assertTrue(invitation.isFinishing());
    }

    @Test public void refusingClosesTheInvitationAndSoDoesNoAnswer() throws Exception {
        ann.diamonds = 100;
        // Type 2 here and type 1 for the second call. Refusing must reach the server as refused
        // and show the call-over toast.
        annCalls(2);
        VideoInvitationActivity invitation = pollInvitation();
        invitation.findViewById(ViewIds.tv_video_refuse).performClick();
        AppTestRun.until(invitation::isFinishing);
        assertEquals("refused", onlyCall().state);
        assertEquals(invitation.getString(R.string.str_denied_call_over), ShadowToast.getTextOfLatestToast());

        // Removes the refused call so the second call is the only session the server holds.
        state.callSessions.clear();
        annCalls(1);
        VideoInvitationActivity unanswered = pollInvitation();
        // invokeFinish plays the ring timer running out with no answer, and the screen closes with
        // the wait-timeout toast.
        timer(unanswered).invokeFinish();
        assertTrue(unanswered.isFinishing());
        assertEquals(unanswered.getString(R.string.str_wait_timeout), ShadowToast.getTextOfLatestToast());
    }

    @Test public void strategyInviteRefuseSendsTheReplyAndAcceptStartsAVoiceCall() throws Exception {
        // inviteType 1 with Ann as the inviting user; the same intent serves both screens below.
        Intent invite = new Intent().putExtra("voiceStrategyUser", userBase(ann)).putExtra("inviteType", 1);
        VoiceStrategyInviteActivity refused = start(VoiceStrategyInviteActivity.class, invite);
        refused.findViewById(ViewIds.tv_voice_strategy_refuse).performClick();
        // Refusing closes the screen at once, but the reply reaches the server later, so finishing
        // is checked before the wait.
        assertTrue(refused.isFinishing());
        AppTestRun.until(() -> state.callReplies.size() == 1);
        assertEquals(ann.id, state.callReplies.get(0).womanId);
        assertEquals("voice", state.callReplies.get(0).type);

        me.diamonds = 100;
        // Accepting with diamonds opens the calling screen, and the server's session has type 2
        // and source 5.
        VoiceStrategyInviteActivity accepted = start(VoiceStrategyInviteActivity.class, invite);
        accepted.findViewById(ViewIds.tv_voice_strategy_listen).performClick();
        assertEquals(CallCameraActivity.class.getName(), started(accepted).getComponent().getClassName());
        assertEquals(2, onlyCall().type);
        assertEquals(5, onlyCall().source);
        shadowOf(Looper.getMainLooper()).idle(); // com.look.VOICE_CALLING_SUCCESS
        assertTrue(accepted.isFinishing());
    }

    @Test public void ratingAFinishedCallNeedsATagAndAGiftNeedsDiamonds() throws Exception {
        ann.diamonds = 100;
        annCalls(1);
        VideoInvitationActivity invitation = pollInvitation();
        invitation.findViewById(ViewIds.tv_video_listen).performClick();
        VideoChatActivity inCall = Robolectric.buildActivity(VideoChatActivity.class, started(invitation)).setup().get();
        TextView time = inCall.findViewById(R.id.tv_video_time);
        // Advances the clock in 100 ms steps, for at most 10 s, until the call timer reads 00:05,
        // so the bill checked below is for five seconds.
        for (int i = 0; i < 100 && !"00:05".equals(time.getText().toString()); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertEquals("00:05", time.getText().toString());
        inCall.findViewById(R.id.iv_video_cancel).performClick();
        Intent end = started(inCall);
        State.CallSession call = onlyCall();
        assertEquals("ended", call.state);
        assertEquals(90, ann.diamonds); // 5 s at 2 diamonds

        CallChartEndActivity rating = Robolectric.buildActivity(CallChartEndActivity.class, end).setup().get();
        assertEquals("00:05", ((TextView) rating.findViewById(R.id.tv_call_end_num)).getText().toString());
        // Confirming with no tag picked is blocked with a toast.
        rating.findViewById(R.id.tv_call_end_yes).performClick();
        assertEquals(rating.getString(R.string.str_please_select_least_one_label), ShadowToast.getTextOfLatestToast());

        GridView tags = rating.findViewById(R.id.gridview_calle_end_tags);
        tags.performItemClick(null, 0, 0);
        StarBar stars = rating.findViewById(R.id.st_call_end);
        // An ACTION_UP at seven tenths of the bar's width sets the stars; the score of 4 asserted
        // below is the result.
        stars.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, stars.getWidth() * 0.7f, 1, 0));
        GridView gifts = rating.findViewById(R.id.gridview_calle_end_gifts);
        gifts.performItemClick(null, 0, 0); // a rose, 10 diamonds; I have none
        rating.findViewById(R.id.tv_call_end_yes).performClick();
        AppTestRun.until(() -> rating.getSupportFragmentManager().findFragmentByTag("diamondsInterceptDialog") != null);
        assertEquals(0, call.score);

        gifts.performItemClick(null, 0, 0); // no gift after all
        rating.findViewById(R.id.tv_call_end_yes).performClick();
        // With a tag and stars but no gift, the rating is sent: score 4, the first server tag and
        // no gift.
        AppTestRun.until(rating::isFinishing);
        assertEquals(4, call.score);
        assertEquals(state.callTags.subList(0, 1), call.tags);
        assertNull(call.giftId);
    }

    @Test public void simulatedCameraCallShowsMyFrontCameraAndAsksANonPayerToPay() throws Exception {
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        Camera.CameraInfo front = new Camera.CameraInfo();
        front.facing = Camera.CameraInfo.CAMERA_FACING_FRONT;
        // Back camera at index 0 and front camera at 1, so the assert that camera 1 was opened
        // shows that the screen picks the front one.
        ShadowCamera.addCameraInfo(0, back);
        ShadowCamera.addCameraInfo(1, front);
        CallCameraActivity screen = start(CallCameraActivity.class, new Intent().putExtra("userBase", userBase(ann)));
        CameraView view = screen.findViewById(R.id.cameraview);
        ShadowSurfaceView.FakeSurfaceHolder holder = ((ShadowSurfaceView) org.robolectric.shadow.api.Shadow.extract(view)).getFakeSurfaceHolder();
        // The fake surface is never created by itself, so each callback is told surfaceCreated by
        // hand. The asserts after this find the front camera open and previewing.
        for (SurfaceHolder.Callback callback : holder.getCallbacks()) {
            callback.surfaceCreated(holder);
        }
        assertEquals(1, ShadowCamera.getLastOpenedCameraId());
        assertTrue(shadowOf((Camera) field(screen, "camera")).isPreviewing());

        // Ticks the countdown down from 25 s one second at a time until the wait dialog shows,
        // idling after each tick so the dialog's fragment transaction runs.
        for (long left = 25000; left > 0 && screen.getSupportFragmentManager().findFragmentByTag("videoWaitDialog") == null; left -= 1000) {
            timer(screen).invokeTick(left);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The wait dialog's pay button opens the buy page with fromSrc "3".
        screen.getSupportFragmentManager().findFragmentByTag("videoWaitDialog").getView()
                .findViewById(R.id.tv_video_wait_dialog_pay).performClick();
        Intent buy = shadowOf(screen).getNextStartedActivity();
        assertEquals(BuyProductActivity2.class.getName(), buy.getComponent().getClassName());
        assertEquals("3", buy.getStringExtra("fromSrc"));

        // Hanging up sends a reply of type "1" to the server and closes the screen.
        screen.findViewById(ViewIds.iv_call_camera_finish).performClick();
        AppTestRun.until(() -> state.callReplies.size() == 1);
        assertEquals("1", state.callReplies.get(0).type);
        assertTrue(screen.isFinishing());
    }

    @Test public void leavingTheCameraCallReleasesTheCameraAndThePayOfferWaitsForTheReturn() throws Exception {
        Camera.CameraInfo front = new Camera.CameraInfo();
        front.facing = Camera.CameraInfo.CAMERA_FACING_FRONT;
        // A single camera, front facing, at index 0.
        ShadowCamera.addCameraInfo(0, front);
        ActivityController<CallCameraActivity> call = Robolectric.buildActivity(CallCameraActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CallCameraActivity.class).putExtra("userBase", userBase(ann))).setup();
        CallCameraActivity screen = call.get();
        assertNotNull(field(screen, "camera"));

        // Leaving the screen (pause, state saved, stop) must release the camera, and ticks while
        // the screen is stopped must not show the wait dialog.
        call.pause().saveInstanceState(new Bundle()).stop();
        assertNull(field(screen, "camera"));
        for (long left = 25000; left > 0; left -= 1000) {
            timer(screen).invokeTick(left);
        }
        assertNull(screen.getSupportFragmentManager().findFragmentByTag("videoWaitDialog"));

        // After restart, resume and an idle, the held offer shows the dialog and the camera is
        // open again.
        call.restart().resume();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(screen.getSupportFragmentManager().findFragmentByTag("videoWaitDialog"));
        assertNotNull(field(screen, "camera"));
    }

    @Test public void simulatedIncomingCallAnswerOpensTheBuyPageAndHangUpSendsTheReply() throws Exception {
        CallVoiceActivity screen = start(CallVoiceActivity.class, new Intent().putExtra("userBase", userBase(ann)));
        // Answering the simulated incoming call opens the buy page with fromSrc "2" instead of
        // starting a call.
        screen.findViewById(ViewIds.tv_listen).performClick();
        Intent buy = shadowOf(screen).getNextStartedActivity();
        assertEquals(BuyProductActivity2.class.getName(), buy.getComponent().getClassName());
        assertEquals("2", buy.getStringExtra("fromSrc"));

        // Hanging up closes the screen at once; the reply with Ann's id and type "2" reaches the
        // server afterwards.
        screen.findViewById(ViewIds.tv_hangup).performClick();
        assertTrue(screen.isFinishing());
        AppTestRun.until(() -> state.callReplies.size() == 1);
        assertEquals(ann.id, state.callReplies.get(0).womanId);
        assertEquals("2", state.callReplies.get(0).type);
    }
}
