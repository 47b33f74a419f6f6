/*
 * Robolectric tests of the message tab and the screens reached from it, against a local server
 * filled for each test with the viewer Sam and a second member Ann. logIn goes through the app's
 * own login call and waits until the app has a current user and a positive loop time, the interval
 * the home screen polls at. Tests open HomeActivity, switch to the message tab, and find inbox
 * rows by their item through rowOf, not by fixed position. Each conversation is checked on screen,
 * in the server's State, and among the message boxes stored on the device through DBTaskManager.
 * Robolectric only records started activities, so tests build the next screen from the captured
 * intent.
 */
package com.torvenix;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;
import androidx.fragment.app.DialogFragment;
import com.base.common.http.ApiCallback;
import com.torvenix.db.DBTaskManager;
import com.torvenix.modelBean.MsgBox;
import com.torvenix.modelBean.UserBase;
import com.torvenix.modelBean.requestValue.LoginRequest;
import com.torvenix.modelBean.response.UserReturnResponse;
import com.torvenix.modelBean.response.VideoHistoryResponse;
import com.torvenix.net.ApiManager;
import com.torvenix.server.LocalServer;
import com.torvenix.server.State;
import com.torvenix.ui.activity.BuyProductActivity2;
import com.torvenix.ui.activity.HomeActivity;
import com.torvenix.ui.activity.MessageContentActivity;
import com.torvenix.ui.activity.UserSpaceInfoActivity;
import com.torvenix.ui.activity.VisitorMeActivity;
import com.torvenix.ui.adapter.VisitorMeNewAdapter;
import com.torvenix.ui.fragment.MessageQaFragment;
import com.torvenix.util.prefs.UserPrefs;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The message tab: inbox, delete, open a chat, the poller and its banner, visitors, call history. */
@RunWith(RobolectricTestRunner.class)
public class MessageTest {
    /**
     * Started in setUp and stopped in tearDown, so every test begins with only Sam and Ann.
     */
    private LocalServer server;
    private State state;
    /**
     * me (Sam) is the member logged in; ann is the one who writes, visits, asks and calls.
     */
    private State.Member me, ann;

    @Before public void setUp() throws Exception {
        server = AppTestRun.startServer();
        state = server.getState();
        me = state.createMember(0, 30, 1, "Sam");
        ann = state.createMember(1, 25, 1, "Ann");
    }

    @After public void tearDown() {
        server.stop();
    }

    /**
     * Builds the screen from a plain intent with no extras and takes it through setup.
     */
    private <T extends Activity> T start(Class<T> screen) {
        return Robolectric.buildActivity(screen, new Intent(RuntimeEnvironment.getApplication(), screen)).setup().get();
    }

    /** Logs in through the app's own login call, which also stores the push config (loop time). */
    private void logIn(State.Member member) throws Exception {
        // The callback ignores the answer: completion is detected by polling the app's state
        // below.
        ApiManager.getInstance().login(new LoginRequest(member.account, member.password, 0, ""), UserReturnResponse.class,
                new ApiCallback() {
                    @Override public void onResponeStart(String apiName) {}
                    @Override public void onLoading(String apiName, long count, long current) {}
                    @Override public void onSuccess(String apiName, Object response) {}
                    @Override public void onFailure(String apiName, Throwable t, int errorNo, String strMsg) {}
                });
        // Both conditions are needed: the current user for the screens' requests, and a positive
        // loop time for the poller.
        AppTestRun.until(() -> BCApplication.getInstance().getCurrentUser() != null && UserPrefs.getInstance().getLoopTime() > 0);
    }

    private static void frame() {
        // Moves the paused main looper 100 ms ahead, running what clicks and list updates posted,
        // such as fragment commits and layout.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    private HomeActivity openMessageTab() throws Exception {
        HomeActivity home = start(HomeActivity.class);
        // tab_rb_layout_3 is the message tab, which shows the inbox list.
        home.findViewById(ViewIds.tab_rb_layout_3).performClick();
        frame();
        return home;
    }

    /** The position of the first list row whose item matches, or -1. */
    private static int rowOf(ListView list, Predicate<Object> item) {
        // getItemAtPosition counts header rows too, so the index returned can be passed to the
        // list's click and long-click calls as is.
        for (int i = 0; i < list.getCount(); i++) {
            if (item.test(list.getItemAtPosition(i))) {
                return i;
            }
        }
        return -1;
    }

    /** The inbox row of the conversation with uid, or -1. */
    private static int rowOf(ListView list, String uid) {
        // The instanceof check skips header and other items that are not conversations.
        return rowOf(list, item -> item instanceof MsgBox && uid.equals(((MsgBox) item).getUid()));
    }

    private static View rowView(ListView list, int position) {
        frame();
        // A ListView holds views only for visible rows, indexed from the first visible one:
        // position 5 with first visible 2 is child 3.
        return list.getChildAt(position - list.getFirstVisiblePosition());
    }

    private static List<MsgBox> storedBoxes() {
        List<MsgBox> boxes = new ArrayList<>();
        // The boxes are read right after the call, so the result relies on the callback having run
        // by the time it returns.
        DBTaskManager.getInstance().getMsgBoxList(1, 20, boxes::addAll);
        return boxes;
    }

    @Test public void inboxListsTheConversationWithItsUnreadCountAndKeepsItOnTheDevice() throws Exception {
        // Two unread messages from Ann make one conversation row, with the later text as its last
        // message and 2 unread.
        state.addMessage(ann.id, me.id, 0, "Hi Sam");
        state.addMessage(ann.id, me.id, 0, "Are you there?");
        logIn(me);
        HomeActivity home = openMessageTab();
        ListView list = home.findViewById(ViewIds.list_view);
        AppTestRun.until(() -> rowOf(list, ann.id) >= 0);
        View row = rowView(list, rowOf(list, ann.id));
        assertEquals("Ann", ((TextView) row.findViewById(ViewIds.tv_match_msgbox_item_name)).getText().toString());
        assertEquals("Are you there?", ((TextView) row.findViewById(ViewIds.tv_match_msgbox_item_content)).getText().toString());
        assertEquals("2", ((TextView) row.findViewById(ViewIds.tv_match_msgbox_item_unread)).getText().toString());
        List<MsgBox> stored = storedBoxes();
        assertEquals(1, stored.size());
        assertEquals(ann.id, stored.get(0).getUid());
        assertEquals(2, stored.get(0).getUnreadCount());
    }

    @Test public void longPressAndConfirmDeletesTheConversationButNotTheAdminBox() throws Exception {
        // The admin box's uid is "1". It is added first, so Ann's message sits at index 1 of
        // state.messages.
        state.addMessage("1", me.id, 0, "Welcome");
        state.addMessage(ann.id, me.id, 0, "Hi Sam");
        logIn(me);
        HomeActivity home = openMessageTab();
        ListView list = home.findViewById(ViewIds.list_view);
        AppTestRun.until(() -> rowOf(list, ann.id) >= 0 && rowOf(list, "1") >= 0);
        int admin = rowOf(list, "1");
        // The long-click listener is called directly, with the position also passed as the row id.
        list.getOnItemLongClickListener().onItemLongClick(list, rowView(list, admin), admin, admin);
        frame();
        // A long press on the admin box must not offer deleting it.
        assertNull(home.getSupportFragmentManager().findFragmentByTag("msgDelDialog"));
        int row = rowOf(list, ann.id);
        list.getOnItemLongClickListener().onItemLongClick(list, rowView(list, row), row, row);
        frame();
        DialogFragment dialog = (DialogFragment) home.getSupportFragmentManager().findFragmentByTag("msgDelDialog");
        dialog.getDialog().findViewById(ViewIds.tv_msg_del_dialog_del).performClick();
        AppTestRun.until(() -> rowOf(list, ann.id) < 0);
        assertTrue(rowOf(list, "1") >= 0);
        // Deleting also hides Ann's message for me on the server, not only on the screen.
        assertFalse(state.isShown(state.messages.get(1), me.id));
        List<MsgBox> stored = storedBoxes();
        // The device keeps only the admin box.
        assertEquals(1, stored.size());
        assertEquals("1", stored.get(0).getUid());
    }

    /** Logs me in, opens the message tab and taps the conversation with uid: the intent it starts. */
    private Intent tapConversation(String uid) throws Exception {
        logIn(me);
        HomeActivity home = openMessageTab();
        ListView list = home.findViewById(ViewIds.list_view);
        AppTestRun.until(() -> rowOf(list, uid) >= 0);
        int row = rowOf(list, uid);
        // performItemClick calls the list's item-click listener, as a tap would.
        list.performItemClick(rowView(list, row), row, row);
        return shadowOf(home).getNextStartedActivity();
    }

    @Test public void tappingAConversationOpensItsChat() throws Exception {
        state.addMessage(ann.id, me.id, 0, "Hi Sam");
        Intent chat = tapConversation(ann.id);
        assertEquals(MessageContentActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals(ann.id, ((UserBase) chat.getSerializableExtra("userBase")).getId());
        assertEquals(ann.id, ((MsgBox) chat.getSerializableExtra("msgBox")).getUid());
        // replyType 0 is a plain chat. The QA test below expects 1 when a question waits for my
        // answer.
        assertEquals(0, chat.getIntExtra("replyType", -1));

        MessageContentActivity read = Robolectric.buildActivity(MessageContentActivity.class, chat).setup().get();
        ListView messages = read.findViewById(R.id.message_conten_list);
        AppTestRun.until(() -> messages.getAdapter().getCount() == 1);
        // The back key is delivered straight to onKeyDown; the checks below rely on the box having
        // been updated there.
        read.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(0, storedBoxes().get(0).getUnreadCount()); // back from the chat: the box is read on the device
        assertEquals("Hi Sam", storedBoxes().get(0).getLastMsg());
    }

    @Test public void newMessageOnAnotherTabIsPolledRaisesTheBadgeAndItsBannerOpensTheMessageTab() throws Exception {
        logIn(me);
        HomeActivity home = start(HomeActivity.class);
        // The message is added only after the screen is up on the home tab, so it can reach the
        // app only through polling.
        assertEquals(HomeActivity.TAB_HOME, home.getCurrentTabId());
        state.addMessage(ann.id, me.id, 0, "Hi Sam");
        // Moving the clock by one loop time lets the poller ask the server once.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(state.loopTime)); // the loop asks the server
        TextView badge = home.findViewById(ViewIds.tv_msg_num_tab);
        // The badge and the banner arrive asynchronously, so both are waited for together.
        AppTestRun.until(() -> badge.getVisibility() == View.VISIBLE && home.findViewById(R.id.head_menu_text) != null);
        assertEquals("1", badge.getText().toString());
        TextView banner = home.findViewById(R.id.head_menu_text);
        assertEquals("Ann: Hi Sam", banner.getText().toString());
        ((View) banner.getParent()).performClick();
        assertEquals(HomeActivity.TAB_MESSAGE, home.getCurrentTabId());
        Intent again = shadowOf(home).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), again.getComponent().getClassName());
        // Besides switching tabs, the banner starts HomeActivity again with "showMsgTab" as its
        // from extra.
        assertEquals("showMsgTab", again.getStringExtra("from"));
    }

    @Test public void adminMessageIsPolledAndItsBannerOpensTheAdminChat() throws Exception {
        logIn(me);
        ActivityController<HomeActivity> screen = Robolectric.buildActivity(HomeActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class)).setup();
        HomeActivity home = screen.get();
        state.addMessage("1", me.id, 0, "Your photo was approved");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(state.loopTime));
        AppTestRun.until(() -> home.findViewById(R.id.head_menu_text) != null);
        ((View) home.findViewById(R.id.head_menu_text).getParent()).performClick();
        Intent again = shadowOf(home).getNextStartedActivity();
        assertEquals("adminMessage", again.getStringExtra("from"));
        // newIntent hands the captured intent to the already running screen, which then opens the
        // admin chat.
        screen.newIntent(again); // the home screen is up: it gets the notice's intent
        Intent chat = shadowOf(home).getNextStartedActivity();
        assertEquals(MessageContentActivity.class.getName(), chat.getComponent().getClassName());
        // uid "1" is the admin account, the sender of the message above.
        assertEquals("1", ((UserBase) chat.getSerializableExtra("userBase")).getId());
        MessageContentActivity admin = Robolectric.buildActivity(MessageContentActivity.class, chat).setup().get();
        ListView messages = admin.findViewById(R.id.message_conten_list);
        AppTestRun.until(() -> messages.getAdapter().getCount() == 1);
    }

    @Test public void aQaCardWaitingForMyAnswerOpensTheQaPageFromTheInbox() throws Exception {
        State.QaCard card = new State.QaCard(); // Ann asks, I answer
        card.askerId = ann.id;
        card.answererId = me.id;
        card.question = "Tea or coffee?";
        state.qaCards.add(card);
        state.addMessage(ann.id, me.id, 0, card.question);
        Intent chat = tapConversation(ann.id);
        assertEquals(1, chat.getIntExtra("replyType", -1));
        MessageContentActivity qa = Robolectric.buildActivity(MessageContentActivity.class, chat).setup().get();
        // With replyType 1 the chat hosts a MessageQaFragment in fragment_container.
        assertTrue(qa.getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof MessageQaFragment);
    }

    private VisitorMeActivity openVisitors() throws Exception {
        // The visit is recorded before login, so the first load of the grid already holds Ann.
        state.recordVisit(ann.id, me.id);
        logIn(me);
        VisitorMeActivity visitors = start(VisitorMeActivity.class);
        GridView grid = visitors.findViewById(ViewIds.fg_visit_me_photo);
        // Exactly one cell: Ann's visit.
        AppTestRun.until(() -> grid.getCount() == 1);
        frame();
        return visitors;
    }

    private static void tapVisitor(VisitorMeActivity visitors) throws Exception {
        GridView grid = visitors.findViewById(ViewIds.fg_visit_me_photo);
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        // until, because the start can follow asynchronous work after the tap.
        AppTestRun.until(() -> shadowOf(visitors).peekNextStartedActivity() != null);
    }

    @Test public void vipSeesWhoVisitedAndOpensTheirProfile() throws Exception {
        // 86400000 ms is 24 hours, so the login sees an active VIP.
        me.vipUntil = System.currentTimeMillis() + 86400000L; // test code only
        VisitorMeActivity visitors = openVisitors();
        GridView grid = visitors.findViewById(ViewIds.fg_visit_me_photo);
        // Each cell's tag is its ViewHolder, which carries the visitor's data.
        VisitorMeNewAdapter.ViewHolder cell = (VisitorMeNewAdapter.ViewHolder) grid.getChildAt(0).getTag();
        assertEquals(ann.id, cell.seeMe.getUserBase().getId());
        // For a VIP the cell's overlay and the no-VIP text are hidden.
        assertEquals(View.GONE, grid.getChildAt(0).findViewById(ViewIds.img_visitor).getVisibility());
        assertEquals(View.GONE, visitors.findViewById(ViewIds.no_vip_show_text).getVisibility());
        tapVisitor(visitors);
        Intent profile = shadowOf(visitors).getNextStartedActivity();
        assertEquals(UserSpaceInfoActivity.class.getName(), profile.getComponent().getClassName());
        assertEquals(ann.id, ((UserBase) profile.getSerializableExtra("userBase")).getId());
        // whereType 7 marks the visitor grid as the source of the profile.
        assertEquals(7, profile.getIntExtra("whereType", 0));
    }

    @Test public void nonVipSeesTheBlurredGridAndATapOpensTheBuyPage() throws Exception {
        VisitorMeActivity visitors = openVisitors();
        GridView grid = visitors.findViewById(ViewIds.fg_visit_me_photo);
        // For a non-VIP the overlay, the hint text and the VIP bar are shown, and a tap opens the
        // buy page instead of the profile.
        assertEquals(View.VISIBLE, grid.getChildAt(0).findViewById(ViewIds.img_visitor).getVisibility());
        assertEquals(View.VISIBLE, visitors.findViewById(ViewIds.no_vip_show_text).getVisibility());
        assertEquals(View.VISIBLE, visitors.findViewById(ViewIds.ll_visit_me_vip).getVisibility());
        tapVisitor(visitors);
        Intent buy = shadowOf(visitors).getNextStartedActivity();
        assertEquals(BuyProductActivity2.class.getName(), buy.getComponent().getClassName());
        // "6" is the buy page's source code for the visitor grid.
        assertEquals("6", buy.getStringExtra("fromSrc"));
    }

    @Test public void callHistoryListsPastVideoChatsAndATapOpensTheChat() throws Exception {
        State.CallSession call = new State.CallSession();
        call.channelId = "1";
        call.callerId = ann.id;
        call.calleeId = me.id;
        // An ended call stored under its channel id, the key the server looks sessions up by.
        call.type = 1;
        call.state = "ended";
        state.callSessions.put(call.channelId, call);
        logIn(me);
        HomeActivity home = openMessageTab();
        ListView list = home.findViewById(R.id.video_history_chat_listview);
        // Only video-chat items count; the list may hold other kinds of rows.
        Predicate<Object> videoChat = item -> item instanceof VideoHistoryResponse.VideoChatListBean;
        AppTestRun.until(() -> rowOf(list, videoChat) >= 0);
        int row = rowOf(list, videoChat);
        View rowView = rowView(list, row);
        assertEquals("Ann", ((TextView) rowView.findViewById(ViewIds.video_history_car_user_name)).getText().toString());
        list.performItemClick(rowView, row, row);
        Intent chat = shadowOf(home).getNextStartedActivity();
        // A tap on a past call opens the chat with the other member, not a new call.
        assertEquals(MessageContentActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals(ann.id, ((UserBase) chat.getSerializableExtra("userBase")).getId());
    }
}
