// Stand-in for TalkingData's ad tracking SDK, which sends to TalkingData's servers: each event is logged with its values.
package com.tendcloud.appcpa;

import android.content.Context;
import android.util.Log;

import java.util.Arrays;

/**
 * Each call only writes one Android log line through record, with its arguments joined by
 * Arrays.toString. init ignores its context, and nothing is kept between calls.
 */
public class TalkingDataAppCpa {
    private static void record(String event, Object... values) {
        Log.i("TalkingDataAppCpa", event + " " + Arrays.toString(values));
    }

    public static void init(Context context, String appId, String channelId) {
        record("init", appId, channelId);
    }

    public static void onLogin(String accountId) {
        record("login", accountId);
    }

    public static void onRegister(String accountId) {
        record("register", accountId);
    }

    public static void onCreateRole(String roleName) {
        record("create role", roleName);
    }

    public static void onPay(String orderId, String iapId, int amount, String currencyType, String payType) {
        record("pay", orderId, iapId, amount, currencyType, payType);
    }

    public static void onCustEvent1() {
        record("custom event 1");
    }

    public static void onCustEvent2() {
        record("custom event 2");
    }

    public static void onCustEvent3() {
        record("custom event 3");
    }

    public static void onCustEvent4() {
        record("custom event 4");
    }

    public static void onCustEvent5() {
        record("custom event 5");
    }

    public static void onCustEvent6() {
        record("custom event 6");
    }

    public static void onCustEvent7() {
        record("custom event 7");
    }

    public static void onCustEvent8() {
        record("custom event 8");
    }

    public static void onCustEvent9() {
        record("custom event 9");
    }

    public static void onCustEvent10() {
        record("custom event 10");
    }
}
