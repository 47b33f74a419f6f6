/*
 * Robolectric tests for buying VIP plans and diamond packs, the web pay page, sending gifts and
 * the gift and withdrawal screen, each against a LocalServer started for that test. Instead of
 * walking the UI to each page, a test logs a member in through a stored session and bgLogin, calls
 * a BCBaseActivity helper on a bare host screen, and opens whatever screen the helper started with
 * opened. The store's answers come from InAppBillingService, whose paid flag a test turns on and
 * tearDown turns off; effects are checked in State's orders, members, gifts and withdrawals. Every
 * activity built through run is kept in screens and destroyed in tearDown.
 */
package com.torvenix;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;
import androidx.viewpager.widget.ViewPager;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;
import com.android.vending.billing.InAppBillingService;
import com.base.BaseApplication;
import com.base.common.http.ApiCallback;
import com.torvenix.modelBean.Gift;
import com.torvenix.modelBean.User;
import com.torvenix.modelBean.response.UserReturnResponse;
import com.torvenix.net.ApiManager;
import com.torvenix.server.LocalServer;
import com.torvenix.server.State;
import com.torvenix.ui.BCBaseActivity;
import com.torvenix.ui.activity.BuyProductActivity2;
import com.torvenix.ui.activity.GiftMeActivity;
import com.torvenix.ui.activity.UserSpaceInfoActivity;
import com.torvenix.ui.activity.MyDiamondActivity2;
import com.torvenix.ui.activity.MyDiamondVerticalActivity;
import com.torvenix.ui.activity.WebViewNewActivity;
import com.torvenix.ui.fragment.GiftReceiveFragment;
import com.torvenix.util.prefs.UserPrefs;
import com.torvenix.widget.viewflow.BuyVipMealLayout2;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.android.controller.ActivityController;

/** Payments and gifts: VIP plans, diamonds, card pay page, sending gifts, my gifts. */
@RunWith(RobolectricTestRunner.class)
public class PayGiftTest {
    private LocalServer server;
    private State state;
    /**
     * Set by each test through logIn to the member it acts as.
     */
    private State.Member me;
    /**
     * Every activity built through run, in the order it was set up.
     */
    private final List<ActivityController<?>> screens = new ArrayList<>();

    @Before public void setUp() throws Exception {
        server = AppTestRun.startServer();
        state = server.getState();
    }

    @After public void tearDown() {
        for (ActivityController<?> screen : screens) {
            screen.pause().stop().destroy(); // off the event bus, which outlives the test
        }
        // The paid flag is set through a static method, so it is reset here and the next test
        // starts with an unpaid store.
        InAppBillingService.setPaid(false);
        server.stop();
    }

    /** Logs a new user in the way the start does (bgLogin with the stored session). */
    private State.Member logIn(int gender) throws InterruptedException {
        // Creates a member of the given gender with no nickname, opens a session for it in State
        // and stores that id as the app's session, so bgLogin logs in as this member.
        State.Member m = state.createMember(gender, 25, 1, null);
        UserPrefs.getInstance().setSessionId(state.openSession(m).id);
        // The callback ignores every outcome; login is detected instead by polling for the app's
        // current user.
        ApiManager.getInstance().bgLogin(UserReturnResponse.class, new ApiCallback() {
            @Override public void onResponeStart(String apiName) {}
            @Override public void onLoading(String apiName, long count, long current) {}
            @Override public void onSuccess(String apiName, Object response) {}
            @Override public void onFailure(String apiName, Throwable t, int errorNo, String strMsg) {}
        });
        AppTestRun.until(() -> BCApplication.getInstance().getCurrentUser() != null);
        return m;
    }

    /** The screen a BCBaseActivity helper opens, started from the intent the helper made. */
    private <T extends Activity> T opened(Activity from, Class<T> screen) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        // Built from the helper's intent, so its extras reach the screen as the app would pass
        // them.
        return run(Robolectric.buildActivity(screen, intent)).get();
    }

    private <T extends Activity> ActivityController<T> run(ActivityController<T> screen) {
        // setup() runs the full start lifecycle and the controller is recorded for tearDown; it is
        // returned so a caller can drive its lifecycle further.
        screens.add(screen.setup());
        return screen;
    }

    /** A bare screen whose BCBaseActivity helpers open the screens under test, as any screen's do. */
    private BCBaseActivity host() {
        // Built with no intent.
        return run(Robolectric.buildActivity(BCBaseActivity.class)).get();
    }

    private static void afterDebounce() {
        // Moves the main looper's clock 600 ms; tests call it between two taps on the same item.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
    }

    /**
     * The first tap gets an unpaid answer from the store: one order O100001 exists unpaid, the
     * member is no VIP and the page stays open. With the store paying, the second tap makes order
     * O100002, which is paid, makes the member VIP and closes the page.
     */
    @Test public void vipPlanBoughtOnlyWhenTheStorePays() throws Exception {
        me = logIn(0);
        BCBaseActivity host = host();
        host.jumpBuyService(0, 5, -1);
        BuyProductActivity2 buy = opened(host, BuyProductActivity2.class);
        BuyVipMealLayout2 meals = buy.findViewById(ViewIds.ll_vip_meal_layout);
        // The server offers three plans.
        AppTestRun.until(() -> meals.getChildCount() == 3);
        assertEquals("30 days VIP", ((TextView) meals.getChildAt(0).findViewById(ViewIds.tv_svip_meal_item_name)).getText().toString());

        meals.getChildAt(0).performClick(); // the store answers unpaid
        // Waits for the order and for the loading dialog to hide; idle then runs anything posted
        // after that.
        AppTestRun.until(() -> state.orders.size() == 1 && !buy.getLoadingDialog().isShowing());
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(state.orders.get("O100001").paid);
        assertFalse(state.isVip(me));
        assertFalse(buy.isFinishing());

        InAppBillingService.setPaid(true); // test code only
        afterDebounce();
        meals.getChildAt(0).performClick();
        AppTestRun.until(buy::isFinishing); // RefreshEvent closes the page
        assertTrue(state.orders.get("O100002").paid);
        assertTrue(state.isVip(me));
    }

    /**
     * The server's handler blocks until a latch opens, so the request is still in flight when the
     * loading dialog is cancelled; after release, the request finishes but its refusal must not be
     * toasted.
     */
    @Test public void backingOutOfTheLoadingDialogCancelsThePendingRequest() throws Exception {
        me = logIn(0);
        CountDownLatch asked = new CountDownLatch(1), answer = new CountDownLatch(1);
        server.on("/pay/getServiceConfig", true, call -> { // holds the answer until the dialog is gone
            asked.countDown();
            answer.await();
            return LocalServer.refusal(1, "Late answer");
        });
        AtomicBoolean done = new AtomicBoolean(); // Volley is done with it: delivered, or dropped as cancelled
        BaseApplication.getInstance().getRequestQueue().addRequestFinishedListener(request -> {
            if (request.getUrl().endsWith("/pay/getServiceConfig")) done.set(true);
        });
        BCBaseActivity host = host();
        host.jumpBuyService(0, 5, -1);
        BuyProductActivity2 buy = opened(host, BuyProductActivity2.class);
        // The request has reached the server before the cancel.
        assertTrue(asked.await(5, TimeUnit.SECONDS));
        buy.getLoadingDialog().cancel(); // the back key
        shadowOf(Looper.getMainLooper()).idle();
        // The answer is released only after the cancel has been processed on the main looper.
        answer.countDown();
        AppTestRun.until(done::get);
        // A delivered refusal would show "Late answer" as the latest toast.
        assertNotEquals("Late answer", ShadowToast.getTextOfLatestToast());
    }

    /** The row view of a list item, once the list has laid out its rows. */
    private static View row(RecyclerView list, int position) {
        // Measures and lays out the list at 1080×1920 so the view holders exist;
        // findViewHolderForAdapterPosition returns null for a position not laid out, which would
        // throw here.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Same two-tap pattern as the VIP plan on pack 0, worth 100 diamonds: the balance stays 0
     * after the unpaid try, then reads 100 with order O100002 paid.
     */
    @Test public void diamondPackRaisesTheBalanceOnlyWhenTheStorePays() throws Exception {
        me = logIn(0);
        BCBaseActivity host = host();
        host.showPayDiamondDialog("6");
        MyDiamondActivity2 shop = opened(host, MyDiamondActivity2.class);
        TextView balance = shop.findViewById(ViewIds.tv_my_diamond_count);
        RecyclerView packs = shop.findViewById(ViewIds.recycler_view_diamond);
        AppTestRun.until(() -> packs.getAdapter().getItemCount() == 3);
        assertEquals("0", balance.getText().toString());
        assertEquals("100", ((TextView) row(packs, 0).findViewById(ViewIds.tv_diamond_meal_item_count)).getText().toString());

        row(packs, 0).findViewById(ViewIds.rv_diamond_item).performClick(); // the store answers unpaid
        AppTestRun.until(() -> state.orders.size() == 1 && !shop.getLoadingDialog().isShowing());
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(state.orders.get("O100001").paid);
        assertEquals(0, me.diamonds);

        InAppBillingService.setPaid(true); // test code only
        afterDebounce();
        row(packs, 0).findViewById(ViewIds.rv_diamond_item).performClick();
        AppTestRun.until(() -> "100".equals(balance.getText().toString())); // RefreshEvent reloads the balance
        assertTrue(state.orders.get("O100002").paid);
        assertEquals(100, me.diamonds);
    }

    /**
     * A paid store purchase exists for order O100001 that the server never recorded; the next tap
     * on the same pack finds it already owned, and the server credits O100001 rather than the new
     * O100002, which stays unpaid. One credit of 100 makes the balance 100, and the store purchase
     * is consumed.
     */
    @Test public void aStorePurchaseNeverCheckedIsCreditedToItsOwnOrderOnTheNextTry() throws Exception {
        me = logIn(0);
        State.Order earlier = new State.Order(); // ordered earlier; the app stopped before the server check
        earlier.id = "O100001";
        earlier.memberId = me.id;
        earlier.product = state.products.get("diamond_100");
        earlier.channel = "google";
        state.orders.put(earlier.id, earlier);
        InAppBillingService.setPaid(true); // test code only
        // Records a store purchase of diamond_100 that carries earlier.id as its developer
        // payload, without any screen.
        InAppBillingService.getInstance().getBuyIntent(3, "com.torvenix", "diamond_100", "inapp", earlier.id);

        BCBaseActivity host = host();
        host.showPayDiamondDialog("6");
        MyDiamondActivity2 shop = opened(host, MyDiamondActivity2.class);
        TextView balance = shop.findViewById(ViewIds.tv_my_diamond_count);
        RecyclerView packs = shop.findViewById(ViewIds.recycler_view_diamond);
        AppTestRun.until(() -> packs.getAdapter().getItemCount() == 3);
        row(packs, 0).findViewById(ViewIds.rv_diamond_item).performClick(); // the store: already owned
        AppTestRun.until(() -> "100".equals(balance.getText().toString()));
        assertTrue(earlier.paid);
        assertFalse(state.orders.get("O100002").paid);
        assertEquals(100, me.diamonds);
        assertTrue(InAppBillingService.getInstance().getPurchases(3, "com.torvenix", "inapp", null)
                .getStringArrayList(InAppBillingService.INAPP_PURCHASE_ITEM_LIST).isEmpty()); // consumed
    }

    /**
     * The first shop's tap on pack 1 makes order O100001; coming back from the store shows the pay
     * type dialog, whose option opens the vertical shop. Its tap on pack 1 makes order O100002 on
     * the other channel for diamond_550, and the web screen loads the server's pay page for that
     * order id.
     */
    @Test public void codapayOrderOpensTheServersPayPageInTheWebView() throws Exception {
        me = logIn(0);
        BCBaseActivity host = host();
        host.showPayDiamondDialog("6");
        ActivityController<MyDiamondActivity2> shopRun = run(Robolectric.buildActivity(MyDiamondActivity2.class,
                shadowOf(host).getNextStartedActivity()));
        MyDiamondActivity2 shop = shopRun.get();
        RecyclerView packs = shop.findViewById(ViewIds.recycler_view_diamond);
        AppTestRun.until(() -> packs.getAdapter().getItemCount() == 3);
        row(packs, 1).findViewById(ViewIds.rv_diamond_item).performClick();
        AppTestRun.until(() -> state.orders.size() == 1);
        shopRun.pause().resume(); // back from the store: the pay type dialog
        DialogFragment payTypes = (DialogFragment) shop.getSupportFragmentManager().findFragmentByTag("diamondsDialog");
        payTypes.getView().findViewById(R.id.diamonds_ptm_ll).performClick();

        // The vertical shop is started by the main shop, not by the host.
        MyDiamondVerticalActivity grid = opened(shop, MyDiamondVerticalActivity.class);
        RecyclerView gridPacks = grid.findViewById(ViewIds.recycler_view_diamond);
        AppTestRun.until(() -> gridPacks.getAdapter().getItemCount() == 3);
        row(gridPacks, 1).findViewById(ViewIds.rv_diamond_item).performClick();
        AppTestRun.until(() -> shadowOf(grid).peekNextStartedActivity() != null);
        WebViewNewActivity web = opened(grid, WebViewNewActivity.class);
        State.Order order = state.orders.get("O100002");
        assertEquals("codapay", order.channel);
        assertEquals("diamond_550", order.product.productId);
        assertFalse(order.paid);
        // The page URL is baseUrl + "/files/pay/" + order id + ".html".
        assertEquals(state.baseUrl + "/files/pay/O100002.html",
                shadowOf((WebView) web.findViewById(ViewIds.webview_new)).getLastLoadedUrl());
    }

    /** The gift dialog "Send a gift" in the profile's menu opens, with its first page of gifts laid out. */
    private GridView giftDialog(UserSpaceInfoActivity space) throws InterruptedException {
        // Opens the gift dialog fragment, tagged "giftDialog", from the profile menu, waits for
        // its pager adapter, then measures the dialog 1080 wide so the first page's GridView
        // exists as child 0.
        AppTestRun.tapMenuItem(space, R.id.iv_user_space_other, R.string.str_send_gift);
        shadowOf(Looper.getMainLooper()).idle();
        View dialog = space.getSupportFragmentManager().findFragmentByTag("giftDialog").getView();
        ViewPager pages = dialog.findViewById(R.id.vp_gift);
        AppTestRun.until(() -> pages.getAdapter() != null);
        dialog.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED);
        return (GridView) pages.getChildAt(0);
    }

    @Test public void giftMovesDiamondsToTheReceiverAndTooFewShowTheRefusal() throws Exception {
        me = logIn(0);
        // The sender starts with 60 diamonds; the gift at position 1 costs 50, so one send leaves
        // 60 − 50 = 10 and gives the receiver 50.
        me.diamonds = 60; // test code only
        State.Member her = state.createMember(1, 22, 1, "Ann");
        User user = new User();
        user.setId(her.id);
        user.setNickName(her.nickName);
        BCBaseActivity host = host();
        host.jumpUserSpace(user, 0);
        UserSpaceInfoActivity space = opened(host, UserSpaceInfoActivity.class);
        AppTestRun.until(() -> "Ann".equals(((TextView) space.findViewById(R.id.tv_user_space_name)).getText().toString()));

        GridView gifts = giftDialog(space);
        assertEquals(5, gifts.getCount());
        assertEquals("Kiss", ((Gift) gifts.getItemAtPosition(1)).getGiftName());
        // Position 1 with id 1 and a null view.
        gifts.performItemClick(null, 1, 1);
        space.getSupportFragmentManager().findFragmentByTag("giftDialog").getView().findViewById(R.id.tv_gift_send_btn_text).performClick();
        AppTestRun.until(() -> "Gift sent".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(10, me.diamonds);
        assertEquals(50, her.diamonds);

        giftDialog(space).performItemClick(null, 1, 1); // 10 diamonds left, the kiss costs 50
        View dialog = space.getSupportFragmentManager().findFragmentByTag("giftDialog").getView();
        // The second send is refused by the server: the message shows in the dialog, the balance
        // stays 10 and only one gift is recorded as sent.
        dialog.findViewById(R.id.tv_gift_send_btn_text).performClick();
        TextView refusal = dialog.findViewById(R.id.tv_gift_send_error);
        AppTestRun.until(() -> refusal.getVisibility() == View.VISIBLE);
        assertEquals("Not enough diamonds, please recharge", refusal.getText().toString());
        assertEquals(10, me.diamonds);
        assertEquals(1, state.giftsSent.size());
    }

    /**
     * The member receives three gifts (one of id "4", two of id "2") and sends one; the received
     * list groups them into 2 rows. A withdrawal from 620 diamonds uses tier id 1 and takes 500,
     * leaving 120, after which the same tier is refused.
     */
    @Test public void myGiftsListBothWaysAndAWithdrawalNeedsATierThatHoldsTheDiamonds() throws Exception {
        me = logIn(1);
        State.Member sam = state.createMember(0, 30, 1, "Sam");
        State.Member ann = state.createMember(1, 24, 1, "Ann");
        for (String[] gift : new String[][]{{sam.id, me.id, "4"}, {sam.id, me.id, "2"}, {sam.id, me.id, "2"}, {me.id, ann.id, "2"}}) {
            State.GiftSent sent = new State.GiftSent(); // gifts of earlier days
            sent.fromId = gift[0];
            sent.toId = gift[1];
            sent.gift = state.gifts.get(gift[2]);
            state.giftsSent.add(sent);
        }
        me.diamonds = 620; // test code only: a ring and two kisses received, one kiss sent

        GiftMeActivity gifts = run(Robolectric.buildActivity(GiftMeActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), GiftMeActivity.class))).get(); // as My space opens it
        TextView receivedCount = gifts.findViewById(ViewIds.gift_me_received_count_tv);
        TextView givenCount = gifts.findViewById(ViewIds.gift_me_given_count_tv);
        // The counts are shown in parentheses: 3 received and 1 given.
        AppTestRun.until(() -> "(3)".equals(receivedCount.getText().toString()) && "(1)".equals(givenCount.getText().toString()));
        GiftReceiveFragment received = (GiftReceiveFragment) gifts.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof GiftReceiveFragment).findFirst().get();
        assertEquals(2, ((ListView) received.getView().findViewById(ViewIds.list_view)).getAdapter().getCount()); // ring, kisses
        gifts.findViewById(ViewIds.gift_me_giftsgiven_lin).performClick(); // the tab moves the pager
        // Clicking the given tab moves the pager to page 1.
        assertEquals(1, ((ViewPager) gifts.findViewById(ViewIds.pager)).getCurrentItem());

        RecyclerView tiers = gifts.findViewById(ViewIds.rv_girl_wd);
        AppTestRun.until(() -> tiers.getAdapter() != null && tiers.getAdapter().getItemCount() == 3);
        row(tiers, 0); // the rows bind: the 500 ~ 1000 tier holds 620 diamonds
        ((EditText) gifts.findViewById(ViewIds.ed_wd_girl)).setText("9876543210");
        gifts.findViewById(ViewIds.tv_wd_girl_gift).performClick();
        // 620 − 500 = 120 diamonds are left after this first withdrawal.
        AppTestRun.until(() -> "Withdrawal submitted".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, state.withdrawals.size());
        assertEquals("9876543210", state.withdrawals.get(0).mobile);
        // The withdrawal holds the mobile number typed and tier id 1.
        assertEquals(1, state.withdrawals.get(0).tier.id);
        assertEquals(120, me.diamonds);

        gifts.findViewById(ViewIds.tv_wd_girl_gift).performClick(); // 120 left: the tier no longer holds them
        AppTestRun.until(() -> "Your diamonds do not reach this withdrawal tier".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, state.withdrawals.size());
        assertEquals(120, me.diamonds);
    }
}
