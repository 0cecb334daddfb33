// Stand-in for Tencent's push service (XG) SDK, which needs Tencent's servers:
// registerPush makes this install's token once, keeps it and hands it to the callback.
package com.tencent.android.tpush;

import android.content.Context;
import android.util.Log;

import java.util.UUID;

public class XGPushManager {
    public static void registerPush(Context context, XGIOperateCallback callback) {
        String token = XGPushConfig.getToken(context);
        if (token == null) {
            token = UUID.randomUUID().toString().replace("-", "");
            XGPushConfig.preferences(context).edit().putString("token", token).apply();
        }
        Log.i("XGPushManager", "registered, token " + token);
        callback.onSuccess(token, 0);
    }
}
