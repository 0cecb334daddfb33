// Stand-in for TalkingData's game analytics SDK, which sends to TalkingData's servers: charge events are logged.
package com.tendcloud.tenddata;

import android.util.Log;

public class TDGAVirtualCurrency {
    private static final String TAG = "TDGAVirtualCurrency";

    public static void onChargeRequest(String orderId, String iapId, double currencyAmount, String currencyType,
                                       double virtualCurrencyAmount, String paymentType) {
        Log.i(TAG, "charge request " + orderId + " " + iapId + " " + currencyAmount + " " + currencyType
                + " for " + virtualCurrencyAmount + " by " + paymentType);
    }

    public static void onChargeSuccess(String orderId) {
        Log.i(TAG, "charge success " + orderId);
    }
}
