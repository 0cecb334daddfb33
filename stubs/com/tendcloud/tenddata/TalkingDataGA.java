// Stand-in for TalkingData's game analytics SDK, which sends to TalkingData's servers: init is logged.
package com.tendcloud.tenddata;

import android.content.Context;
import android.util.Log;

public class TalkingDataGA {
    public static void init(Context context, String appId, String channelId) {
        Log.i("TalkingDataGA", "init " + appId + ", channel " + channelId);
    }
}
