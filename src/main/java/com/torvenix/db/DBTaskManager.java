/*
 * Maps annotated row classes to SQLite tables by reflection, and also keeps a hand-written msg_box
 * table. open creates a class's table the first time this instance uses it, with an autoincrement
 * _id followed by one column per mappable field. toValues turns an object into column values, and
 * query rebuilds objects from rows in _id order. Message boxes are keyed by owner (the member id
 * from UserPrefs) and box id, so each member reads and writes only their own boxes. Every database
 * step runs under the instance lock; callbacks are handed to deliver only after the lock is
 * released.
 */
package com.torvenix.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Handler;
import android.os.Looper;

import com.base.common.db.orm.annotation.DbColumn;
import com.base.common.db.orm.annotation.DbTable;
import com.base.util.time.DateUtil;
import com.google.gson.Gson;
import com.torvenix.BCApplication;
import com.torvenix.R;
import com.torvenix.modelBean.Message;
import com.torvenix.modelBean.MsgBox;
import com.torvenix.modelBean.PushMsg;
import com.torvenix.modelBean.db.DBHeadMenu;
import com.torvenix.modelBean.db.DBTask;
import com.torvenix.util.prefs.UserPrefs;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The app's local database (SQLite file "torvenix.db"). A row class names its table with
 * {@link DbTable}; each instance field of type String, int, long or boolean is a column, named by
 * {@link DbColumn} or else by the field. Holds the task row of the logged-in member (say-hello
 * dialog counter), the head-menu notices and the message boxes of each member (table msg_box, the
 * box as JSON beside the columns it is looked up by). Work runs on the caller's thread; callbacks
 * are delivered on the main thread.
 */
public class DBTaskManager {

    private static final String DB_NAME = "torvenix.db";
    private static final String MSG_BOX_TABLE = "msg_box";
    private static final int DB_VERSION = 1;

    private static DBTaskManager instance;

    private final Context app;
    private final SQLiteOpenHelper helper;
    /**
     * This set holds the row classes whose CREATE TABLE IF NOT EXISTS has already run in this
     * instance, so later opens skip the statement. Every caller of open holds the instance lock,
     * so the HashSet is never used by two threads at once.
     */
    private final Set<Class<?>> createdTables = new HashSet<Class<?>>();
    /**
     * Used by deliver to post callbacks from background threads to the main thread.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Gson gson = new Gson();

    public interface SaveCallback {
        void onSaveOk();
    }

    public interface ResultCallback<T> {
        void callBack(T result);
    }

    private DBTaskManager(Context context) {
        app = context.getApplicationContext();
        helper = new SQLiteOpenHelper(context.getApplicationContext(), DB_NAME, null, DB_VERSION) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                // tables are created on first use, from their row classes
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
    }

    public static synchronized DBTaskManager getInstance(Context context) {
        // one per application: a new application (process) opens its own database
        if (instance == null || instance.app != context.getApplicationContext()) {
            instance = new DBTaskManager(context);
        }
        return instance;
    }

    /**
     * Relies on BCApplication.getInstance, so calling it before the application's onCreate passes
     * null.
     */
    public static DBTaskManager getInstance() {
        return getInstance(BCApplication.getInstance());
    }

    public static DBTaskManager get() {
        return getInstance();
    }

    // ------------------------------ task row ------------------------------

    /** Starts a fresh task row for the member who just logged in. */
    public synchronized void resetTask() {
        // Delete then insert leaves exactly one row, stamped with the current time as "yyyy-MM-dd
        // HH:mm:ss".
        SQLiteDatabase db = open(DBTask.class);
        db.delete(table(DBTask.class), null, null);
        db.insert(table(DBTask.class), null, toValues(new DBTask(DateUtil.formatNow("yyyy-MM-dd HH:mm:ss"))));
    }

    /** The task row, or null when none was stored. */
    public synchronized DBTask getTask() {
        // Rows come in _id order, so if there were several the earliest inserted would win.
        // resetTask and saveTask keep the table at one row.
        List<DBTask> rows = query(DBTask.class, null, null);
        return rows.isEmpty() ? null : rows.get(0);
    }

    /**
     * The same delete-then-insert as resetTask, but storing the given values instead of a fresh
     * row.
     */
    public synchronized void saveTask(DBTask task) {
        SQLiteDatabase db = open(DBTask.class);
        db.delete(table(DBTask.class), null, null);
        db.insert(table(DBTask.class), null, toValues(task));
    }

    // ------------------------------ head menu ------------------------------

    /** Keeps a pushed notice as the head menu of its code (one notice per type). */
    public void savePushMsg(PushMsg msg, SaveCallback callback) {
        // The notice's user is stored as JSON in the last argument, or as null when the notice has
        // none.
        String extra = msg.getUserBase() == null ? null : new Gson().toJson(msg.getUserBase());
        saveHeadMenu(new DBHeadMenu(msg.getCode(), System.currentTimeMillis(), msg.getText(), extra), callback);
    }

    public void saveHeadMenu(DBHeadMenu menu, final SaveCallback callback) {
        synchronized (this) {
            SQLiteDatabase db = open(DBHeadMenu.class);
            // The row of the same type is deleted first, so one notice per type remains and the
            // newest replaces the old one.
            db.delete(table(DBHeadMenu.class), column(DBHeadMenu.class, "type") + " = ?", new String[]{menu.getType()});
            db.insert(table(DBHeadMenu.class), null, toValues(menu));
        }
        // The callback runs after the lock is released, so it can call back into this manager
        // without deadlock.
        deliver(new Runnable() {
            @Override
            public void run() {
                callback.onSaveOk();
            }
        });
    }

    public void deleteHeadMenu(int type, final ResultCallback<Void> callback) {
        synchronized (this) {
            // Removes the notice of that type. If none is stored, nothing changes and the callback
            // still runs.
            open(DBHeadMenu.class).delete(table(DBHeadMenu.class), column(DBHeadMenu.class, "type") + " = ?",
                    new String[]{String.valueOf(type)});
        }
        deliver(new Runnable() {
            @Override
            public void run() {
                callback.callBack(null);
            }
        });
    }

    /** The head menus (one per type), oldest first. */
    public void getHeadMenuList(final ResultCallback<List<DBHeadMenu>> callback) {
        final List<DBHeadMenu> menus;
        synchronized (this) {
            // Read inside the lock and delivered outside it. The rows come in _id order, and a
            // re-saved type is deleted and inserted anew, so it moves to the end.
            menus = query(DBHeadMenu.class, null, null);
        }
        deliver(new Runnable() {
            @Override
            public void run() {
                callback.callBack(menus);
            }
        });
    }

    /** Runs the task of a head-menu type: its notice has been dealt with, so it is removed. */
    public void executeTask(int type, ResultCallback<Void> callback) {
        // Behaves exactly like deleteHeadMenu for the same type.
        deleteHeadMenu(type, callback);
    }

    // ------------------------------ message boxes ------------------------------

    /**
     * Creates the message-box table when missing; the callback says whether the logged-in member
     * has stored boxes.
     */
    public void initMsgBox(final ResultCallback<Boolean> callback) {
        // countMsgBoxes goes through openMsgBox, which creates the table if needed. The count
        // covers only the current owner's boxes.
        final int count = countMsgBoxes(false);
        deliver(new Runnable() {
            @Override
            public void run() {
                callback.callBack(count > 0);
            }
        });
    }

    public synchronized void saveMsgBox(MsgBox msgBox) {
        // The write happens under the lock because writeMsgBox reads the stored received flag
        // before replacing the row.
        writeMsgBox(openMsgBox(), msgBox);
    }

    public void saveMsgBoxList(ArrayList<MsgBox> list, final SaveCallback callback) {
        synchronized (this) {
            SQLiteDatabase db = openMsgBox();
            // All boxes go in one transaction. If writing any of them throws, endTransaction rolls
            // the whole batch back, the exception propagates and the callback never runs.
            db.beginTransaction();
            try {
                for (MsgBox msgBox : list) {
                    writeMsgBox(db, msgBox);
                }
                db.setTransactionSuccessful();
            } finally {
                db.endTransaction();
            }
        }
        deliver(new Runnable() {
            @Override
            public void run() {
                callback.onSaveOk();
            }
        });
    }

    public void deleteMsgBox(String id, final SaveCallback callback) {
        synchronized (this) {
            // Removes only the current member's box with this id; a missing id deletes nothing but
            // still gets the callback.
            openMsgBox().delete(MSG_BOX_TABLE, "owner = ? AND id = ?", new String[]{owner(), id});
        }
        deliver(new Runnable() {
            @Override
            public void run() {
                callback.onSaveOk();
            }
        });
    }

    /** The unread messages of all boxes of the logged-in member. */
    public void getUnreadCount(final ResultCallback<Integer> callback) {
        int total;
        synchronized (this) {
            // Sums unread counts over the current owner's rows only.
            Cursor cursor = openMsgBox().rawQuery("SELECT SUM(unread_count) FROM " + MSG_BOX_TABLE
                    + " WHERE owner = ?", new String[]{owner()});
            try {
                total = cursor.moveToFirst() ? cursor.getInt(0) : 0;
            } finally {
                cursor.close();
            }
        }
        final int count = total;
        deliver(new Runnable() {
            @Override
            public void run() {
                callback.callBack(count);
            }
        });
    }

    public void getMsgBoxCount(ResultCallback<Integer> callback) {
        deliverCount(countMsgBoxes(false), callback);
    }

    /** The number of boxes in which the other user has written to the member. */
    public void getReceivedMsgCount(ResultCallback<Integer> callback) {
        // Counts rows with received = 1; writeMsgBox sets that flag.
        deliverCount(countMsgBoxes(true), callback);
    }

    /** A page (from 1) of the member's boxes, the latest conversation first. */
    public void getMsgBoxList(int page, int size, ResultCallback<List<MsgBox>> callback) {
        // Example: page 3 with size 20 gives OFFSET 40, which is rows 41 to 60. Page 0 or lower is
        // treated as page 1.
        deliverBoxes(readMsgBoxes(false, page, size), callback);
    }

    /** A page (from 1) of the boxes in which the other user has written to the member. */
    public void getReceivedMsgList(int page, int size, ResultCallback<List<MsgBox>> callback) {
        deliverBoxes(readMsgBoxes(true, page, size), callback);
    }

    /**
     * The chat message that a cancelled video call leaves with the user uid; the member's box
     * with that user shows it as its last message.
     */
    public Message getMessage(String uid) {
        Message message = new Message();
        String time = DateUtil.formatNow("yyyy-MM-dd HH:mm:ss");
        // The id is the current time in milliseconds. The sender is the logged-in member, and the
        // text is the localized cancelled-call string.
        message.setId(String.valueOf(System.currentTimeMillis()));
        message.setUid(owner());
        message.setMsg(app.getString(R.string.str_video_call_cancelled));
        message.setTime(time);
        synchronized (this) {
            SQLiteDatabase db = openMsgBox();
            // The key is (owner, id), so a member can hold several boxes with the same uid, and
            // each one is updated.
            Cursor cursor = db.query(MSG_BOX_TABLE, new String[]{"data"}, "owner = ? AND uid = ?",
                    new String[]{owner(), uid}, null, null, null);
            try {
                while (cursor.moveToNext()) {
                    MsgBox msgBox = gson.fromJson(cursor.getString(0), MsgBox.class);
                    msgBox.setLastMsg(message.getMsg());
                    msgBox.setTime(time);
                    // Each box's JSON and time column are rewritten with the new last message and
                    // time, which moves the box to the top of the time-ordered lists.
                    writeMsgBox(db, msgBox);
                }
            } finally {
                cursor.close();
            }
        }
        // The message itself is never stored; only the boxes' last-message fields change.
        return message;
    }

    public Message getCancelVideoMessage(String uid) {
        return getMessage(uid);
    }

    private String owner() {
        String memberId = UserPrefs.getInstance().getMemberId();
        // With no member id, boxes are read and written under the empty owner.
        return memberId == null ? "" : memberId;
    }

    private SQLiteDatabase openMsgBox() {
        SQLiteDatabase db = helper.getWritableDatabase();
        // This runs CREATE TABLE IF NOT EXISTS on every call. The composite primary key lets
        // INSERT OR REPLACE in writeMsgBox replace a member's existing box with the same id.
        db.execSQL("CREATE TABLE IF NOT EXISTS " + MSG_BOX_TABLE + " (owner TEXT NOT NULL, id TEXT NOT NULL,"
                + " uid TEXT, time TEXT, unread_count INTEGER, received INTEGER, data TEXT,"
                + " PRIMARY KEY (owner, id))");
        return db;
    }

    /** Stores a box; once the other user has written (unread messages came), it stays received. */
    private void writeMsgBox(SQLiteDatabase db, MsgBox msgBox) {
        // Example: a box first saved with 2 unread gets received = 1. Saving it again with 0
        // unread keeps 1, because the stored flag is read before the write.
        boolean received = msgBox.getUnreadCount() > 0;
        Cursor cursor = db.rawQuery("SELECT received FROM " + MSG_BOX_TABLE + " WHERE owner = ? AND id = ?",
                new String[]{owner(), msgBox.getId()});
        try {
            if (cursor.moveToFirst() && cursor.getInt(0) != 0) {
                received = true;
            }
        } finally {
            cursor.close();
        }
        // data holds the whole box as JSON, and the other columns copy the fields that the queries
        // filter and sort on. REPLACE deletes the old row and inserts a new one with a fresh
        // rowid, so among boxes with equal times the one written last sorts first in readMsgBoxes.
        db.execSQL("INSERT OR REPLACE INTO " + MSG_BOX_TABLE
                        + " (owner, id, uid, time, unread_count, received, data) VALUES (?, ?, ?, ?, ?, ?, ?)",
                new Object[]{owner(), msgBox.getId(), msgBox.getUid(), msgBox.getTime(), msgBox.getUnreadCount(),
                        received ? 1 : 0, gson.toJson(msgBox)});
    }

    private synchronized int countMsgBoxes(boolean receivedOnly) {
        Cursor cursor = openMsgBox().rawQuery("SELECT COUNT(*) FROM " + MSG_BOX_TABLE + " WHERE owner = ?"
                + (receivedOnly ? " AND received = 1" : ""), new String[]{owner()});
        try {
            return cursor.moveToFirst() ? cursor.getInt(0) : 0;
        } finally {
            cursor.close();
        }
    }

    private synchronized List<MsgBox> readMsgBoxes(boolean receivedOnly, int page, int size) {
        List<MsgBox> boxes = new ArrayList<MsgBox>();
        // time is compared as text. That matches chronological order for values in a fixed format
        // such as the "yyyy-MM-dd HH:mm:ss" written by getMessage.
        Cursor cursor = openMsgBox().rawQuery("SELECT data FROM " + MSG_BOX_TABLE + " WHERE owner = ?"
                        + (receivedOnly ? " AND received = 1" : "") + " ORDER BY time DESC, rowid DESC LIMIT ? OFFSET ?",
                new String[]{owner(), String.valueOf(size), String.valueOf(Math.max(page - 1, 0) * size)});
        try {
            while (cursor.moveToNext()) {
                boxes.add(gson.fromJson(cursor.getString(0), MsgBox.class));
            }
        } finally {
            cursor.close();
        }
        return boxes;
    }

    private void deliverCount(final int count, final ResultCallback<Integer> callback) {
        deliver(new Runnable() {
            @Override
            public void run() {
                callback.callBack(count);
            }
        });
    }

    private void deliverBoxes(final List<MsgBox> boxes, final ResultCallback<List<MsgBox>> callback) {
        deliver(new Runnable() {
            @Override
            public void run() {
                callback.callBack(boxes);
            }
        });
    }

    // ------------------------------ mapping ------------------------------

    private void deliver(Runnable runnable) {
        // On the main thread the callback runs before the public method returns. From any other
        // thread it is posted and runs after the method has returned.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            mainHandler.post(runnable);
        }
    }

    private SQLiteDatabase open(Class<?> type) {
        SQLiteDatabase db = helper.getWritableDatabase();
        if (!createdTables.contains(type)) {
            StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS " + table(type)
                    + " (_id INTEGER PRIMARY KEY AUTOINCREMENT");
            for (Field field : fields(type)) {
                Class<?> t = field.getType();
                // String fields become TEXT columns; int, long and boolean fields become INTEGER,
                // with booleans stored as 0 or 1.
                String sqlType = t == String.class ? "TEXT" : "INTEGER";
                sql.append(", ").append(columnName(field)).append(" ").append(sqlType);
            }
            sql.append(")");
            db.execSQL(sql.toString());
            createdTables.add(type);
        }
        return db;
    }

    private static String table(Class<?> type) {
        // Every row class must carry DbTable. Without it getAnnotation returns null and this line
        // throws NullPointerException.
        return type.getAnnotation(DbTable.class).name();
    }

    private static String column(Class<?> type, String fieldName) {
        try {
            // getDeclaredField sees only fields declared on the class itself. An unknown name is
            // rethrown as IllegalArgumentException.
            return columnName(type.getDeclaredField(fieldName));
        } catch (NoSuchFieldException e) {
            throw new IllegalArgumentException(e);
        }
    }

    private static String columnName(Field field) {
        DbColumn column = field.getAnnotation(DbColumn.class);
        return column != null ? column.column() : field.getName();
    }

    private static List<Field> fields(Class<?> type) {
        List<Field> result = new ArrayList<Field>();
        for (Field field : type.getDeclaredFields()) {
            int mod = field.getModifiers();
            // Static and synthetic fields are skipped, such as an inner class's reference to its
            // outer instance. Only the class's own fields of the four listed types are mapped;
            // fields of other types and inherited fields get no column.
            if (Modifier.isStatic(mod) || field.isSynthetic()) {
                continue;
            }
            Class<?> t = field.getType();
            if (t == String.class || t == int.class || t == long.class || t == boolean.class) {
                // Makes private fields readable and writable for toValues and query.
                field.setAccessible(true);
                result.add(field);
            }
        }
        return result;
    }

    private static ContentValues toValues(Object row) {
        ContentValues values = new ContentValues();
        try {
            for (Field field : fields(row.getClass())) {
                String name = columnName(field);
                Object value = field.get(row);
                // Only String fields can be null here. Primitive fields arrive boxed as Integer,
                // Long or Boolean, and the last branch handles Boolean.
                if (value == null) {
                    values.putNull(name);
                } else if (value instanceof String) {
                    values.put(name, (String) value);
                } else if (value instanceof Integer) {
                    values.put(name, (Integer) value);
                } else if (value instanceof Long) {
                    values.put(name, (Long) value);
                } else {
                    values.put(name, ((Boolean) value) ? 1 : 0);
                }
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        return values;
    }

    private <T> List<T> query(Class<T> type, String selection, String[] args) {
        List<T> rows = new ArrayList<T>();
        // Rows are ordered by _id, so results come back in insertion order.
        Cursor cursor = open(type).query(table(type), null, selection, args, null, null, "_id");
        try {
            List<Field> fields = fields(type);
            while (cursor.moveToNext()) {
                // The row class needs an accessible no-argument constructor; otherwise the failure
                // is rethrown as IllegalStateException.
                T row = type.newInstance();
                for (Field field : fields) {
                    int index = cursor.getColumnIndex(columnName(field));
                    // A column missing from the table, or holding NULL, leaves the field at the
                    // value the constructor gave it.
                    if (index < 0 || cursor.isNull(index)) {
                        continue;
                    }
                    Class<?> t = field.getType();
                    if (t == String.class) {
                        field.set(row, cursor.getString(index));
                    } else if (t == int.class) {
                        field.setInt(row, cursor.getInt(index));
                    } else if (t == long.class) {
                        field.setLong(row, cursor.getLong(index));
                    } else {
                        field.setBoolean(row, cursor.getInt(index) != 0);
                    }
                }
                rows.add(row);
            }
        } catch (InstantiationException | IllegalAccessException e) {
            throw new IllegalStateException(e);
        } finally {
            cursor.close();
        }
        return rows;
    }
}
