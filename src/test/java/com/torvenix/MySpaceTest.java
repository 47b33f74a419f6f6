/*
 * Robolectric tests drive the app's "me" tab and the screens reached from it against a LocalServer
 * started for each test, checking both what the views show and what the server's State records.
 * Each test creates a member in State, logs in through the login screen with mySpace, then taps
 * views and follows each started intent with next, which builds the target screen from the very
 * intent the previous screen fired. Every activity built by open is kept in screens, and tearDown
 * destroys them newest first before stopping the server, so no screen stays subscribed to the
 * event bus into the next test. Waits go through AppTestRun.until, or untilOnClock where the app's
 * timers must also run.
 */
package com.torvenix;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import com.torvenix.config.Constants;
import com.torvenix.event.RefreshEvent;
import com.torvenix.server.LocalServer;
import com.torvenix.server.State;
import com.torvenix.ui.activity.*;
import com.torvenix.util.EventBusHelper;
import com.torvenix.util.prefs.UserPrefs;
import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.function.BooleanSupplier;
import javax.imageio.ImageIO;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

/** My space and settings, from the "me" tab of the home screen. */
@RunWith(RobolectricTestRunner.class)
public class MySpaceTest {
    /**
     * Started fresh in setUp and stopped in tearDown, so each test sees its own State.
     */
    private LocalServer server;
    /**
     * The server's in-memory data: tests seed members, visits and notices here and read it back
     * after the app has talked to the server.
     */
    private State state;
    /** The screens a test opened, destroyed after it (their subscriptions to the app-wide event bus end). */
    private final List<ActivityController<?>> screens = new ArrayList<>();

    /**
     * Storage and camera permissions are granted to the application before any screen opens, so
     * screens that check them find them granted.
     */
    @Before public void setUp() throws Exception {
        server = AppTestRun.startServer();
        state = server.getState();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
    }

    @After public void tearDown() {
        // Walks the list backwards, so a screen is destroyed before the screen that started it.
        for (int i = screens.size() - 1; i >= 0; i--) {
            screens.get(i).pause().stop().destroy();
        }
        // The server goes down only after every screen is destroyed.
        server.stop();
    }

    private <T extends Activity> T open(Class<T> screen, Intent intent) {
        // setup() takes the activity through create, start, post-create, resume and visible; the
        // controller is recorded so tearDown can destroy it.
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
        screens.add(controller);
        return controller.get();
    }

    /**
     * Opens a screen from a bare explicit intent with no extras, for tests that go straight to a
     * screen instead of navigating to it.
     */
    private <T extends Activity> T start(Class<T> screen) {
        return open(screen, new Intent(RuntimeEnvironment.getApplication(), screen));
    }

    /** The screen the activity started, itself started from that intent. */
    private <T extends Activity> T next(Activity from, Class<T> screen) {
        // getNextStartedActivity removes the intent it returns, so the next call sees the
        // following start; with nothing started it returns null and getComponent fails the test.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return open(screen, intent);
    }

    /**
     * Throws ClassCastException if the view with that id is not a TextView.
     */
    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** Ann logs in on the log-in screen; the home screen it opens shows the "me" tab with her info. */
    private HomeActivity mySpace(State.Member me) throws Exception {
        // Fills the account and password fields and taps login; the member's account and password
        // come from State, so the server accepts them.
        LoginActivity login = start(LoginActivity.class);
        ((EditText) login.findViewById(ViewIds.account_name)).setText(me.account);
        ((EditText) login.findViewById(ViewIds.password_toggle)).setText(me.password);
        login.findViewById(ViewIds.btn_login).performClick();
        // The home screen intent is read only after the app holds its config info, which the login
        // path fetches.
        AppTestRun.until(() -> BCApplication.getInstance().getConfigInfoResponse() != null);
        HomeActivity home = next(login, HomeActivity.class);
        // The fourth tab is the "me" tab; idle runs the work the tab switch posts to the main
        // looper.
        home.findViewById(ViewIds.tab_rb_layout_4).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Done once the nickname view shows the member's nickname, that is, once the member's info
        // has come back from the server.
        AppTestRun.until(() -> me.nickName.equals(text(home, ViewIds.nick_name)));
        return home;
    }

    /** Like AppTestRun.until, with the app's clock running on (timers: the splash, Volley's image delivery). */
    private static void untilOnClock(BooleanSupplier condition) throws InterruptedException {
        // Up to 300 rounds, each moving the main looper 100 ms of app time and sleeping 10 ms of
        // real time for background threads: at most 30 s of app time and about 3 s of wall time.
        for (int i = 0; i < 300 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(10);
        }
        // Checks once more after the loop, so the assertion reflects the state at the end.
        assertTrue("condition not reached", condition.getAsBoolean());
    }

    /** Taps OK in the confirm dialog the screen shows. */
    private static void confirm(FragmentActivity screen) {
        // Idles first so a dialog fragment shown by a posted transaction is attached; the fragment
        // is looked up by the tag "dialog" and the OK button is found in its dialog.
        shadowOf(Looper.getMainLooper()).idle();
        ((DialogFragment) screen.getSupportFragmentManager().findFragmentByTag("dialog")).getDialog()
                .findViewById(R.id.btn_ok).performClick();
    }

    /** A picture on the device: in MediaStore as 20 KB (the image selector leaves out those under 10 KB), and its bytes. */
    private static byte[] picture() throws Exception {
        // Inserts a MediaStore row, then reads back the DATA path the row holds and writes a 40×40
        // PNG there, so the file exists with real bytes.
        ContentResolver media = RuntimeEnvironment.getApplication().getContentResolver();
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DISPLAY_NAME, "me.png");
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/png");
        Uri uri = media.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        // values is reused for the update, so the name and type are cleared from it first.
        values.clear();
        // 20 * 1024 = 20480 bytes, above the selector's 10 KB cut-off; only the recorded size is
        // set, not the file's.
        values.put(MediaStore.Images.Media.SIZE, 20 * 1024);
        media.update(uri, values, null, null);
        Cursor row = media.query(uri, new String[] {MediaStore.Images.Media.DATA}, null, null, null);
        row.moveToFirst();
        File file = new File(row.getString(0));
        row.close();
        // The file's directory is created so ImageIO can write to the path.
        file.getParentFile().mkdirs();
        ImageIO.write(new BufferedImage(40, 40, BufferedImage.TYPE_INT_RGB), "png", file);
        // External storage is marked mounted.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // Returns the bytes written, which the avatar test compares with what the server stored.
        return Files.readAllBytes(file.toPath());
    }

    /** In the picture sheet the screen shows: "Choose from album", then the picture in the image selector. */
    private void pickFromAlbum(Activity screen) throws Exception {
        // The latest dialog is taken as the picture sheet; the second child of the first child of
        // its content root is clicked as "Choose from album", so the sheet's layout order matters
        // here.
        Dialog sheet = ShadowDialog.getLatestDialog();
        ((ViewGroup) ((ViewGroup) sheet.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(1).performClick();
        // The album is started for a result; its intent is used to build the image selector.
        ShadowActivity.IntentForResult album = shadowOf(screen).getNextStartedActivityForResult();
        SelectImageActivity selector = open(SelectImageActivity.class, album.intent);
        GridView grid = selector.findViewById(R.id.id_gridView);
        // Two cells: the camera entry at position 0 and the one picture at position 1.
        AppTestRun.until(() -> grid.getAdapter() != null && grid.getAdapter().getCount() == 2); // camera + picture
        grid.getAdapter().getView(1, null, grid).performClick();
        // Picking a picture finishes the selector at once, so its result code and data are already
        // set.
        assertTrue(selector.isFinishing());
        // Delivers the selector's result to the screen as onActivityResult would, matched by the
        // original request intent.
        shadowOf(screen).receiveResult(album.intent, shadowOf(selector).getResultCode(), shadowOf(selector).getResultIntent());
    }

    /**
     * The member's signature, diamonds, VIP end and two visits are changed on the server only
     * after the tab is shown, so the values can come through only by the reload the RefreshEvent
     * triggers; last, the visitors card opens the visitor list.
     */
    @Test public void mySpaceShowsMyInfoAndRefreshEventReloadsIt() throws Exception {
        State.Member me = state.createMember(1, 25, 1, "Ann");
        HomeActivity home = mySpace(me);
        assertTrue(home.findViewById(ViewIds.nick_name).isShown());
        assertTrue(home.findViewById(ViewIds.notify_message_image).isShown());
        assertEquals(View.GONE, home.findViewById(ViewIds.my_space_head_rl).getVisibility()); // no avatar under review
        assertEquals(View.GONE, home.findViewById(ViewIds.icons_vip).getVisibility());
        me.monologue = "Coffee first";
        me.diamonds = 120;
        me.vipUntil = System.currentTimeMillis() + 86400000L; // test seed: only the purchase path makes a VIP
        state.recordVisit("10002", me.id);
        state.recordVisit("10003", me.id);
        EventBusHelper.getInstance().post(new RefreshEvent());
        // Waits on the diamond count only; the other reloaded values are then read without
        // waiting.
        AppTestRun.until(() -> "120".equals(text(home, ViewIds.my_space_diamond_number_tv)));
        assertEquals("Coffee first", text(home, ViewIds.tv_me_signature));
        assertEquals(View.VISIBLE, home.findViewById(ViewIds.icons_vip).getVisibility());
        assertEquals(State.time(me.vipUntil), text(home, ViewIds.tv_vip_end_time));
        // Two recordVisit calls above, so the count reads "2".
        assertEquals("2", text(home, ViewIds.tv_visitor_num));
        assertTrue(home.findViewById(ViewIds.tv_visitor_num).isShown());
        assertTrue(home.findViewById(ViewIds.my_space_card_visitors).isShown());
        home.findViewById(ViewIds.my_space_card_visitors).performClick();
        // next asserts the started intent targets the visitor screen and opens it.
        next(home, VisitorMeActivity.class);
    }

    /**
     * Taps the avatar, confirms on the upload screen and picks the picture; the server must hold
     * exactly those bytes as the head, which is also photo 0, and the home screen and current user
     * must point to it.
     */
    @Test public void avatarPickedFromTheAlbumIsUploadedAndShowsInMySpace() throws Exception {
        State.Member me = state.createMember(1, 25, 1, "Ann");
        byte[] picture = picture();
        HomeActivity home = mySpace(me);
        home.findViewById(ViewIds.header_view).performClick();
        UpHeadActivity upHead = next(home, UpHeadActivity.class);
        upHead.findViewById(ViewIds.tv_up_head_yes).performClick();
        pickFromAlbum(upHead);
        // Waiting on isFinishing comes before me.head is read.
        AppTestRun.until(upHead::isFinishing);
        assertNotNull(me.head);
        assertArrayEquals(picture, state.files.get(me.head.path));
        assertEquals(me.head, me.photos.get(0));
        // The image is delivered through a timer, so the main looper's clock has to move before
        // the drawable is set.
        untilOnClock(() -> ((ImageView) home.findViewById(ViewIds.header_view)).getDrawable() != null);
        // The user's image URL is the server base URL followed by the stored path.
        assertEquals(server.getUrl() + me.head.path, BCApplication.getInstance().getCurrentUser().getImage().getImageUrl());
    }

    /**
     * A photo added through "My photos" lands in the member's photos but not as the head; a long
     * press and OK removes it from the grid and on the server.
     */
    @Test public void photoAddedAndDeletedInMyPhotosFollowsOnTheServer() throws Exception {
        State.Member me = state.createMember(1, 25, 1, "Ann");
        picture();
        HomeActivity home = mySpace(me);
        home.findViewById(ViewIds.lin_up_pic).performClick();
        MyPhotoActivity photos = next(home, MyPhotoActivity.class);
        // The action bar's right button brings up the picture sheet that pickFromAlbum works
        // through.
        photos.findViewById(R.id.action_bar_right).performClick();
        pickFromAlbum(photos);
        GridView grid = photos.findViewById(R.id.my_photo_grid);
        AppTestRun.until(() -> grid.getCount() == 1);
        assertEquals(1, me.photos.size());
        assertNull(me.head); // a life photo, not the avatar
        // The long-click listener is called directly with position 0, a null view and id 0.
        grid.getOnItemLongClickListener().onItemLongClick(grid, null, 0, 0);
        confirm(photos);
        AppTestRun.until(() -> grid.getCount() == 0);
        assertTrue(me.photos.isEmpty());
    }

    /**
     * Both fields are saved with the action bar's right button; the server holds the new values
     * and the home screen shows them.
     */
    @Test public void editedNicknameAndSignatureAreSavedAndShownInMySpace() throws Exception {
        State.Member me = state.createMember(1, 25, 1, "Ann");
        HomeActivity home = mySpace(me);
        home.findViewById(ViewIds.lin_me_my_bianji).performClick();
        PerfectInformationToLetter edit = next(home, PerfectInformationToLetter.class);
        ((EditText) edit.findViewById(R.id.perfect_info_nickname_et)).setText("Anna");
        ((EditText) edit.findViewById(R.id.perfect_info_monologue_et)).setText("Coffee first");
        edit.findViewById(R.id.action_bar_right).performClick();
        AppTestRun.until(edit::isFinishing);
        assertEquals("Anna", me.nickName);
        assertEquals("Coffee first", me.monologue);
        // The home screen reloads after the edit screen closes; the signature is read once the
        // nickname has arrived.
        AppTestRun.until(() -> "Anna".equals(text(home, ViewIds.nick_name)));
        assertEquals("Coffee first", text(home, ViewIds.tv_me_signature));
    }

    /**
     * Two notices are seeded; the list shows the later one at position 0, and a long press plus OK
     * on it leaves only the first, both in the list and on the server.
     */
    @Test public void noticesShowAndADeletedOneIsGoneOnTheServer() throws Exception {
        State.Member me = state.createMember(1, 25, 1, "Ann");
        state.addNotice(me, 1, "Welcome");
        state.addNotice(me, 2, "Your photo passed the review");
        HomeActivity home = mySpace(me);
        home.findViewById(ViewIds.notify_message_image).performClick();
        MyInformActivity inform = next(home, MyInformActivity.class);
        ListView list = inform.findViewById(R.id.list_view);
        AppTestRun.until(() -> list.getCount() == 2);
        assertEquals("Your photo passed the review", ((TextView) list.getAdapter().getView(0, null, list)
                .findViewById(R.id.info_content)).getText().toString());
        AppTestRun.until(() -> state.notices.stream().allMatch(n -> n.read)); // getMsgNotice: seen
        list.getOnItemLongClickListener().onItemLongClick(list, null, 0, 0);
        confirm(inform);
        AppTestRun.until(() -> list.getCount() == 1);
        assertEquals(1, state.notices.size());
        assertEquals("Welcome", state.notices.get(0).content);
    }

    /**
     * One used coupon (useFlag 1) and one unused (useFlag 0) are seeded in that order; a tap on
     * the used row starts nothing, while the unused row starts the buy page with the "fromSrc"
     * extra "21".
     */
    @Test public void couponsShowAndAnUnusedOneOpensTheBuyPage() throws Exception {
        State.Member me = state.createMember(1, 25, 1, "Ann");
        for (int useFlag : new int[] {1, 0}) {
            State.RedPacket coupon = new State.RedPacket();
            coupon.memberId = me.id;
            coupon.useFlag = useFlag;
            state.redPackets.add(coupon);
        }
        HomeActivity home = mySpace(me);
        home.findViewById(ViewIds.my_space_card_notices).performClick();
        RedWrapMyselfActivity coupons = next(home, RedWrapMyselfActivity.class);
        ListView list = coupons.findViewById(ViewIds.lv_red_wrap_list_view);
        AppTestRun.until(() -> list.getVisibility() == View.VISIBLE);
        // Adapter positions count header views first, so the rows are offset by the header count.
        View used = list.getAdapter().getView(list.getHeaderViewsCount(), null, list);
        View unused = list.getAdapter().getView(list.getHeaderViewsCount() + 1, null, list);
        assertEquals(coupons.getString(R.string.adp_red_wrap_used), ((TextView) used.findViewById(ViewIds.tv_red_wrap_item_use)).getText());
        used.findViewById(ViewIds.rv_red_wrap_item_layout).performClick();
        // Null here means the tap on the used coupon started no screen.
        assertNull(shadowOf(coupons).getNextStartedActivity());
        unused.findViewById(ViewIds.rv_red_wrap_item_layout).performClick();
        Intent buy = shadowOf(coupons).getNextStartedActivity();
        assertEquals(BuyProductActivity2.class.getName(), buy.getComponent().getClassName());
        assertEquals("21", buy.getStringExtra("fromSrc"));
    }

    /**
     * The old password goes in current_password and the new one in confirm_password before submit.
     */
    private static void changePassword(ChangePasswordActivity change, String oldPwd, String newPwd) {
        ((EditText) change.findViewById(ViewIds.account_manage_current_password)).setText(oldPwd);
        ((EditText) change.findViewById(ViewIds.account_manage_confirm_password)).setText(newPwd);
        change.findViewById(ViewIds.account_manage_btn_submit).performClick();
    }

    /**
     * Settings leads to account info, which shows the member's id and account; a successful
     * password change is saved on the server, shown as a toast and starts the welcome screen.
     */
    @Test public void accountInfoShowsAndAPasswordChangeRestartsTheLogin() throws Exception {
        State.Member me = state.createMember(1, 25, 1, "Ann");
        HomeActivity home = mySpace(me);
        home.findViewById(ViewIds.my_space_meun_setting_rlt).performClick();
        SettingActivity settings = next(home, SettingActivity.class);
        settings.findViewById(ViewIds.rv_setting_userinfo).performClick();
        SettingUserInfoActivity info = next(settings, SettingUserInfoActivity.class);
        assertEquals(me.id, text(info, ViewIds.setting_user_info_id));
        assertEquals(me.account, text(info, ViewIds.setting_userinfo_username));
        info.findViewById(ViewIds.setting_userinfo_passwd_layout).performClick();
        ChangePasswordActivity change = next(info, ChangePasswordActivity.class);
        changePassword(change, me.password, "newpass1");
        // peek leaves the intent in place for the getNextStartedActivity call that follows.
        AppTestRun.until(() -> shadowOf(change).peekNextStartedActivity() != null);
        assertEquals(WelcomeActivity.class.getName(), shadowOf(change).getNextStartedActivity().getComponent().getClassName());
        assertEquals("newpass1", me.password);
        assertEquals("Password changed. Please log in again.", ShadowToast.getTextOfLatestToast());
    }

    /**
     * An empty new password is refused in the app with no request, so its toast is checked at
     * once; a wrong old password goes to the server, whose message is toasted while the password
     * and screen stay as they were.
     */
    @Test public void passwordChangeShowsTheServersRefusalAndTheCodesOwnMessage() throws Exception {
        State.Member me = state.createMember(1, 25, 1, "Ann");
        String password = me.password;
        mySpace(me);
        ChangePasswordActivity change = start(ChangePasswordActivity.class);
        changePassword(change, password, "");
        assertEquals(change.getString(R.string.str_please_fill_in_the_new_password), ShadowToast.getTextOfLatestToast());
        // Appending "x" makes the old password differ from the stored one.
        changePassword(change, password + "x", "newpass1");
        AppTestRun.until(() -> "The old password is wrong".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(password, me.password);
        // Neither attempt started another screen.
        assertNull(shadowOf(change).getNextStartedActivity());
    }

    /**
     * Switching user and confirming ends the session on the server and in prefs; the welcome
     * screen, after its splash timer, goes to the register lead rather than logging in again.
     */
    @Test public void logoutEndsTheSessionAndTheStartGoesToTheLoginPath() throws Exception {
        State.Member me = state.createMember(1, 25, 1, "Ann");
        mySpace(me);
        // Kept before logout so the test can check it is gone from the server's sessions.
        String session = UserPrefs.getInstance().getSessionId();
        SettingActivity settings = start(SettingActivity.class);
        settings.findViewById(ViewIds.rv_setting_switch_user).performClick();
        confirm(settings);
        AppTestRun.until(() -> shadowOf(settings).peekNextStartedActivity() != null);
        assertFalse(state.sessions.containsKey(session));
        // The stored session id is emptied, not removed.
        assertEquals("", UserPrefs.getInstance().getSessionId());
        WelcomeActivity welcome = next(settings, WelcomeActivity.class);
        untilOnClock(() -> shadowOf(welcome).peekNextStartedActivity() != null); // after the splash's 2 s
        assertEquals(RegisterLeadActivity.class.getName(), shadowOf(welcome).getNextStartedActivity().getComponent().getClassName());
        assertEquals(0, state.liveSessionCount()); // not logged in again with the saved account
    }

    /**
     * Peeks to check the title extra without taking the intent, then next takes it and opens the
     * web screen, whose WebView must have loaded url last.
     */
    private void assertWebPage(Activity from, String url, String title) {
        Intent intent = shadowOf(from).peekNextStartedActivity();
        assertEquals(title, intent.getStringExtra("title"));
        WebViewNewActivity web = next(from, WebViewNewActivity.class);
        assertEquals(url, shadowOf((WebView) web.findViewById(ViewIds.webview_new)).getLastLoadedUrl());
    }

    @Test public void securityCenterFaqAndAboutPagesOpenInTheWebView() throws Exception {
        mySpace(state.createMember(1, 25, 1, "Ann"));
        SettingActivity settings = start(SettingActivity.class);
        settings.findViewById(ViewIds.rv_setting_safety).performClick();
        // The security center page is served by the local server, so its URL starts with the
        // server's.
        assertWebPage(settings, server.getUrl() + state.securityCenterPage, "安全中心");
        settings.findViewById(ViewIds.rv_setting_online_service).performClick();
        // The FAQ URL joins the web base URL with the default locale's language code, e.g.
        // "faq_en.html" under an English locale.
        assertWebPage(settings, Constants.webBaseUrl + "faq_" + Locale.getDefault().getLanguage() + ".html",
                settings.getString(R.string.str_help_feed_c));
        settings.findViewById(ViewIds.rv_setting_about).performClick();
        // The privacy link sits one step further, on the about screen.
        AboutTorvenixActivity about = next(settings, AboutTorvenixActivity.class);
        about.findViewById(ViewIds.rv_about_private).performClick();
        assertWebPage(about, Constants.PRIVACY_POLICY, about.getString(R.string.apps_privacy_policy));
    }
}
