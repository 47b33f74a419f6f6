/*
 * Robolectric tests that drive the home screen against a local server, whose State each test fills
 * with members, greetings and charm values before logging in. openHome logs in through ApiManager,
 * waits for the login callback, and only then builds HomeActivity. closeHome destroys the screen
 * opened before and cancels its queued requests, so a second openHome in the same test starts a
 * fresh session. The row helpers lay a RecyclerView out at a fixed 480x2000 so the row at a given
 * adapter position has a view. The tests advance the paused main looper with idle or idleFor, and
 * AppTestRun.until waits for the server's answers.
 */
package com.torvenix;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import com.base.BaseApplication;
import com.base.common.http.ApiCallback;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.torvenix.modelBean.MsgBox;
import com.torvenix.modelBean.UserBase;
import com.torvenix.modelBean.requestValue.LoginRequest;
import com.torvenix.modelBean.response.UserReturnResponse;
import com.torvenix.net.ApiManager;
import com.torvenix.server.LocalServer;
import com.torvenix.server.State;
import com.torvenix.ui.activity.BuyProductActivity2;
import com.torvenix.ui.activity.CharmActivity;
import com.torvenix.ui.activity.HomeActivity;
import com.torvenix.ui.activity.UserSpaceInfoActivity;
import com.torvenix.widget.dialog.CharmHintVipDialog;
import com.torvenix.widget.dialog.CharmRankDialog;
import com.torvenix.widget.dialog.VipHintDialog;
import java.time.Duration;
import java.util.concurrent.atomic.AtomicBoolean;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** The home screen: the hot grid of a country, switching country, greeting, the charm ranking. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    /**
     * Started fresh for each test in setUp and stopped in tearDown, after the open screen has been
     * closed.
     */
    private LocalServer server;
    /**
     * The server's live data: tests change it directly, for example renaming a member, so the next
     * request the app makes returns the new value.
     */
    private State state;
    /**
     * The member the tests log in as. Tests set its fields (location, gender, charm, vipUntil)
     * before openHome so the login and the screen's first loads already see them.
     */
    private State.Member me;
    /**
     * Controller of the home screen opened last; it stays null until the first openHome, and
     * closeHome drives it through pause, stop and destroy.
     */
    private ActivityController<HomeActivity> shown;

    @Before public void setUp() throws Exception {
        server = AppTestRun.startServer();
        state = server.getState();
        // The second argument is the age shown on a card: Girl0, created with 20 + 0, shows "20".
        // Members created with 2 as the third argument are treated as another country by these
        // tests (Sari, "Elsewhere").
        me = state.createMember(0, 28, 1, "Raj");
    }

    @After public void tearDown() {
        // The screen is closed first so its pending requests are cancelled while the server is
        // still up.
        closeHome();
        server.stop();
    }

    private void closeHome() {
        // Does nothing until a screen has been opened.
        if (shown != null) {
            shown.pause().stop().destroy();
            // its requests still on the way go with it, as with the process of a closed app: a late answer to the old
            // session would be a "logged in elsewhere" (-99) for the next log-in
            BaseApplication.getInstance().getRequestQueue().cancelAll(request -> true);
        }
    }

    /** Logs in as the app does at the start (WelcomeActivity's /user/login), then opens the home screen (the only one). */
    private HomeActivity openHome() throws Exception {
        closeHome();
        // Only onSuccess sets the flag, so a failed login leaves until waiting.
        AtomicBoolean loggedIn = new AtomicBoolean();
        ApiManager.getInstance().login(new LoginRequest(me.account, me.password, 0, ""), UserReturnResponse.class,
                new ApiCallback() {
                    @Override public void onResponeStart(String apiName) {}
                    @Override public void onLoading(String apiName, long count, long current) {}
                    @Override public void onSuccess(String apiName, Object response) { loggedIn.set(true); }
                    @Override public void onFailure(String apiName, Throwable t, int errorNo, String strMsg) {}
                });
        // The home screen is built only after the login has answered, so its first list requests
        // go out with the session in place.
        AppTestRun.until(loggedIn::get);
        shown = Robolectric.buildActivity(HomeActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class)).setup();
        return shown.get();
    }

    private static RecyclerView grid(HomeActivity home) {
        return home.findViewById(ViewIds.yuanfen_grid_grid_view);
    }

    /** The row of a list at an adapter position, the list laid out afresh. */
    private static View row(RecyclerView list, int position) {
        // Scrolling first makes a far position such as 61 part of the bound window. The explicit
        // measure and layout give the RecyclerView its children, because without a layout pass
        // findViewHolderForAdapterPosition has no holder to return.
        list.scrollToPosition(position);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 2000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The card of the grid's adapter position (1 = first user; 0 is the header). */
    private static View card(HomeActivity home, int position) {
        // The adapter puts a header at 0, so every expected item count below is the number of
        // users plus one.
        return row(grid(home), position);
    }

    /** Runs the looper until the loading dialog, shown while a list loads, has gone. */
    private static void loaded(HomeActivity home) throws InterruptedException {
        // idle() runs what the click posted, so a loading dialog has appeared before the poll
        // starts. until then waits for it to be gone or hidden.
        shadowOf(Looper.getMainLooper()).idle();
        AppTestRun.until(() -> home.getLoadingDialog() == null || !home.getLoadingDialog().isShowing());
    }

    private static String text(HomeActivity home, int id) {
        return ((TextView) home.findViewById(id)).getText().toString();
    }

    private static String text(View card, int id) {
        return ((TextView) card.findViewById(id)).getText().toString();
    }

    @Test public void hotGridShowsMyCountryRefreshesAndLoadsMore() throws Exception {
        // The 60 members below sit 0.1 degree of longitude east of me at latitude 28.61. That is
        // 0.1 × 111.32 km × cos 28.61° ≈ 9.77 km, which the card shows as "9.8km".
        me.latitude = 28.61;
        me.longitude = 77.21;
        State.Member first = null;
        for (int i = 0; i < 60; i++) {
            // Ages cycle 20..29 with i % 10, so Girl0 at adapter position 1 is 20.
            State.Member u = state.createMember(1, 20 + i % 10, 1, "Girl" + i);
            u.latitude = 28.61;
            u.longitude = 77.31;
            // Keeps Girl0, so the refresh below can be shown to fetch her new name.
            first = i == 0 ? u : first;
        }
        // Not counted in the expected 61, so this other-country member must stay off the grid.
        state.createMember(1, 25, 2, "Elsewhere");
        HomeActivity home = openHome();
        // 61 = 1 header + all 60 members, which fit on the first page.
        AppTestRun.until(() -> grid(home).getAdapter().getItemCount() == 61); // header + page 1
        View card = card(home, 1);
        assertEquals("Girl0", text(card, ViewIds.tv_grid_item_nick_1));
        assertEquals("20", text(card, ViewIds.yf_grid_item_age_1));
        assertEquals("9.8km", text(card, ViewIds.yf_grid_item_distance_1));
        assertEquals("India", text(card, ViewIds.home_item_address_tv));

        SmartRefreshLayout refresh = home.findViewById(ViewIds.yuanfen_grid_sr_layout);
        first.nickName = "Priya"; // changed on the server since
        refresh.autoRefresh(); // the pull's animation runs on the app's clock
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        AppTestRun.until(() -> "Priya".equals(text(card(home, 1), ViewIds.tv_grid_item_nick_1)));
        // Still 61: a refresh replaces page 1 instead of appending to it.
        assertEquals(61, grid(home).getAdapter().getItemCount());

        state.createMember(1, 30, 1, "Newcomer");
        // The wait comes first so load-more is not asked while the layout is still finishing the
        // refresh.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2)); // the refresh's finish animation
        refresh.autoLoadMore();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // The newcomer is the 61st user, the only one past page 1, so load-more appends exactly
        // one card, at adapter position 61.
        AppTestRun.until(() -> grid(home).getAdapter().getItemCount() == 62);
        assertEquals("Newcomer", text(card(home, 61), ViewIds.tv_grid_item_nick_1));

        ViewPager pages = home.findViewById(ViewIds.pager); // to the ranking and back: page 1 again
        pages.setCurrentItem(1);
        pages.setCurrentItem(0);
        // Coming back to the grid reloads page 1, dropping the appended card: 62 becomes 61.
        AppTestRun.until(() -> grid(home).getAdapter().getItemCount() == 61);
        // The extra two seconds check that no later load brings the count back to 62.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(61, grid(home).getAdapter().getItemCount());
    }

    @Test public void tappingACardOpensThatUsersProfile() throws Exception {
        State.Member ann = state.createMember(1, 22, 1, "Ann");
        HomeActivity home = openHome();
        // 2 = header + Ann.
        AppTestRun.until(() -> grid(home).getAdapter().getItemCount() == 2);
        card(home, 1).findViewById(ViewIds.yf_grid_item_layout_1).performClick();
        Intent profile = shadowOf(home).getNextStartedActivity();
        assertEquals(UserSpaceInfoActivity.class.getName(), profile.getComponent().getClassName());
        assertEquals(ann.id, ((UserBase) profile.getSerializableExtra("userBase")).getId());
        // whereType 0 marks the home grid as the source of the profile.
        assertEquals(0, profile.getIntExtra("whereType", -1));
    }

    @Test public void switchingCountryNeedsVip() throws Exception {
        state.createMember(1, 22, 1, "Ann");
        state.createMember(1, 23, 2, "Sari");
        HomeActivity home = openHome();
        AppTestRun.until(() -> grid(home).getAdapter().getItemCount() == 2);
        RecyclerView strip = home.findViewById(ViewIds.show_more_city_recyclerview); // India, Indonesia, ...
        // Row 1 of the country strip; for a non-VIP the grid must keep India's Ann and an offer
        // must appear instead.
        row(strip, 1).findViewById(ViewIds.item_draw_world_tv).performClick();
        loaded(home);
        CharmHintVipDialog offer = (CharmHintVipDialog) home.getSupportFragmentManager().findFragmentByTag("charmHintVipDialog");
        assertEquals("Ann", text(card(home, 1), ViewIds.tv_grid_item_nick_1));
        offer.dismiss();
        // dismiss() commits its fragment transaction asynchronously, so the looper has to run
        // before the tag lookup can return null.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(home.getSupportFragmentManager().findFragmentByTag("charmHintVipDialog"));
        home.findViewById(ViewIds.select_city_more_image).performClick(); // the drawer's list: the same check
        row(home.findViewById(R.id.home_draw_rv), 1).performClick();
        loaded(home);
        assertNotNull(home.getSupportFragmentManager().findFragmentByTag("charmHintVipDialog"));

        // 86400000 ms is 24 hours, so the membership is active when the next login happens.
        me.vipUntil = System.currentTimeMillis() + 86400000L; // bought elsewhere (test set-up only)
        // A fresh login and home screen are needed for the new VIP state to be picked up. openHome
        // closes the non-VIP screen first.
        HomeActivity vipHome = openHome();
        AppTestRun.until(() -> grid(vipHome).getAdapter().getItemCount() == 2);
        vipHome.findViewById(ViewIds.select_city_more_image).performClick(); // the drawer's country list
        row(vipHome.findViewById(R.id.home_draw_rv), 1).performClick(); // Indonesia
        // Sari is the only member created with 2, so her card appearing proves the grid switched
        // country.
        AppTestRun.until(() -> "Sari".equals(text(card(vipHome, 1), ViewIds.tv_grid_item_nick_1)));
        assertEquals("Indonesia", text(card(vipHome, 1), ViewIds.home_item_address_tv));
        assertNull(vipHome.getSupportFragmentManager().findFragmentByTag("charmHintVipDialog"));
    }

    @Test public void greetingFromACardReachesTheServerAndARepeatIsRefused() throws Exception {
        State.Member ann = state.createMember(1, 22, 1, "Ann");
        State.Member bea = state.createMember(1, 24, 1, "Bea");
        HomeActivity home = openHome();
        AppTestRun.until(() -> grid(home).getAdapter().getItemCount() == 3);
        // Card 1 is Ann, the first member created.
        card(home, 1).findViewById(ViewIds.iv_grid_item_sayhello_icon_1).performClick();
        loaded(home);
        assertEquals(ann.id, state.greetings.get(0).toId);
        assertEquals(home.getString(R.string.str_sayhello_b), ShadowToast.getTextOfLatestToast());
        // After a greeting, the card swaps its greet icon for the send-message icon.
        assertEquals(View.GONE, card(home, 1).findViewById(ViewIds.iv_grid_item_sayhello_icon_1).getVisibility());
        assertEquals(View.VISIBLE, card(home, 1).findViewById(ViewIds.iv_grid_item_sendmsg_icon_1).getVisibility());

        // Added straight to the server data, so the grid still shows Bea's greet icon and the app
        // does not know she was greeted.
        State.Greeting earlier = new State.Greeting(); // Bea was greeted from another screen since the grid loaded
        earlier.fromId = me.id;
        earlier.toId = bea.id;
        earlier.time = System.currentTimeMillis();
        state.greetings.add(earlier);
        card(home, 2).findViewById(ViewIds.iv_grid_item_sayhello_icon_1).performClick();
        AppTestRun.until(() -> "You have already greeted Bea".equals(ShadowToast.getTextOfLatestToast()));
        // 2 = Ann's greeting + the one added by hand: the refused repeat stored nothing.
        assertEquals(2, state.greetings.size());

        home.findViewById(ViewIds.tab_rb_layout_3).performClick(); // the greeting is a conversation in my inbox
        shadowOf(Looper.getMainLooper()).idle();
        ListView inbox = home.findViewById(ViewIds.list_view);
        // The header rows are skipped: the first conversation sits at getHeaderViewsCount().
        AppTestRun.until(() -> inbox.getCount() > inbox.getHeaderViewsCount());
        MsgBox box = (MsgBox) inbox.getItemAtPosition(inbox.getHeaderViewsCount());
        assertEquals(ann.id, box.getUid());
        // The greeting is stored as a message whose text is "Hi".
        assertEquals("Hi", box.getLastMsg());
    }

    @Test public void charmRankingShowsTheOppositeSexWithMyRankAndSendsANonVipToTheBuyPage() throws Exception {
        me.gender = 1;
        me.charm = 5;
        // Girls of my country: Bea 50, Ann 30 and me at 5. Sari's 90 is in another country and
        // must not count.
        state.createMember(1, 22, 1, "Ann").charm = 30;
        state.createMember(1, 24, 1, "Bea").charm = 50;
        state.createMember(1, 23, 2, "Sari").charm = 90; // another country
        state.createMember(0, 30, 1, "Dev").charm = 20;
        state.createMember(0, 31, 1, "Eli").charm = 40;
        state.createMember(0, 29, 1, "Fox").charm = 10;
        HomeActivity home = openHome();
        ((ViewPager) home.findViewById(ViewIds.pager)).setCurrentItem(1); // the ranking tab, girls first
        // Bea heads the list, not Sari with 90, so the ranking is limited to my country.
        AppTestRun.until(() -> "Bea".equals(text(home, R.id.tv_one_name)));
        View myRank = home.findViewById(R.id.img_charm_me_pai); // my place, shown on my own list
        assertEquals(View.VISIBLE, myRank.getVisibility());
        myRank.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        CharmRankDialog rank = (CharmRankDialog) home.getSupportFragmentManager().findFragmentByTag("charmMePaiDialog");
        // Third, after Bea (50) and Ann (30), at 5 charm.
        assertEquals(home.getString(R.string.dlg_charm_rank_sort, 3), text(rank.getView(), R.id.tv_area_pai_num));
        rank.dismiss();

        home.findViewById(R.id.tv_charm_fr_week).performClick(); // the boys
        // Boys sorted by charm, highest first: Eli 40, Dev 20, Fox 10.
        AppTestRun.until(() -> "Eli".equals(text(home, R.id.tv_one_name)));
        assertEquals("40", text(home, R.id.charm_new_one_tv));
        // Same parent: the "40" shown is the first-place entry's value, not another row's.
        assertSame(home.findViewById(R.id.tv_one_name).getParent(), home.findViewById(R.id.charm_new_one_tv).getParent());
        assertEquals("Dev", text(home, R.id.tv_two_name));
        assertEquals("Fox", text(home, R.id.tv_three_name));
        home.findViewById(R.id.img_head_one).performClick();
        // until, because the start can follow an asynchronous step after the tap.
        AppTestRun.until(() -> shadowOf(home).peekNextStartedActivity() != null);
        Intent buy = shadowOf(home).getNextStartedActivity();
        assertEquals(BuyProductActivity2.class.getName(), buy.getComponent().getClassName());
        // "28" is the buy page's source code for the charm ranking tap.
        assertEquals("28", buy.getStringExtra("fromSrc"));
    }

    @Test public void charmBannerOpensTheCharmListWhichOffersVipToANonVip() throws Exception {
        state.createMember(1, 22, 1, "Ann").charm = 30;
        HomeActivity home = openHome();
        home.findViewById(ViewIds.img_re_meili).performClick();
        Intent charm = shadowOf(home).getNextStartedActivity();
        assertEquals(CharmActivity.class.getName(), charm.getComponent().getClassName());
        // Robolectric only records the started intent, so the test builds CharmActivity from it.
        CharmActivity list = Robolectric.buildActivity(CharmActivity.class, charm).setup().get();
        AppTestRun.until(() -> "Ann".equals(((TextView) list.findViewById(R.id.tv_one_name)).getText().toString()));
        // The VIP offer is posted with a delay, so the clock has to be moved past 3 s before the
        // dialog is looked up.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3)); // the VIP offer comes after 3 s
        // The same tag as the home screen's offer, though here the dialog is a VipHintDialog.
        VipHintDialog offer = (VipHintDialog) list.getSupportFragmentManager().findFragmentByTag("charmHintVipDialog");
        offer.getView().findViewById(R.id.btn_ok).performClick();
        Intent buy = shadowOf(list).getNextStartedActivity();
        assertEquals(BuyProductActivity2.class.getName(), buy.getComponent().getClassName());
        // The charm list sends "23" as its source, unlike the "28" of the ranking tab.
        assertEquals("23", buy.getStringExtra("fromSrc"));
    }
}
