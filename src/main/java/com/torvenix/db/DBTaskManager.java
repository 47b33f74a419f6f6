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
import com.torvenix.modelBean.PushMsg;
import com.torvenix.modelBean.db.DBHeadMenu;
import com.torvenix.modelBean.db.DBTask;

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
 * dialog counter) and the head-menu notices. Work runs on the caller's thread; callbacks are
 * delivered on the main thread.
 */
public class DBTaskManager {

    private static final String DB_NAME = "torvenix.db";
    private static final int DB_VERSION = 1;

    private static DBTaskManager instance;

    private final Context app;
    private final SQLiteOpenHelper helper;
    private final Set<Class<?>> createdTables = new HashSet<Class<?>>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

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

    public static DBTaskManager getInstance() {
        return getInstance(BCApplication.getInstance());
    }

    public static DBTaskManager get() {
        return getInstance();
    }

    // ------------------------------ task row ------------------------------

    /** Starts a fresh task row for the member who just logged in. */
    public synchronized void resetTask() {
        SQLiteDatabase db = open(DBTask.class);
        db.delete(table(DBTask.class), null, null);
        db.insert(table(DBTask.class), null, toValues(new DBTask(DateUtil.formatNow("yyyy-MM-dd HH:mm:ss"))));
    }

    /** The task row, or null when none was stored. */
    public synchronized DBTask getTask() {
        List<DBTask> rows = query(DBTask.class, null, null);
        return rows.isEmpty() ? null : rows.get(0);
    }

    public synchronized void saveTask(DBTask task) {
        SQLiteDatabase db = open(DBTask.class);
        db.delete(table(DBTask.class), null, null);
        db.insert(table(DBTask.class), null, toValues(task));
    }

    // ------------------------------ head menu ------------------------------

    /** Keeps a pushed notice as the head menu of its code (one notice per type). */
    public void savePushMsg(PushMsg msg, SaveCallback callback) {
        String extra = msg.getUserBase() == null ? null : new Gson().toJson(msg.getUserBase());
        saveHeadMenu(new DBHeadMenu(msg.getCode(), System.currentTimeMillis(), msg.getText(), extra), callback);
    }

    public void saveHeadMenu(DBHeadMenu menu, final SaveCallback callback) {
        synchronized (this) {
            SQLiteDatabase db = open(DBHeadMenu.class);
            db.delete(table(DBHeadMenu.class), column(DBHeadMenu.class, "type") + " = ?", new String[]{menu.getType()});
            db.insert(table(DBHeadMenu.class), null, toValues(menu));
        }
        deliver(new Runnable() {
            @Override
            public void run() {
                callback.onSaveOk();
            }
        });
    }

    public void deleteHeadMenu(int type, final ResultCallback<Void> callback) {
        synchronized (this) {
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

    // ------------------------------ mapping ------------------------------

    private void deliver(Runnable runnable) {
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
        return type.getAnnotation(DbTable.class).name();
    }

    private static String column(Class<?> type, String fieldName) {
        try {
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
            if (Modifier.isStatic(mod) || field.isSynthetic()) {
                continue;
            }
            Class<?> t = field.getType();
            if (t == String.class || t == int.class || t == long.class || t == boolean.class) {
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
        Cursor cursor = open(type).query(table(type), null, selection, args, null, null, "_id");
        try {
            List<Field> fields = fields(type);
            while (cursor.moveToNext()) {
                T row = type.newInstance();
                for (Field field : fields) {
                    int index = cursor.getColumnIndex(columnName(field));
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
