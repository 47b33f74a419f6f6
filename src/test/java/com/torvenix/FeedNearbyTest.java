/*
 * Robolectric tests of the home screen's video tab and nearby tab, run against a fresh LocalServer
 * whose State is filled before login. Each test logs a member in through LoginActivity with
 * account and password, then builds HomeActivity from the intent the login screen started, so the
 * home screen runs on the session the login flow produced. Every controller built is kept in
 * started and taken through pause, stop and destroy in tearDown, before the server stops. Video
 * checks read the first card's ExoPlayer and count playback threads; nearby checks place the
 * device with a simulated network location and find the map avatars in the view tree.
 */
package com.torvenix;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.gson.JsonObject;
import com.torvenix.modelBean.UserBase;
import com.torvenix.server.LocalServer;
import com.torvenix.server.State;
import com.torvenix.ui.activity.BuyProductActivity2;
import com.torvenix.ui.activity.CallCameraActivity;
import com.torvenix.ui.activity.HomeActivity;
import com.torvenix.ui.activity.LoginActivity;
import com.torvenix.ui.activity.MessageContentActivity;
import com.torvenix.ui.activity.UserSpaceInfoActivity;
import com.torvenix.widget.viewflow.CircleImageView;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** The home screen's video feed and nearby users on the map and in the VIP grid. */
@RunWith(RobolectricTestRunner.class)
public class FeedNearbyTest {
    private LocalServer server;
    private State state;
    /**
     * Holds every controller the test built, login and home, so tearDown can end each one.
     */
    private final List<ActivityController<?>> started = new ArrayList<>();

    @Before public void setUp() throws Exception {
        server = AppTestRun.startServer();
        state = server.getState();
    }

    @After public void tearDown() {
        for (ActivityController<?> c : started) {
            // Activities are ended before the server stops, in the order they were built.
            c.pause().stop().destroy();
        }
        server.stop();
    }

    /** Logs member in on the login screen and opens the home screen it starts. */
    private HomeActivity home(State.Member member) throws InterruptedException {
        // The login controller is kept too, so it is destroyed in tearDown.
        ActivityController<LoginActivity> login = Robolectric.buildActivity(LoginActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class)).setup();
        started.add(login);
        ((EditText) login.get().findViewById(ViewIds.account_name)).setText(member.account);
        ((EditText) login.get().findViewById(ViewIds.password_toggle)).setText(member.password);
        login.get().findViewById(ViewIds.btn_login).performClick();
        // peek waits without taking the intent; the get below then takes it, so it is not seen
        // again.
        AppTestRun.until(() -> shadowOf(login.get()).peekNextStartedActivity() != null);
        // The home screen gets the exact intent the login screen started.
        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class,
                shadowOf(login.get()).getNextStartedActivity()).setup();
        started.add(home);
        return home.get();
    }

    private static Intent nextStarted(HomeActivity home) {
        // Takes the next started intent, so successive calls return successive launches.
        return shadowOf(home).getNextStartedActivity();
    }

    private State.Member userWithVideo(String name) {
        // giveVideo returns the member, so the call can be chained.
        return state.giveVideo(state.createMember(1, 24, 1, name));
    }

    private static Player firstPlayer(RecyclerView list) {
        // null while the list has no attached rows, which lets waits poll for the first card.
        return list.getChildCount() == 0 ? null
                : ((PlayerView) list.getChildAt(0).findViewById(ViewIds.exo_video_playview)).getPlayer();
    }

    /** Live ExoPlayer instances: each has its playback thread until it is released. */
    private static long playbackThreads() {
        // Counts live threads named "ExoPlayer:Playback"; a count above the baseline means a
        // player still exists.
        return Thread.getAllStackTraces().keySet().stream().filter(t -> t.getName().equals("ExoPlayer:Playback")).count();
    }

    @Test public void videoFeedPlaysTheFirstUsersVideoPausesOnTapAndOnLeavingTheTab() throws Exception {
        // The baseline is taken before the home screen exists, so only this test's players are
        // counted.
        long threadsBefore = playbackThreads();
        State.Member ann = userWithVideo("Ann");
        userWithVideo("Bea");
        // A member with no video gets no card: two cards for three members.
        state.createMember(1, 30, 1, "NoVideo");
        HomeActivity home = home(state.createMember(0, 30, 1, "Sam"));
        home.findViewById(ViewIds.tab_rb_layout_1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = home.findViewById(ViewIds.recycler_video_play);
        AppTestRun.until(() -> firstPlayer(list) != null);
        assertEquals(2, list.getAdapter().getItemCount());
        View card = list.getChildAt(0);
        assertEquals("@Ann", ((TextView) card.findViewById(ViewIds.tv_video_card_name)).getText().toString());
        Player player = firstPlayer(list);
        // The video URL is the server URL + "/files/video/" + the member id + ".mp4".
        assertEquals(server.getUrl() + "/files/video/" + ann.id + ".mp4",
                player.getCurrentMediaItem().playbackProperties.uri.toString());
        assertTrue(player.getPlayWhenReady());
        // the clip comes from the server; the player's own thread runs on the app's clock, so the clock moves on
        AppTestRun.until(() -> {
            // Each poll moves the app's clock by 10 ms so the player's own thread can progress to
            // READY.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            return player.getPlaybackState() == Player.STATE_READY;
        });
        // The served clip lasts 1000 ms.
        assertEquals(1000, player.getDuration());

        // A tap on the card toggles play: the first pauses and shows the play icon, the second
        // resumes and hides it.
        card.findViewById(ViewIds.rv_video_play_item).performClick();
        assertFalse(player.getPlayWhenReady());
        assertEquals(View.VISIBLE, card.findViewById(ViewIds.iv_video_card_play).getVisibility());
        card.findViewById(ViewIds.rv_video_play_item).performClick();
        assertTrue(player.getPlayWhenReady());
        assertEquals(View.GONE, card.findViewById(ViewIds.iv_video_card_play).getVisibility());

        // Leaving the tab pauses the player at once, before the looper idles.
        home.findViewById(ViewIds.tab_rb_layout_2).performClick(); // away from tab 2000
        assertFalse(player.getPlayWhenReady());
        shadowOf(Looper.getMainLooper()).idle();
        home.findViewById(ViewIds.tab_rb_layout_1).performClick(); // and back: the feed loads again
        shadowOf(Looper.getMainLooper()).idle();
        // Back on the tab, exactly one player above the baseline: the new one plays and the
        // earlier one has ended.
        AppTestRun.until(() -> firstPlayer(list) != null && firstPlayer(list).getPlayWhenReady()
                && playbackThreads() == threadsBefore + 1); // one player plays, none is left behind
    }

    @Test public void onAVideoTheUserGreetsFollowsAndOpensTheProfile() throws Exception {
        State.Member ann = userWithVideo("Ann");
        State.Member sam = state.createMember(0, 30, 1, "Sam");
        HomeActivity home = home(sam);
        home.findViewById(ViewIds.tab_rb_layout_1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = home.findViewById(ViewIds.recycler_video_play);
        AppTestRun.until(() -> list.getChildCount() > 0);
        View card = list.getChildAt(0);

        card.findViewById(ViewIds.btn_video_card_sayhello).performClick();
        AppTestRun.until(() -> !state.greetings.isEmpty());
        State.Greeting greeting = state.greetings.get(0);
        // The greeting is packed as "from>to:type": Sam to Ann with type 9.
        assertEquals(sam.id + ">" + ann.id + ":9", greeting.fromId + ">" + greeting.toId + ":" + greeting.type);

        View follow = card.findViewById(ViewIds.video_paly_guanzhu_image);
        assertEquals(View.VISIBLE, follow.getVisibility());
        follow.performClick(); // after greeting: follows all the same
        // Following hides the follow button, records Ann under Sam's follows and toasts
        // "Followed".
        AppTestRun.until(() -> follow.getVisibility() == View.GONE);
        assertTrue(state.follows.get(sam.id).contains(ann.id));
        assertEquals("Followed", ShadowToast.getTextOfLatestToast());

        card.findViewById(ViewIds.iv_video_card_head).performClick();
        Intent profile = nextStarted(home);
        assertEquals(UserSpaceInfoActivity.class.getName(), profile.getComponent().getClassName());
        assertEquals(ann.id, ((UserBase) profile.getSerializableExtra("userBase")).getId());
        // A profile opened from a video card carries whereType 2.
        assertEquals(2, profile.getIntExtra("whereType", 0));
    }

    private static void placeDevice(double latitude, double longitude) {
        Context app = RuntimeEnvironment.getApplication();
        // Coarse location is granted before the location is simulated, with the network provider
        // enabled first.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        Location here = new Location(LocationManager.NETWORK_PROVIDER);
        here.setLatitude(latitude);
        here.setLongitude(longitude);
        LocationManager manager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        shadowOf(manager).simulateLocation(here);
    }

    /** The avatars on the map, in the order of the server's list. */
    private static List<View> avatars(HomeActivity home) {
        List<View> found = new ArrayList<>();
        ViewGroup pager = home.findViewById(ViewIds.map_tab_pager);
        // An empty list while the pager is missing or has no pages yet, so waits can poll safely.
        if (pager == null || pager.getChildCount() == 0) return found;
        ViewGroup map = (ViewGroup) pager.getChildAt(0);
        for (int i = 0; i < map.getChildCount(); i++) {
            View child = map.getChildAt(i);
            // Only child groups whose first child is a CircleImageView count as avatars; other map
            // children are skipped.
            if (child instanceof ViewGroup && ((ViewGroup) child).getChildAt(0) instanceof CircleImageView) {
                found.add(child);
            }
        }
        return found;
    }

    @Test public void nearbyMapShowsTheTenNearestUsersAndAPopupWithProfileGreetAndCall() throws Exception {
        List<State.Member> near = new ArrayList<>();
        for (int i = 1; i <= 12; i++) { // i km north of me, Near1 the nearest
            State.Member m = state.createMember(1, 20 + i, 1, "Near" + i);
            // One degree of latitude is about 111.2 km, so member i is about i km north: i = 1
            // gives 14.6 + 0.00899, shown as "1.0 km".
            m.latitude = 14.6 + i / 111.2;
            m.longitude = 121.0;
            near.add(m);
        }
        State.Member sam = state.createMember(0, 30, 1, "Sam");
        placeDevice(14.6, 121.0);
        CallCapture call = new CallCapture();
        // The handler records the call request and answers it with respCode 1 and channel "c1".
        server.on("/msg/sendVideoChat", true, call); // the calls area's endpoint, answered as ringing
        HomeActivity home = home(sam);
        home.findViewById(ViewIds.tab_rb_layout_2).performClick();
        AppTestRun.until(() -> avatars(home).size() > 0);
        // Twelve members are nearby, yet the map shows ten.
        assertEquals(10, avatars(home).size());
        // Sam's stored latitude is 14.6, the simulated location, so the app has sent its position
        // to the server.
        assertEquals(14.6, sam.latitude, 1e-9);

        home.findViewById(ViewIds.tab_rb_layout_1).performClick(); // away and back: the map loads again
        shadowOf(Looper.getMainLooper()).idle();
        home.findViewById(ViewIds.tab_rb_layout_2).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // After leaving and returning, the map shows ten avatars again.
        AppTestRun.until(() -> avatars(home).size() == 10);

        String near1 = near.get(0).id;
        // The first avatar, in the server's order, is Near1, the nearest.
        avatars(home).get(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Idling adds the popup dialog fragment tagged "mapUserDialog" before the lookup.
        DialogFragment popup = (DialogFragment) home.getSupportFragmentManager().findFragmentByTag("mapUserDialog");
        View card = popup.getView();
        assertEquals("Near1", ((TextView) card.findViewById(R.id.tv_map_dialog_name)).getText().toString());
        assertEquals("1.0 km", ((TextView) card.findViewById(R.id.tv_map_dialog_distance)).getText().toString());

        card.findViewById(R.id.iv_map_dialog_head).performClick();
        Intent profile = nextStarted(home);
        assertEquals(UserSpaceInfoActivity.class.getName(), profile.getComponent().getClassName());
        assertEquals(near1, ((UserBase) profile.getSerializableExtra("userBase")).getId());
        card.findViewById(R.id.iv_map_dialog_sayhello).performClick();
        Intent chat = nextStarted(home);
        assertEquals(MessageContentActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals(near1, ((UserBase) chat.getSerializableExtra("userBase")).getId());
        card.findViewById(R.id.iv_map_dialog_voice).performClick();
        AppTestRun.until(() -> shadowOf(home).peekNextStartedActivity() != null);
        assertEquals(CallCameraActivity.class.getName(), nextStarted(home).getComponent().getClassName());
        // Joined as "id:type:source", the call request names Near1 with type 2 and source 13.
        assertEquals(near1 + ":2:13", call.body.get("receiUserId").getAsString() + ":" + call.body.get("type").getAsInt()
                + ":" + call.body.get("source").getAsInt());
    }

    /** Answers a call launch as ringing and keeps what the app sent. */
    private static class CallCapture implements LocalServer.Handler {
        /**
         * Holds the body of the last call request, for the test to read after the tap.
         */
        JsonObject body;

        /**
         * Each call request overwrites body; the reply fields respCode 1 and channelId "c1" are
         * the answer of a ringing call.
         */
        @Override public Object handle(LocalServer.Call c) {
            body = c.body;
            JsonObject o = new JsonObject();
            o.addProperty("respCode", 1);
            o.addProperty("channelId", "c1");
            return o;
        }
    }

    @Test public void nearbyGridShowsTheUpsellToANonVipAndTheUsersOnceVip() throws Exception {
        for (int i = 1; i <= 3; i++) {
            State.Member m = state.createMember(1, 25, 1, "Near" + i);
            m.latitude = 14.6 + i / 111.2;
            m.longitude = 121.0;
        }
        State.Member sam = state.createMember(0, 30, 1, "Sam");
        // With nearByTabFlag at 1, the nearby tab shows the grid and its VIP upsell instead of the
        // map.
        state.nearByTabFlag = 1;
        placeDevice(14.6, 121.0);
        HomeActivity home = home(sam);
        home.findViewById(ViewIds.tab_rb_layout_2).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView grid = home.findViewById(ViewIds.rv_map_nearby);
        AppTestRun.until(() -> grid.getAdapter() != null);
        // The clock moves 5 s so the scan finishes before visibility is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5)); // the scan
        // A non-VIP sees the upsell layout and not the grid.
        assertEquals(View.VISIBLE, home.findViewById(ViewIds.ll_two_map_nearby).getVisibility());
        assertNotEquals(View.VISIBLE, grid.getVisibility());

        home.findViewById(ViewIds.tv_map_nearby_svip_btn).performClick();
        Intent buy = nextStarted(home);
        assertEquals(BuyProductActivity2.class.getName(), buy.getComponent().getClassName());
        // The buy page opened from the upsell carries fromSrc "27".
        assertEquals("27", buy.getStringExtra("fromSrc"));

        sam.vipUntil = System.currentTimeMillis() + 86400000L; // paid (test code only)
        // The last controller started is the home screen's.
        ActivityController<?> controller = started.get(started.size() - 1);
        // Pausing and resuming makes the home screen read VIP again, now that the member is VIP.
        controller.pause().resume(); // back from the buy page: VIP is asked again
        AppTestRun.until(() -> grid.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, home.findViewById(ViewIds.ll_two_map_nearby).getVisibility());
        shadowOf(Looper.getMainLooper()).idle();
        // All three nearby members are listed, Near1, the nearest, first.
        assertEquals(3, grid.getAdapter().getItemCount());
        assertEquals("Near1", ((TextView) grid.getChildAt(0).findViewById(ViewIds.tv_map_near_rv_name)).getText().toString());
    }
}
