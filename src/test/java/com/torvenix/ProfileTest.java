/*
 * Exercises the profile screens end to end under Robolectric against a local test server whose
 * State each test seeds and then inspects. setUp starts the server, grants storage and camera
 * permissions, and creates two members: Sam as the viewer and Ann with two photos. tearDown stops
 * the server. Most tests log in as Sam through the app's own API, open Ann's profile from
 * HomeActivity and drive its views, menu and dialogs. They then wait with AppTestRun.until for the
 * asynchronous answer before asserting on both the screen and the server state.
 */
package com.torvenix;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.fragment.app.DialogFragment;
import com.base.common.file.FileUtil;
import com.base.common.http.ApiCallback;
import com.torvenix.event.FollowChangedEvent;
import com.torvenix.modelBean.UserBase;
import com.torvenix.modelBean.requestValue.LoginRequest;
import com.torvenix.modelBean.response.UserReturnResponse;
import com.torvenix.net.ApiManager;
import com.torvenix.server.LocalServer;
import com.torvenix.server.State;
import com.torvenix.ui.activity.BuyProductActivity2;
import com.torvenix.ui.activity.HomeActivity;
import com.torvenix.ui.activity.ReportActivity;
import com.torvenix.ui.activity.SelectImageActivity;
import com.torvenix.ui.activity.ShieldandReportActivity;
import com.torvenix.ui.activity.UserSpaceInfoActivity;
import com.torvenix.ui.activity.VideoViewActivity;
import com.torvenix.util.EventBusHelper;
import com.torvenix.widget.SwitchButton;
import com.torvenix.widget.dialog.ReportDialogFragment;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

/** The profile: view a user, follow, block, report, private photos, watch a video. */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {
    /**
     * Started again in setUp before every test and stopped in tearDown.
     */
    private LocalServer server;
    /**
     * The server's data: tests change members and lists here before a screen loads and expect the
     * server to serve those changes. They also read here what the app sent.
     */
    private State state;
    /**
     * The logged-in viewer in every test of this class.
     */
    private State.Member me;
    /**
     * The member being viewed, followed, blocked or reported in every test.
     */
    private State.Member ann;

    @Before public void setUp() throws Exception {
        server = AppTestRun.startServer();
        state = server.getState();
        // Granted up front so screens that save photos or use the camera do not stop on a
        // permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        me = state.createMember(0, 30, 1, "Sam");
        // The second argument is the age: Ann's 24 is what the profile test later reads back from
        // the screen.
        ann = state.createMember(1, 24, 2, "Ann");
        state.addPhoto(ann, false);
        // The photo tests expect two cells and tap position 1 to reach the one added here with
        // true.
        state.addPhoto(ann, true);
    }

    @After public void tearDown() {
        server.stop();
    }

    /** Logs in through the app's own /user/login, which stores the session and the current user. */
    private void logIn(State.Member m) throws InterruptedException {
        // The callback does nothing; success is detected by waiting for the app to hold a current
        // user. If a current user is already set, that wait passes at once, which is why the VIP
        // test clears it before logging in again.
        ApiManager.getInstance().login(new LoginRequest(m.account, m.password, 0, ""), UserReturnResponse.class, new ApiCallback() {
            @Override public void onResponeStart(String apiName) {}
            @Override public void onLoading(String apiName, long count, long current) {}
            @Override public void onSuccess(String apiName, Object response) {}
            @Override public void onFailure(String apiName, Throwable t, int errorNo, String strMsg) {}
        });
        AppTestRun.until(() -> BCApplication.getInstance().getCurrentUser() != null);
    }

    /**
     * setup() runs create, start, post-create and resume and makes the activity visible, so its
     * views can be found and clicked as soon as this returns.
     */
    private static <T extends Activity> T start(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /**
     * Only id and nickname are set; the rest of the profile shown is loaded from the server.
     */
    private static UserBase userBase(State.Member m) {
        UserBase user = new UserBase();
        user.setId(m.id);
        user.setNickName(m.nickName);
        return user;
    }

    /** Home opens the profile with jumpUserSpace, as a card tap does; returns it once the server's answer shows. */
    private UserSpaceInfoActivity openProfile(State.Member m) throws InterruptedException {
        // Always logs in as Sam, whichever member is opened.
        logIn(me);
        HomeActivity home = start(HomeActivity.class, new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class));
        // Under Robolectric this only records the intent, so the next line builds the profile from
        // exactly the intent Home started, with its extras.
        home.jumpUserSpace(userBase(m), 0);
        UserSpaceInfoActivity profile = start(UserSpaceInfoActivity.class, shadowOf(home).getNextStartedActivity());
        AppTestRun.until(() -> m.nickName.equals(text(profile, R.id.tv_user_space_name)));
        return profile;
    }

    /**
     * Fails with a ClassCastException if the id belongs to a view that is not a TextView.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Asks the adapter for a fresh cell rather than reading one from the grid, so the click works
     * whether or not the grid has laid out its children. The position is also passed as the item
     * id.
     */
    private static void tapGridItem(Activity activity, int gridId, int position) {
        GridView grid = activity.findViewById(gridId);
        View cell = grid.getAdapter().getView(position, null, grid);
        grid.performItemClick(cell, position, position);
    }

    private static void tapMenuItem(UserSpaceInfoActivity profile, int titleId) {
        // The item is chosen by its title string resource from the menu opened by
        // iv_user_space_other. This lets the block test tell the block item from the cancel-block
        // item.
        AppTestRun.tapMenuItem(profile, R.id.iv_user_space_other, titleId);
    }

    private static void confirm(UserSpaceInfoActivity profile) throws InterruptedException {
        // The confirmation is a DialogFragment added under the tag "dialog". Its view exists only
        // once the fragment transaction has run, so both the fragment and its view are awaited
        // before btn_ok is clicked.
        AppTestRun.until(() -> profile.getSupportFragmentManager().findFragmentByTag("dialog") != null);
        DialogFragment dialog = (DialogFragment) profile.getSupportFragmentManager().findFragmentByTag("dialog");
        AppTestRun.until(() -> dialog.getView() != null);
        dialog.requireView().findViewById(R.id.btn_ok).performClick();
    }

    /**
     * Seeds hobbies, one question with its answer, and a video before the profile loads, then
     * checks each block against the server: age 24 from setUp, two tags, the question and the
     * answer as two texts in order, two private photo cells, one video cell, and the label for a
     * viewer without VIP (the VIP test expects str_userspace_a instead).
     */
    @Test public void openProfileShowsTheUsersProfileFromTheServer() throws Exception {
        ann.hobbies.addAll(Arrays.asList("Music", "Travel"));
        ann.answers.add(new String[] {"Favourite food?", "Mango"});
        ann.iLikeType = "2";
        state.addVideo(ann, new byte[] {1, 2, 3});
        UserSpaceInfoActivity profile = openProfile(ann);
        assertEquals("24", text(profile, R.id.tv_user_space_age));
        assertEquals("Indonesia", text(profile, R.id.location_city));
        assertEquals("Religion · Islam", text(profile, R.id.user_space_info_like));
        assertEquals(Arrays.asList("Music", "Travel"), new TextsUnder(profile.findViewById(R.id.tags_user_space_view)).texts);
        assertEquals(Arrays.asList("Favourite food?", "Mango"), new TextsUnder(profile.findViewById(R.id.my_qa_layout)).texts);
        assertEquals(2, ((GridView) profile.findViewById(R.id.fg_space_private_photo)).getAdapter().getCount());
        assertEquals(1, ((GridView) profile.findViewById(R.id.grid_user_space_video)).getAdapter().getCount());
        assertEquals(profile.getString(R.string.str_userspace_b), text(profile, R.id.tv_user_space_photo_permission));
    }

    /** The texts of every TextView under a view, in order. */
    private static class TextsUnder {
        final List<String> texts = new ArrayList<>();

        TextsUnder(View view) {
            collect(view);
        }

        private void collect(View view) {
            if (view instanceof TextView) {
                texts.add(((TextView) view).getText().toString());
            } else if (view instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                    collect(((ViewGroup) view).getChildAt(i));
                }
            }
        }
    }

    /** Receives FollowChangedEvent the way the app's subscribers do (EventBus 2, onEventMainThread). */
    public static class FollowEvents {
        /**
         * Event types in arrival order; the follow test expects 1 for the follow, then 0 for the
         * unfollow.
         */
        public final List<Integer> types = new ArrayList<>();

        /**
         * Public, since EventBus 2 finds handler methods by their onEvent name prefix through
         * reflection, and the MainThread suffix delivers them on the main thread.
         */
        public void onEventMainThread(FollowChangedEvent event) {
            types.add(event.getType());
        }
    }

    /**
     * The receiver is registered only after the profile loads, so only events from the two taps
     * are counted. The same label flips from str_attention to str_unfriended and back, and each
     * tap waits for the flip before checking Sam's follow list on the server.
     */
    @Test public void followAndUnfollowChangeTheServerTheLabelAndPostFollowChangedEvent() throws Exception {
        UserSpaceInfoActivity profile = openProfile(ann);
        FollowEvents events = new FollowEvents();
        EventBusHelper.getInstance().register(events);
        assertEquals(profile.getString(R.string.str_attention), text(profile, R.id.user_space_info_tv));
        profile.findViewById(R.id.user_space_info_tv).performClick();
        AppTestRun.until(() -> profile.getString(R.string.str_unfriended).equals(text(profile, R.id.user_space_info_tv)));
        assertTrue(state.followsOf(me.id).contains(ann.id));
        profile.findViewById(R.id.user_space_info_tv).performClick();
        AppTestRun.until(() -> profile.getString(R.string.str_attention).equals(text(profile, R.id.user_space_info_tv)));
        assertFalse(state.followsOf(me.id).contains(ann.id));
        assertEquals(Arrays.asList(1, 0), events.types);
        EventBusHelper.getInstance().unregister(events);
    }

    @Test public void blockAndUnblockFromTheProfileMenu() throws Exception {
        UserSpaceInfoActivity profile = openProfile(ann);
        // Blocking goes through the menu, the confirmation, the toast and then the server list.
        // The second round uses the cancel title, which the menu is expected to offer once Ann is
        // blocked.
        tapMenuItem(profile, R.string.str_pull_black_dialog_title);
        confirm(profile);
        AppTestRun.until(() -> profile.getString(R.string.str_shielding_success).equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(state.blackListOf(me.id).contains(ann.id));
        tapMenuItem(profile, R.string.str_pull_black_cancel_dialog_title);
        confirm(profile);
        AppTestRun.until(() -> profile.getString(R.string.str_shielding_cancle_suc).equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(state.blackListOf(me.id).contains(ann.id));
    }

    private ShieldandReportActivity openShieldAndReport() throws InterruptedException {
        logIn(me);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShieldandReportActivity.class);
        intent.putExtra("userBase", userBase(ann));
        return start(ShieldandReportActivity.class, intent);
    }

    @Test public void shieldSwitchShowsTheBlockAndChangesIt() throws Exception {
        // Put straight into the server before the screen opens, so the switch is expected to come
        // up checked from the server's answer, not from a tap.
        state.blackListOf(me.id).add(ann.id);
        ShieldandReportActivity shield = openShieldAndReport();
        SwitchButton toggle = shield.findViewById(R.id.shield_swbutton);
        AppTestRun.until(toggle::isChecked);
        // The switch state is asserted only after the server list and the toast have changed for
        // each tap.
        toggle.performClick();
        AppTestRun.until(() -> !state.blackListOf(me.id).contains(ann.id));
        AppTestRun.until(() -> "Unblocked".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(toggle.isChecked());
        toggle.performClick();
        AppTestRun.until(() -> "Blocked".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(state.blackListOf(me.id).contains(ann.id));
        assertTrue(toggle.isChecked());
    }

    @Test public void quickReportFromTheMenuIsRecordedAndTheReportedDialogShows() throws Exception {
        UserSpaceInfoActivity profile = openProfile(ann);
        tapMenuItem(profile, R.string.str_report);
        AlertDialog reasons = ShadowAlertDialog.getLatestAlertDialog();
        // The reasons are a plain AlertDialog list; here clicking index 1 is expected to store
        // reason 2 with the violence text as content.
        shadowOf(reasons).clickOnItem(1);
        // The thank-you dialog under the tag "dialog" marks that the report request has finished,
        // so the stored report can be read after it.
        AppTestRun.until(() -> profile.getSupportFragmentManager().findFragmentByTag("dialog") instanceof ReportDialogFragment);
        State.Report report = state.reports.get(0);
        assertEquals(me.id, report.reporterId);
        assertEquals(ann.id, report.reportedId);
        assertEquals(2, report.reason);
        assertEquals(profile.getString(R.string.str_report_violence), report.content);
    }

    private ReportActivity openReportPage() throws InterruptedException {
        // Reaches the report page the way the report row does, by building it from the intent the
        // shield screen started.
        ShieldandReportActivity shield = openShieldAndReport();
        shield.findViewById(R.id.report_layout).performClick();
        return start(ReportActivity.class, shadowOf(shield).getNextStartedActivity());
    }

    @Test public void reportWithReasonTextAndPhotoIsStoredOnTheServer() throws Exception {
        ReportActivity page = openReportPage();
        File photo = new File(FileUtil.getImageCacheDir(), "evidence.png"); // after the log-in, which empties the cache
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // An 8 by 8 PNG gives the upload real bytes to compare with the server's copy at the
            // end.
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Grid position 2 picks the reason; the server is expected to store it as reason 3 with
        // classify 1.
        tapGridItem(page, R.id.user_report_gv, 2);
        ((EditText) page.findViewById(R.id.user_report_et)).setText("Sends links to a shop");
        page.findViewById(R.id.upold_report_certificate_iv).performClick();
        Dialog picture = ShadowDialog.getLatestDialog();
        // The picture chooser is a plain Dialog, and its option is found by its visible text.
        clickText(picture.getWindow().getDecorView(), "Choose from album");
        Intent album = shadowOf(page).getNextStartedActivityForResult().intent;
        assertEquals(SelectImageActivity.class.getName(), album.getComponent().getClassName());
        // The album screen is never run. Its result is delivered by hand, with listImage holding
        // the single path, which is the shape the report page reads.
        shadowOf(page).receiveResult(album, Activity.RESULT_OK,
                new Intent().putExtra("listImage", new ArrayList<>(Arrays.asList(photo.getAbsolutePath()))));
        page.findViewById(R.id.submit_report).performClick();
        // The page finishing marks that the upload and the report request are done.
        AppTestRun.until(page::isFinishing);
        State.Report report = state.reports.get(0);
        assertEquals(ann.id, report.reportedId);
        assertEquals(1, report.classify);
        assertEquals(3, report.reason);
        assertEquals("Sends links to a shop", report.content);
        assertArrayEquals(Files.readAllBytes(photo.toPath()),
                state.files.get(report.fileUrl.substring(server.getUrl().length())));
        assertEquals("Thank you, your report was received", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Clicks every TextView whose whole text matches, anywhere under the view, and keeps searching
     * after a match. Nothing is clicked when no text matches, so a renamed option makes the
     * started-intent lookup after it fail.
     */
    private static void clickText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            view.performClick();
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                clickText(((ViewGroup) view).getChildAt(i), text);
            }
        }
    }

    @Test public void reportWithoutReasonIsRefusedAndThePageStays() throws Exception {
        // No grid cell is tapped, so no reason is chosen. The wait ends at the first toast, which
        // must be the refusal, and nothing reaches the server.
        ReportActivity page = openReportPage();
        ((EditText) page.findViewById(R.id.user_report_et)).setText("Rude");
        page.findViewById(R.id.submit_report).performClick();
        AppTestRun.until(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Please choose a reason for the report", ShadowToast.getTextOfLatestToast());
        assertTrue(state.reports.isEmpty());
        assertFalse(page.isFinishing());
    }

    /**
     * Two rounds in one test: first as Sam without VIP, where position 1 opens the buy page with
     * fromSrc "14". Then as a VIP, where the same cell shows the photo in a dialog and starts no
     * activity.
     */
    @Test public void vipOpensThePrivatePhotoNonVipGetsTheBuyPage() throws Exception {
        UserSpaceInfoActivity profile = openProfile(ann);
        tapGridItem(profile, R.id.fg_space_private_photo, 1);
        Intent buy = shadowOf(profile).getNextStartedActivity();
        assertEquals(BuyProductActivity2.class.getName(), buy.getComponent().getClassName());
        assertEquals("14", buy.getStringExtra("fromSrc"));

        // 86400000 ms is one day, so the membership runs until a day past the current time.
        me.vipUntil = System.currentTimeMillis() + 86400000L; // test code only: a paid membership
        // Clearing the current user makes the next log-in wait for a fresh answer that carries the
        // new VIP date. Without it, the wait in logIn would pass at once on the old user.
        BCApplication.getInstance().setCurrentUser(null);
        UserSpaceInfoActivity vipProfile = openProfile(ann);
        assertEquals(vipProfile.getString(R.string.str_userspace_a), text(vipProfile, R.id.tv_user_space_photo_permission));
        tapGridItem(vipProfile, R.id.fg_space_private_photo, 1);
        Dialog preview = ShadowDialog.getLatestDialog();
        assertTrue(preview.isShowing());
        // The preview dialog's content view holds the ImageView as its first child. Its drawable
        // is set only after the photo is fetched.
        ImageView photo = (ImageView) ((ViewGroup) preview.findViewById(android.R.id.content)).getChildAt(0);
        AppTestRun.until(() -> photo.getDrawable() != null); // the private photo, fetched from the server
        // Null shows that the VIP tap started no activity, the buy page included.
        assertNull(shadowOf(vipProfile).getNextStartedActivity());
    }

    @Test public void videoIsDownloadedToTheCacheAndPlayedFromThere() throws Exception {
        byte[] video = {0, 0, 0, 24, 'f', 't', 'y', 'p', 'm', 'p', '4', '2'};
        // Ann's only video, since setUp adds none, so it is cell 0 of the video grid.
        state.addVideo(ann, video);
        List<ShadowMediaPlayer> players = new ArrayList<>();
        // Captures the shadow of each MediaPlayer created; the most recent one is the player under
        // test.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
        // Gives every data source a 5000 ms duration and no preparation delay. The shadow player
        // needs media info for a source before it can prepare and start it.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(5000, 0));
        UserSpaceInfoActivity profile = openProfile(ann);
        tapGridItem(profile, R.id.grid_user_space_video, 0);
        VideoViewActivity player = start(VideoViewActivity.class, shadowOf(profile).getNextStartedActivity());
        // STARTED on the newest player shows the download finished and playback began.
        AppTestRun.until(() -> !players.isEmpty() && players.get(players.size() - 1).getState() == ShadowMediaPlayer.State.STARTED);
        // Exactly one file is expected in the video cache, holding the served bytes. The player's
        // source must be that file's path, not a server URL.
        File[] cached = FileUtil.getVideoCacheDir().listFiles();
        assertEquals(1, cached.length);
        assertArrayEquals(video, Files.readAllBytes(cached[0].toPath()));
        assertEquals(DataSource.toDataSource(cached[0].getAbsolutePath()), players.get(players.size() - 1).getDataSource());
        assertFalse(player.isFinishing());
    }
}
