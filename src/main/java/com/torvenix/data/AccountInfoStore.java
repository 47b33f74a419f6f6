/*
 * Keeps the saved login accounts as one JSON array under a single key. save reads the whole list,
 * removes any entry with the same account name, puts the new entry first and writes the list back.
 * loadAccounts reads the list and passes it to the callback before returning. Both methods are
 * synchronized on the one instance, so within a process a save does not interleave with another
 * save or a load. The preferences come from BCApplication.getInstance, so the application's
 * onCreate must already have run.
 */
package com.torvenix.data;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.torvenix.BCApplication;
import com.google.gson.reflect.TypeToken;
import com.torvenix.modelBean.AccountInfo;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Saved login accounts, newest first, as JSON in the SharedPreferences file "account_info".
 * One entry per account name: saving an account again replaces its entry and moves it to the
 * front. loadAccounts calls back at once, on the caller's thread.
 */
public class AccountInfoStore {

    private static final String PREFS_NAME = "account_info";
    private static final String KEY_ACCOUNTS = "accounts";

    private static AccountInfoStore instance;

    private final Gson gson = new Gson();

    public interface Callback<T> {
        void callBack(T value);
    }

    private AccountInfoStore(Context context) {
    }

    private SharedPreferences prefs() {
        return BCApplication.getInstance().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static synchronized AccountInfoStore getInstance(Context context) {
        if (instance == null) {
            instance = new AccountInfoStore(context);
        }
        return instance;
    }

    public synchronized void save(AccountInfo accountInfo) {
        List<AccountInfo> accounts = read();
        Iterator<AccountInfo> it = accounts.iterator();
        while (it.hasNext()) {
            AccountInfo saved = it.next();
            // An entry whose name is null is never matched and so is kept. A new entry with a null
            // name is added without replacing anything.
            if (saved.getAccount() != null && saved.getAccount().equals(accountInfo.getAccount())) {
                it.remove();
            }
        }
        accounts.add(0, accountInfo);
        // apply writes to disk later but updates the in-memory preferences at once, so a read
        // right after sees the new list.
        prefs().edit().putString(KEY_ACCOUNTS, gson.toJson(accounts)).apply();
    }

    public synchronized void loadAccounts(Callback<List<AccountInfo>> callback) {
        callback.callBack(read());
    }

    private List<AccountInfo> read() {
        String json = prefs().getString(KEY_ACCOUNTS, null);
        // With nothing saved yet, callers get a new, modifiable empty list.
        if (json == null) {
            return new ArrayList<AccountInfo>();
        }
        return gson.fromJson(json, new TypeToken<ArrayList<AccountInfo>>() {
        }.getType());
    }
}
