// Stand-in for Tencent's push service (XG) SDK, which needs Tencent's servers:
// the token that registerPush made for this install, kept in the app's preferences.
package com.tencent.android.tpush;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

public class XGPushConfig {
    static SharedPreferences preferences(Context context) {
        return context.getSharedPreferences("xg_push", Context.MODE_PRIVATE);
    }

    public static String getToken(Context context) {
        return preferences(context).getString("token", null);
    }

    public static void enableDebug(Context context, boolean debug) {
        Log.i("XGPushConfig", "debug " + debug);
    }
}
