/*
 * Robolectric tests that launch the app from its launcher intent against a LocalServer started
 * before each test and stopped after it, then check where start-up routes. Each test first
 * prepares server state or a saved account and launches WelcomeActivity. It then waits through
 * AppTestRun.until for a visible effect of a server answer. Finally, routedTo advances the main
 * looper until WelcomeActivity has started its next activity.
 */
package com.torvenix;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import com.torvenix.data.AccountInfoStore;
import com.torvenix.modelBean.AccountInfo;
import com.torvenix.server.LocalServer;
import com.torvenix.server.State;
import com.torvenix.ui.activity.HomeActivity;
import com.torvenix.ui.activity.RegisterLeadActivity;
import com.torvenix.ui.activity.WelcomeActivity;
import com.torvenix.util.prefs.UserPrefs;
import java.time.Duration;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The app's start: WelcomeActivity, initApp, auto-login from the saved account, routing. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    private LocalServer server;

    @Before public void setUp() throws Exception {
        server = AppTestRun.startServer();
    }

    @After public void tearDown() {
        server.stop();
    }

    private WelcomeActivity launch() {
        // The package's launch intent is the one a home-screen tap would send, so WelcomeActivity
        // starts as it would for a user.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        // setup() takes the activity through creation to a resumed, visible state, so its start-up
        // requests are already sent when this returns.
        return Robolectric.buildActivity(WelcomeActivity.class, launch).setup().get();
    }

    private void saveAccount(String account, String password) {
        AccountInfo info = new AccountInfo();
        info.setAccount(account);
        info.setPassword(password);
        // The account must be stored before launch() because start-up reads it to decide whether
        // to log in.
        AccountInfoStore.getInstance(RuntimeEnvironment.getApplication()).save(info);
    }

    /** The activity WelcomeActivity starts, the app's clock running on while the server answers. */
    private String routedTo(WelcomeActivity welcome) throws InterruptedException {
        Intent next = null;
        // There are at most 300 rounds of 100 ms of looper time, so 30 s of app clock. The short
        // real sleep gives work on other threads, such as the HTTP answer, time to finish, because
        // the looper's clock only moves when idled.
        for (int i = 0; i < 300 && next == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(10);
            next = shadowOf(welcome).getNextStartedActivity();
        }
        assertNotNull("nothing started", next);
        return next.getComponent().getClassName();
    }

    @Test public void startWithoutSavedAccountOpensRegisterLeadAfterSplash() throws Exception {
        // The flag is set before launch so the /sys/initApp answer carries it. Seeing it in
        // UserPrefs then shows that answer was applied.
        server.getState().fbLoginFlag = 1;
        WelcomeActivity welcome = launch();
        assertTrue(RuntimeEnvironment.getApplication() instanceof BCApplication);
        AppTestRun.until(() -> UserPrefs.getInstance().getFbLoginSwitch() == 1); // /sys/initApp answered
        // Only 1500 ms of looper time pass after initApp, which is less than the 2 s splash, so
        // nothing should have started yet.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        assertNull("routed before the splash's 2 s", shadowOf(welcome).getNextStartedActivity());
        assertEquals(RegisterLeadActivity.class.getName(), routedTo(welcome));
        assertTrue(welcome.isFinishing());
    }

    @Test public void startWithSavedAccountLogsInAndOpensHome() throws Exception {
        State.Member member = server.getState().createMember(0, 25, 1, "Sam");
        saveAccount(member.account, member.password);
        WelcomeActivity welcome = launch();
        // The config info arriving marks the end of the login at start, so the session and member
        // checks below can run.
        AppTestRun.until(() -> BCApplication.getInstance().getConfigInfoResponse() != null);
        UserPrefs prefs = UserPrefs.getInstance();
        assertEquals(member.id, prefs.getMemberId());
        // The session id saved in the app must name a session the server opened for this same
        // member.
        State.Session session = server.getState().sessions.get(prefs.getSessionId());
        assertNotNull(session);
        assertEquals(member.id, session.memberId);
        assertEquals(member.id, BCApplication.getInstance().getCurrentUser().getId());
        assertEquals(HomeActivity.class.getName(), routedTo(welcome));
    }

    @Test public void startWithWrongSavedPasswordShowsMessageAndOpensRegisterLead() throws Exception {
        State.Member member = server.getState().createMember(1, 22, 1, "Ann");
        // The appended "x" makes the saved password differ from the server's, so the login at
        // start is refused with the message checked below.
        saveAccount(member.account, member.password + "x");
        WelcomeActivity welcome = launch();
        AppTestRun.until(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Wrong account or password", ShadowToast.getTextOfLatestToast());
        // A null or empty session id means no session was saved after the refusal.
        assertTrue(UserPrefs.getInstance().getSessionId() == null || UserPrefs.getInstance().getSessionId().isEmpty());
        assertEquals(RegisterLeadActivity.class.getName(), routedTo(welcome));
    }
}
