package com.torvenix.account;

import android.content.Context;

import com.torvenix.data.AccountInfoStore;
import com.torvenix.modelBean.AccountInfo;

import java.util.List;

/**
 * Second source of saved credentials for the start-up login, asked when the newest saved account
 * has no name or password: the oldest account the app saved in AccountInfoStore. Null when none
 * is saved.
 */
public class SavedAccountProvider {

    public static class SavedAccount {
        public String account;
        public String password;
    }

    public static SavedAccount load(Context context) {
        final SavedAccount[] result = new SavedAccount[1];
        // AccountInfoStore calls back at once, so result is set when loadAccounts returns.
        AccountInfoStore.getInstance(context).loadAccounts(new AccountInfoStore.Callback<List<AccountInfo>>() {
            @Override
            public void callBack(List<AccountInfo> list) {
                if (list != null && !list.isEmpty()) {
                    AccountInfo oldest = list.get(list.size() - 1);
                    SavedAccount saved = new SavedAccount();
                    saved.account = oldest.getAccount();
                    saved.password = oldest.getPassword();
                    result[0] = saved;
                }
            }
        });
        return result[0];
    }
}
