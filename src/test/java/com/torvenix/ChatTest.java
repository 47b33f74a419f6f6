/*
 * Robolectric tests that drive the chat screen, MessageContentActivity, against a LocalServer
 * started fresh for each test, checking both what the screen shows and what the server's State
 * recorded. setUp creates two members, Sam as "me" and Ann as the chat partner. Every test calls
 * logIn before it builds any activity, so UserPrefs and the application already hold a session and
 * user when the chat starts. openChat builds the chat with the extras the inbox passes. shown
 * reads the rows through the list's adapter, lastStored reads the server's message store, and
 * conditions that settle asynchronously are polled with AppTestRun.until.
 */
package com.torvenix;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import androidx.fragment.app.DialogFragment;
import com.torvenix.event.MessageSentEvent;
import com.torvenix.modelBean.Message;
import com.torvenix.modelBean.MsgBox;
import com.torvenix.modelBean.User;
import com.torvenix.modelBean.UserBase;
import com.torvenix.server.LocalServer;
import com.torvenix.server.State;
import com.torvenix.ui.activity.LittleHelperActivity;
import com.torvenix.ui.activity.MessageContentActivity;
import com.torvenix.ui.activity.SelectImageActivity;
import com.torvenix.util.EventBusHelper;
import com.torvenix.util.prefs.UserPrefs;
import com.torvenix.widget.SmileyView;
import com.torvenix.widget.dialog.ReportDialogFragment;
import java.awt.image.BufferedImage;
import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import javax.imageio.ImageIO;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Chat: history, text, quick reply and emoji, voice, photo, Q&A, menu, helper. */
@RunWith(RobolectricTestRunner.class)
public class ChatTest {
    /**
     * A new server is started in setUp and stopped in tearDown, so messages, follows and reports
     * never carry over between tests.
     */
    private LocalServer server;
    /**
     * This is the server's own State, so members, messages and cards a test adds here are what the
     * app's requests see, and what the app sends can be asserted on directly.
     */
    private State state;
    /**
     * me is the member who logs in; ann is the member on the other side of every chat opened with
     * openChat.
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

    /** Logs me in; only test code makes a user VIP. */
    private void logIn(boolean vip) {
        // VIP runs until one day (86400000 ms) from now; 0 puts the VIP end time in the past, so
        // the member counts as non-VIP.
        me.vipUntil = vip ? System.currentTimeMillis() + 86400000L : 0;
        // The session comes from the server's State, so requests the app sends with this id belong
        // to me.
        UserPrefs.getInstance().setSessionId(state.openSession(me).id);
        UserPrefs.getInstance().setMemberId(me.id);
        // The app's current user is parsed with the server's own GSON from the server's JSON for
        // me, so its fields match State exactly.
        BCApplication.getInstance().setUser(LocalServer.GSON.fromJson(state.userJson(me, true), User.class));
    }

    /**
     * Builds the UserBase the app would receive for m, parsed from the server's JSON with the same
     * GSON as logIn.
     */
    private UserBase user(State.Member m) {
        return LocalServer.GSON.fromJson(state.userJson(m, false), UserBase.class);
    }

    /** The chat with Ann as the inbox opens it (userBase, msgBox, replyType). */
    private MessageContentActivity openChat(int replyType) {
        // The box id is "box-" followed by Ann's id, and both uid and userBase point at Ann, so
        // the chat always opens with her.
        MsgBox box = new MsgBox();
        box.setId("box-" + ann.id);
        box.setUid(ann.id);
        box.setUserBase(user(ann));
        // The tests pass replyType 0 for an ordinary chat and 1 for the Q&A card chat.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MessageContentActivity.class)
                .putExtra("userBase", user(ann)).putExtra("msgBox", box).putExtra("replyType", replyType);
        // setup() takes the activity through create, start and resume, so its views exist and its
        // first loads have begun when this returns.
        return Robolectric.buildActivity(MessageContentActivity.class, intent).setup().get();
    }

    private static ListView list(Activity chat) {
        return chat.findViewById(R.id.message_conten_list);
    }

    /** The texts the chat's list shows, top to bottom. */
    private static List<String> shown(Activity chat) {
        // Each row is inflated through getView with a null convertView, so rows are read even when
        // the ListView has not laid them out.
        ListView list = list(chat);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            TextView text = row.findViewById(R.id.message_item_text);
            // A row whose text view is not visible is recorded as "[image]"; a photo message
            // therefore compares as List.of("[image]").
            texts.add(text.getVisibility() == View.VISIBLE ? text.getText().toString() : "[image]");
        }
        return texts;
    }

    private static void waitForList(Activity chat, int count) throws InterruptedException {
        // Succeeds only when the count matches exactly. With count 0 it needs only the list to
        // exist with an empty adapter.
        AppTestRun.until(() -> list(chat) != null && list(chat).getAdapter().getCount() == count);
    }

    private void type(Activity chat, String text) {
        ((EditText) chat.findViewById(R.id.edit_text)).setText(text);
    }

    private State.ChatMessage lastStored() {
        // Returns null when nothing is stored, so waits check isEmpty before they read fields from
        // the result.
        return state.messages.isEmpty() ? null : state.messages.get(state.messages.size() - 1);
    }

    /**
     * Registered on EventBusHelper during a test, it counts each MessageSentEvent delivered to it;
     * the class and method are public so the bus can reach them.
     */
    public static class SentCounter {
        public int count;

        public void onEventMainThread(MessageSentEvent event) {
            count++;
        }
    }

    /**
     * Shows that history is filtered to the two members and kept in insertion order.
     */
    @Test public void openChatLoadsHistoryInOrderAndMarksItRead() throws Exception {
        logIn(false);
        state.addMessage(ann.id, me.id, 0, "Hi Sam");
        state.addMessage(me.id, ann.id, 0, "Hello Ann");
        state.addMessage(ann.id, me.id, 0, "How are you?");
        // This message goes from Ann to another id, so it must neither appear in the chat nor be
        // marked read.
        state.addMessage(ann.id, "10999", 0, "not in this chat");
        MessageContentActivity chat = openChat(0);
        // Exactly three rows: the three messages between Sam and Ann, with the fourth excluded.
        waitForList(chat, 3);
        assertEquals(List.of("Hi Sam", "Hello Ann", "How are you?"), shown(chat));
        // Opening the chat marks its history read on the server, while index 3, the message
        // outside this chat, stays unread.
        assertTrue(state.messages.get(0).read);
        assertFalse(state.messages.get(3).read);
    }

    /**
     * Sam is VIP here, so the VIP gate cannot be what stops the first, empty send.
     */
    @Test public void vipSendsTextWhichShowsAndRefreshesInboxButEmptyTextSendsNothing() throws Exception {
        logIn(true);
        SentCounter sent = new SentCounter();
        EventBusHelper.getInstance().register(sent);
        MessageContentActivity chat = openChat(0);
        waitForList(chat, 0);
        // A click with an empty box must only show the prompt toast and store nothing.
        chat.findViewById(R.id.send_btn).performClick();
        AppTestRun.until(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(chat.getString(R.string.str_please_enter_the_message_content), ShadowToast.getTextOfLatestToast());
        assertTrue(state.messages.isEmpty());
        // Leading spaces and a trailing newline are stripped: "  Dinner tonight?\n" is stored and
        // shown as "Dinner tonight?".
        type(chat, "  Dinner tonight?\n");
        chat.findViewById(R.id.send_btn).performClick();
        AppTestRun.until(() -> !state.messages.isEmpty());
        assertEquals(me.id, lastStored().senderId);
        assertEquals(ann.id, lastStored().receiverId);
        assertEquals("Dinner tonight?", lastStored().msg);
        assertEquals(List.of("Dinner tonight?"), shown(chat));
        // After a successful send the input box is empty.
        assertEquals("", ((EditText) chat.findViewById(R.id.edit_text)).getText().toString());
        // Exactly one MessageSentEvent for one send; the empty click before it posted none.
        assertEquals(1, sent.count);
        // Unregistering keeps the counter from receiving events posted by later tests.
        EventBusHelper.getInstance().unregister(sent);
    }

    /**
     * A non-VIP send opens the dialog tagged "charmHintVipDialog", leaves the typed text in the
     * box and stores no message.
     */
    @Test public void nonVipSendShowsVipHintAndKeepsTheText() throws Exception {
        logIn(false);
        MessageContentActivity chat = openChat(0);
        type(chat, "Hello");
        chat.findViewById(R.id.send_btn).performClick();
        AppTestRun.until(() -> chat.getSupportFragmentManager().findFragmentByTag("charmHintVipDialog") != null);
        assertEquals("Hello", ((EditText) chat.findViewById(R.id.edit_text)).getText().toString());
        assertTrue(state.messages.isEmpty());
    }

    /**
     * Sam is not VIP, yet the quick reply is stored, while the emoji only edits the text and sends
     * nothing.
     */
    @Test public void quickReplyIsSentAtOnceAndEmojiGoesIntoTheText() throws Exception {
        logIn(false);
        MessageContentActivity chat = openChat(0);
        waitForList(chat, 0);
        chat.findViewById(R.id.reply_img).performClick();
        // Idling the main looper lets the dialog fragment be added before it is looked up by its
        // tag.
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment replies = (DialogFragment) chat.getSupportFragmentManager().findFragmentByTag("OptionDialogFragment");
        ListView items = replies.requireView().findViewById(R.id.select_dialog_listview);
        String first = chat.getResources().getStringArray(R.array.quick_reply_array)[0];
        // Position 0 picks the first entry of quick_reply_array, which is sent with no further
        // tap.
        items.performItemClick(null, 0, 0);
        AppTestRun.until(() -> !state.messages.isEmpty());
        assertEquals(first, lastStored().msg);
        assertEquals(List.of(first), shown(chat));

        type(chat, "Hi ");
        chat.findViewById(R.id.face_img).performClick();
        assertEquals(View.VISIBLE, chat.findViewById(R.id.smiley_view_layout).getVisibility());
        // The emoji grid is the SmileyView's first child.
        GridView emoji = (GridView) ((SmileyView) chat.findViewById(R.id.smiley_view)).getChildAt(0);
        ((EditText) chat.findViewById(R.id.edit_text)).setSelection(3);
        emoji.performItemClick(null, 0, 0);
        // The first grid cell inserts code point 0x1F600 at the cursor: "Hi " followed by that
        // character.
        assertEquals("Hi " + new String(Character.toChars(0x1F600)), ((EditText) chat.findViewById(R.id.edit_text)).getText().toString());
        // Still one stored message: the quick reply. Picking an emoji sent nothing.
        assertEquals(1, state.messages.size());
    }

    @Test public void voiceMessageIsRecordedWithPermissionAndStoredWithItsLength() throws Exception {
        logIn(true);
        MessageContentActivity chat = openChat(0);
        waitForList(chat, 0);
        chat.findViewById(R.id.voice_img).performClick(); // no microphone permission yet: the dispatcher asks
        ShadowActivity.PermissionsRequest ask = shadowOf(chat).getLastRequestedPermission();
        assertTrue(List.of(ask.requestedPermissions).contains(Manifest.permission.RECORD_AUDIO));
        // The permission is granted on the application and the result is delivered to the activity
        // by hand, since the shadow only records the request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(ask.requestedPermissions);
        int[] granted = new int[ask.requestedPermissions.length];
        java.util.Arrays.fill(granted, PackageManager.PERMISSION_GRANTED);
        chat.onRequestPermissionsResult(ask.requestCode, ask.requestedPermissions, granted);
        // The second click, with permission now held, switches to the hold-to-talk button.
        chat.findViewById(R.id.voice_img).performClick();
        View talk = chat.findViewById(R.id.voice_hint_btn);
        assertEquals(View.VISIBLE, talk.getVisibility());

        // ACTION_DOWN at event time 0 starts recording and shows the recording dialog.
        talk.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        Dialog recording = ShadowDialog.getLatestDialog();
        assertTrue(recording.isShowing());
        // The dialog's private field "file" holds the recording's path; reflection reaches it so
        // the test can write bytes for the upload.
        Field file = recording.getClass().getDeclaredField("file");
        file.setAccessible(true);
        byte[] sound = "#!AMR\n recorded sound".getBytes();
        Files.write(((File) file.get(recording)).toPath(), sound); // Robolectric's recorder writes no file
        // The clock moves 3100 ms and the release has event time 3100, so the recording lasts 3.1
        // s, which is stored and shown as 3 seconds.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3100));
        talk.dispatchTouchEvent(MotionEvent.obtain(0, 3100, MotionEvent.ACTION_UP, 0, 0, 0));

        // Waits for both the stored message and its row; msg must be non-null before the substring
        // below.
        AppTestRun.until(() -> !state.messages.isEmpty() && shown(chat).size() == 1 && lastStored().msg != null
                && shown(chat).get(0).equals(chat.getString(R.string.str_msg_voice) + " 3\""));
        // Type 2 is what a voice message is stored with, and voiceTime holds the whole seconds, 3.
        assertEquals(2, lastStored().type);
        assertEquals(3, lastStored().voiceTime);
        // The stored msg is a URL on this server; removing the server's URL prefix gives the key
        // under which State.files keeps the uploaded bytes.
        assertArrayEquals(sound, state.files.get(lastStored().msg.substring(server.getUrl().length())));
    }

    /** Stands in for the device's media store: the images written into it, answered to queries. */
    public static class MediaStoreStandIn extends ContentProvider {
        /**
         * Static, so every instance of the provider shares it and it outlives a test; the photo
         * test clears it before use.
         */
        static final List<ContentValues> rows = new ArrayList<>();

        @Override public boolean onCreate() { return true; }

        /**
         * Returns only the DATA, SIZE and MIME_TYPE columns, ignoring uri, projection, selection
         * and sort order.
         */
        @Override public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            String[] columns = {MediaStore.Images.Media.DATA, MediaStore.Images.Media.SIZE, MediaStore.Images.Media.MIME_TYPE};
            MatrixCursor cursor = new MatrixCursor(columns);
            for (ContentValues row : rows) {
                // Keeps rows whose MIME type is among the selection arguments, so the query must
                // pass the wanted types as non-null selectionArgs.
                if (List.of(selectionArgs).contains(row.getAsString(MediaStore.Images.Media.MIME_TYPE))) {
                    cursor.addRow(new Object[] {row.get(columns[0]), row.get(columns[1]), row.get(columns[2])});
                }
            }
            return cursor;
        }

        @Override public Uri insert(Uri uri, ContentValues values) {
            rows.add(values);
            // The returned Uri ends in the row's 1-based position: the first insert gives ".../1".
            return Uri.withAppendedPath(uri, String.valueOf(rows.size()));
        }

        /**
         * Type, delete and update do nothing; the tests only insert and query.
         */
        @Override public String getType(Uri uri) { return null; }
        @Override public int delete(Uri uri, String selection, String[] selectionArgs) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) { return 0; }
    }

    @Test public void photoPickedThroughSelectImageIsUploadedAndShown() throws Exception {
        logIn(true);
        // a picture in the device's media store
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // Clears rows left by an earlier test in the same JVM.
        MediaStoreStandIn.rows.clear();
        // The provider is created under authority "media", the authority the MediaStore content
        // URIs use, so the insert below and the picker's image query both reach it.
        Robolectric.buildContentProvider(MediaStoreStandIn.class).create("media");
        File picture = new File(RuntimeEnvironment.getApplication().getFilesDir(), "Camera/beach.png");
        picture.getParentFile().mkdirs();
        BufferedImage noise = new BufferedImage(80, 80, BufferedImage.TYPE_INT_RGB);
        Random random = new Random(1);
        // Random is seeded with 1, so the picture's pixels, and therefore its bytes, are the same
        // on every run.
        for (int x = 0; x < 80; x++) for (int y = 0; y < 80; y++) noise.setRGB(x, y, random.nextInt());
        ImageIO.write(noise, "png", picture);
        ContentValues row = new ContentValues();
        row.put(MediaStore.Images.Media.DATA, picture.getAbsolutePath());
        // SIZE is the real file length, read after ImageIO has written the file.
        row.put(MediaStore.Images.Media.SIZE, picture.length());
        row.put(MediaStore.Images.Media.MIME_TYPE, "image/png");
        RuntimeEnvironment.getApplication().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, row);
        // Both permissions are granted up front, so no permission request stands between the taps
        // and the picker.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);

        MessageContentActivity chat = openChat(0);
        waitForList(chat, 0);
        chat.findViewById(R.id.upload_photo_img).performClick();
        ViewGroup sheet = (ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content);
        LinearLayout items = (LinearLayout) sheet.getChildAt(0);
        items.getChildAt(1).performClick(); // "Choose from album"
        ShadowActivity.IntentForResult album = shadowOf(chat).getNextStartedActivityForResult();
        assertEquals(SelectImageActivity.class.getName(), album.intent.getComponent().getClassName());

        // The picker is built from the very intent the chat started, so it carries the chat's
        // request extras.
        SelectImageActivity select = Robolectric.buildActivity(SelectImageActivity.class, album.intent).setup().get();
        GridView grid = select.findViewById(R.id.id_gridView);
        AppTestRun.until(() -> grid.getAdapter() != null && grid.getAdapter().getCount() == 2); // camera tile + picture
        // Index 1 is the picture; choosing it finishes the picker with the path in "listImage".
        grid.getAdapter().getView(1, null, grid).performClick();
        assertTrue(select.isFinishing());
        Intent result = shadowOf(select).getResultIntent();
        assertEquals(List.of(picture.getAbsolutePath()), result.getSerializableExtra("listImage"));
        // The picker's result code and intent are delivered to the chat as the result of the album
        // request.
        shadowOf(chat).receiveResult(album.intent, shadowOf(select).getResultCode(), result);

        // Waits until the list item's msg is an http URL, the form the stored message holds.
        AppTestRun.until(() -> !state.messages.isEmpty() && lastStored().msg != null
                && ((Message) list(chat).getAdapter().getItem(0)).getMsg().startsWith("http"));
        // Type 1 is what a photo message is stored with.
        assertEquals(1, lastStored().type);
        assertEquals(List.of("[image]"), shown(chat));
        assertEquals(lastStored().msg, ((Message) list(chat).getAdapter().getItem(0)).getMsg());
        // The server's stored bytes equal the picture file byte for byte.
        assertArrayEquals(Files.readAllBytes(picture.toPath()), state.files.get(lastStored().msg.substring(server.getUrl().length())));
    }

    @Test public void qaCardQuestionLoadsAndAnAnswerIsSent() throws Exception {
        logIn(false);
        // Ann asks and Sam answers, so the card belongs to the chat opened with replyType 1.
        State.QaCard card = new State.QaCard();
        card.askerId = ann.id;
        card.answererId = me.id;
        card.question = "What do you do on weekends?";
        card.answers.addAll(List.of("Music", "Hiking"));
        state.qaCards.add(card);
        MessageContentActivity chat = openChat(1);
        LinearLayout answers = chat.findViewById(R.id.qa_answer_layout);
        // One answer button per entry of card.answers: two here.
        AppTestRun.until(() -> answers != null && answers.getChildCount() == 2);
        // The card's question is the chat's only row.
        assertEquals(List.of("What do you do on weekends?"), shown(chat));
        assertEquals("Hiking", ((TextView) answers.getChildAt(1)).getText().toString());
        // Tapping the second button sends "Hiking".
        answers.getChildAt(1).performClick();
        AppTestRun.until(() -> shown(chat).size() == 2);
        // The card records the answer and the same text is stored as a message.
        assertEquals("Hiking", card.answer);
        assertEquals("Hiking", lastStored().msg); // also a message to Ann
        // The answer buttons are removed once an answer is sent, and the hint names Ann.
        assertEquals(0, answers.getChildCount());
        assertEquals("Waiting for Ann to reply", ((TextView) chat.findViewById(R.id.qa_hint)).getText().toString());
    }

    @Test public void chatMenuFollowsBlocksAndReportsAndABlockedUserCantBeMessaged() throws Exception {
        // Sam is VIP, so the failed send at the end is caused by the block, not by the VIP gate.
        logIn(true);
        MessageContentActivity chat = openChat(0);
        waitForList(chat, 0);
        // The menu button has to be visible before the menu is used.
        assertTrue(chat.findViewById(R.id.message_content_more).isShown());
        AppTestRun.tapMenuItem(chat, R.id.message_content_more, R.string.str_attention);
        AppTestRun.until(() -> state.followsOf(me.id).contains(ann.id));
        AppTestRun.tapMenuItem(chat, R.id.message_content_more, R.string.str_pull_black_dialog_title);
        // Idling lets the confirm dialog, tagged "dialog", be added before it is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment confirm = (DialogFragment) chat.getSupportFragmentManager().findFragmentByTag("dialog");
        confirm.requireView().findViewById(R.id.btn_ok).performClick();
        // The confirm button blocks Ann on the server; the success toast follows.
        AppTestRun.until(() -> state.blocked(me.id, ann.id));
        AppTestRun.until(() -> chat.getString(R.string.str_shielding_success).equals(ShadowToast.getTextOfLatestToast()));
        AppTestRun.tapMenuItem(chat, R.id.message_content_more, R.string.str_report);
        // Item index 2, advertising, is reported with reason 3, one more than its index.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2); // advertising
        // The report dialog fragment replaces the confirm dialog under the same tag "dialog".
        AppTestRun.until(() -> chat.getSupportFragmentManager().findFragmentByTag("dialog") instanceof ReportDialogFragment);
        assertEquals(ann.id, state.reports.get(0).reportedId);
        assertEquals(3, state.reports.get(0).reason);

        type(chat, "Are you there?");
        chat.findViewById(R.id.send_btn).performClick();
        // Sending to the blocked user shows this toast, adds no row and stores nothing.
        AppTestRun.until(() -> "You can't send messages to this user".equals(ShadowToast.getTextOfLatestToast()));
        AppTestRun.until(() -> shown(chat).isEmpty());
        assertTrue(state.messages.isEmpty());
    }

    @Test public void helperShowsItsPageAndItsAvatarOpensTheAdminChat() throws Exception {
        logIn(false);
        // Id "1" is the admin chat's partner; this message is its history.
        state.addMessage("1", me.id, 0, "Welcome! Ask us anything.");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LittleHelperActivity.class).putExtra("url", "/help/faq");
        LittleHelperActivity helper = Robolectric.buildActivity(LittleHelperActivity.class, intent).setup().get();
        String session = UserPrefs.getInstance().getSessionId();
        WebView web = helper.findViewById(R.id.help_feedback_web);
        // The page URL puts the session twice: server URL + "/(" + session + ")" + "/help/faq" +
        // "?sessionId=" + session.
        assertEquals(server.getUrl() + "/(" + session + ")/help/faq?sessionId=" + session, shadowOf(web).getLastLoadedUrl());
        // The session is also sent in a sessionId header.
        assertEquals(session, shadowOf(web).getLastAdditionalHttpHeaders().get("sessionId"));

        // The avatar click starts a chat whose userBase has id "1".
        helper.findViewById(R.id.help_deedback_rimv).performClick();
        Intent adminChat = shadowOf(helper).getNextStartedActivity();
        assertEquals("1", ((UserBase) adminChat.getSerializableExtra("userBase")).getId());
        // The chat is built from the helper's own intent, not from openChat.
        MessageContentActivity chat = Robolectric.buildActivity(MessageContentActivity.class, adminChat).setup().get();
        waitForList(chat, 1);
        assertEquals(List.of("Welcome! Ask us anything."), shown(chat));
        type(chat, "How do I get VIP?"); // the admin chat has no VIP gate
        chat.findViewById(R.id.send_btn).performClick();
        // Two messages: the welcome message and Sam's question, which went to "1" though Sam is
        // not VIP.
        AppTestRun.until(() -> state.messages.size() == 2);
        assertEquals("1", lastStored().receiverId);
    }
}
