/*
 * Starts Platform with this activity, stores the query of each launch or relaunch link in
 * ShareParams.urlParameter, and turns battery broadcasts into a percent string for Platform.sp
 * between onCreate and onDestroy.
 */
package com.taldator.dbzj;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.BatteryManager;
import android.os.Bundle;

public class UnityPlayerActivity extends Activity {

    /**
     * Gives an integer percent: level 150 of scale 200 gives 150 * 100 / 200 = 75. A missing extra
     * (-1) or a zero scale is skipped, which keeps the last value and avoids dividing by zero.
     */
    private final BroadcastReceiver batteryReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
            int scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, -1);
            if (level >= 0 && scale > 0) {
                Platform.sp.setBatteryPercent(String.valueOf(level * 100 / scale));
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Platform.init(this);
        keepUrlParameter(getIntent());
        registerReceiver(batteryReceiver, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // This makes later getIntent calls see the newest link rather than the one the activity
        // was created with.
        setIntent(intent);
        keepUrlParameter(intent);
    }

    @Override
    protected void onDestroy() {
        unregisterReceiver(batteryReceiver);
        super.onDestroy();
    }

    /**
     * A link without a query leaves the stored value as it was, so an earlier query stays until
     * something else clears it.
     */
    private static void keepUrlParameter(Intent intent) {
        Uri link = intent.getData();
        if (link != null && link.getQuery() != null) {
            ShareParams.urlParameter = link.getQuery();
        }
    }
}
