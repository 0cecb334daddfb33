// Stand-in for TalkingData's game analytics SDK, which sends to TalkingData's servers: the account's changes are logged.
package com.tendcloud.tenddata;

import android.util.Log;

public class TDGAAccount {
    private static final String TAG = "TDGAAccount";

    public enum AccountType { ANONYMOUS }

    private final String accountId;

    private TDGAAccount(String accountId) {
        this.accountId = accountId;
    }

    public static TDGAAccount setAccount(String accountId) {
        Log.i(TAG, "account " + accountId);
        return new TDGAAccount(accountId);
    }

    public void setAccountName(String name) {
        Log.i(TAG, accountId + " name " + name);
    }

    public void setAccountType(AccountType type) {
        Log.i(TAG, accountId + " type " + type);
    }
}
