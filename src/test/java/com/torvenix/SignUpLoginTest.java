/*
 * Drives the registration and log-in screens under Robolectric against a local test server that is
 * started and stopped around each test. Each test clicks through a screen and waits with
 * AppTestRun.until for the server's answer to start the next activity. It then checks the started
 * screen and what the server and UserPrefs hold: the new member, the stored session or member id,
 * and the cleared session after a forced log-out.
 */
package com.torvenix;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import com.base.common.http.ApiCallback;
import com.facebook.AccessToken;
import com.facebook.AccessTokenSource;
import com.facebook.FacebookSdk;
import com.facebook.login.LoginClient;
import com.facebook.login.LoginFragment;
import com.torvenix.config.Constants;
import com.torvenix.modelBean.response.UserReturnResponse;
import com.torvenix.net.ApiManager;
import com.torvenix.server.LocalServer;
import com.torvenix.server.State;
import com.torvenix.ui.activity.HomeActivity;
import com.torvenix.ui.activity.LoginActivity;
import com.torvenix.ui.activity.RegisterActivity;
import com.torvenix.ui.activity.RegisterLeadActivity;
import com.torvenix.ui.activity.WebViewNewActivity;
import com.torvenix.ui.activity.WelcomeActivity;
import com.torvenix.util.WheelView;
import com.torvenix.util.prefs.UserPrefs;
import java.time.Duration;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/** Sign-up and log-in: register lead, register, log in, Facebook log-in, forced re-login. */
@RunWith(RobolectricTestRunner.class)
public class SignUpLoginTest {
    /**
     * A fresh server per test; its State is read to find the members and sessions the app created.
     */
    private LocalServer server;

    @Before public void setUp() throws Exception {
        server = AppTestRun.startServer();
        // storage granted earlier, so the screens ask for no permission
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    @After public void tearDown() {
        server.stop();
    }

    /**
     * Builds and fully starts the screen from a plain intent that carries no extras.
     */
    private static <T extends Activity> T start(Class<T> screen) {
        return Robolectric.buildActivity(screen, new Intent(RuntimeEnvironment.getApplication(), screen)).setup().get();
    }

    /** The screen the activity started once the server has answered. */
    private static String startedBy(Activity activity) throws InterruptedException {
        // peek waits without taking the intent, so the get below still consumes it and the next
        // call sees only later starts.
        AppTestRun.until(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    @Test public void registerLeadOpensRegisterAndTheAgreementPage() {
        RegisterLeadActivity lead = start(RegisterLeadActivity.class);
        // Each click's intent is taken in order: the register screen first, then the agreement,
        // which WebViewNewActivity must load as Constants.URL_USER_AGREEMENT.
        lead.findViewById(ViewIds.tv_reg_lead_register).performClick();
        assertEquals(RegisterActivity.class.getName(), shadowOf(lead).getNextStartedActivity().getComponent().getClassName());
        lead.findViewById(ViewIds.tv_reg_lead_protocal).performClick();
        WebViewNewActivity web = Robolectric.buildActivity(WebViewNewActivity.class,
                shadowOf(lead).getNextStartedActivity()).setup().get();
        assertEquals(Constants.URL_USER_AGREEMENT, shadowOf((WebView) web.findViewById(ViewIds.webview_new)).getLastLoadedUrl());
    }

    @Test public void registerWithGenderAndAgeCreatesUserAndOpensHome() throws Exception {
        // The lead screen is started first only so the test can check that it finishes once
        // registration succeeds.
        RegisterLeadActivity lead = start(RegisterLeadActivity.class);
        RegisterActivity register = start(RegisterActivity.class);
        // The women choice is expected to reach the server as gender 1.
        register.findViewById(ViewIds.btn_women_layout).performClick();
        WheelView wheel = register.findViewById(ViewIds.wheelView); // the user scrolls to 30 and lets go
        // Scrolling by 12 row heights puts 30 under the selection if rows start at 18 and rise by
        // one, as the age check below expects. The first row's height is used for every row.
        wheel.scrollTo(0, (30 - 18) * ((ViewGroup) wheel.getChildAt(0)).getChildAt(0).getHeight());
        wheel.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        // Runs main-looper work due within the next 200 ms, so whatever the wheel posts after the
        // release has run before register reads the age.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        register.findViewById(ViewIds.btn_register).performClick();
        assertEquals(HomeActivity.class.getName(), startedBy(register));
        // setUp creates no members, so the only member is the one registration made.
        State.Member member = server.getState().members.values().iterator().next();
        assertEquals(1, member.gender);
        assertEquals(30, member.age);
        // The session id saved in UserPrefs must name a server session that belongs to that same
        // member.
        assertEquals(member.id, server.getState().sessions.get(UserPrefs.getInstance().getSessionId()).memberId);
        assertTrue(lead.isFinishing()); // com.alw.CLOSE_ACTIVITY
    }

    private static void logIn(LoginActivity login, String account, String password) {
        ((EditText) login.findViewById(ViewIds.account_name)).setText(account);
        ((EditText) login.findViewById(ViewIds.password_toggle)).setText(password);
        login.findViewById(ViewIds.btn_login).performClick();
    }

    @Test public void loginWithAccountAndPasswordOpensHomeAndWrongPasswordShowsServerMessage() throws Exception {
        State.Member member = server.getState().createMember(1, 22, 1, "Ann");
        LoginActivity login = start(LoginActivity.class);
        // A wrong password goes first, with the server's message expected as the toast; the right
        // password then follows on the same screen.
        logIn(login, member.account, member.password + "x");
        AppTestRun.until(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Wrong account or password", ShadowToast.getTextOfLatestToast());
        logIn(login, member.account, member.password);
        assertEquals(HomeActivity.class.getName(), startedBy(login));
        assertEquals(member.id, UserPrefs.getInstance().getMemberId());
    }

    @Test public void facebookLoginResultLogsInThroughFbLoginAndOpensHome() throws Exception {
        RegisterLeadActivity lead = start(RegisterLeadActivity.class);
        lead.findViewById(ViewIds.ll_reg_lead_fb).performClick(); // the SDK opens its sign-in screen for a result
        ShadowActivity.IntentForResult signIn = shadowOf(lead).getNextStartedActivityForResult();
        // The sign-in intent must also appear as the next started activity; taking it here leaves
        // startedBy to find the screen opened after the result.
        assertEquals(signIn.intent, shadowOf(lead).getNextStartedActivity());
        // The request the SDK put in the intent supplies the permissions granted to the fake
        // token.
        LoginClient.Request request = signIn.intent.getBundleExtra(LoginFragment.REQUEST_KEY).getParcelable(LoginFragment.EXTRA_REQUEST);
        AccessToken token = new AccessToken("fb-token-1", FacebookSdk.getApplicationId(), "fb-user-1",
                request.getPermissions(), null, null, AccessTokenSource.WEB_VIEW, null, null, null);
        // The token result is handed back under the extra that LoginFragment reads, so the app
        // continues as it would after a real Facebook sign-in.
        shadowOf(lead).receiveResult(signIn.intent, Activity.RESULT_OK,
                new Intent().putExtra(LoginFragment.RESULT_KEY, LoginClient.Result.createTokenResult(request, token)));
        assertEquals(HomeActivity.class.getName(), startedBy(lead));
        // fbMembers maps the Facebook token to the id of the member the server created for it.
        State.Member member = server.getState().members.get(server.getState().fbMembers.get("fb-token-1"));
        assertEquals(member.id, UserPrefs.getInstance().getMemberId());
        assertTrue(lead.isFinishing());
    }

    @Test public void requestAnsweredWithMinus99RestartsLogin() throws Exception {
        State state = server.getState();
        State.Member member = state.createMember(0, 30, 1, "Sam");
        // Sam's first session is stored as the app's session before Home opens.
        UserPrefs.getInstance().setSessionId(state.openSession(member).id);
        HomeActivity home = start(HomeActivity.class);
        state.openSession(member); // the same account logs in on another device
        // A background log-in with the stored session, which the second openSession has replaced.
        // The callback does nothing, so what follows is the app's own handling.
        ApiManager.getInstance().bgLogin(UserReturnResponse.class, new ApiCallback() {
            @Override public void onResponeStart(String apiName) {}
            @Override public void onLoading(String apiName, long count, long current) {}
            @Override public void onSuccess(String apiName, Object response) {}
            @Override public void onFailure(String apiName, Throwable t, int errorNo, String strMsg) {}
        });
        // Expected result: Welcome is started, the other-device toast shows, Home finishes and the
        // saved session id is emptied.
        assertEquals(WelcomeActivity.class.getName(), startedBy(home));
        assertEquals("Your account has logged in on another device", ShadowToast.getTextOfLatestToast());
        assertTrue(home.isFinishing());
        assertEquals("", UserPrefs.getInstance().getSessionId());
    }
}
