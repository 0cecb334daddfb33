// Stand-in for Umeng game analytics, which sends to Umeng's servers: each call logs what it records.
package com.umeng.analytics.game;

import android.content.Context;
import android.util.Log;

public class UMGameAgent {
    private static final String TAG = "UMGameAgent";

    public static void init(Context context) {
        Log.i(TAG, "init " + context.getPackageName());
    }

    public static void pay(double money, String item, int number, double price, int source) {
        Log.i(TAG, "pay " + money + " for " + number + " x " + item + " at " + price + ", source " + source);
    }
}
