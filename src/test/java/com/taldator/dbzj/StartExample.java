package com.taldator.dbzj;

import android.content.Intent;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

/**
 * The README's start, not part of the default test run (mvn test -Dtest=StartExample): launches
 * UnityPlayerActivity under Robolectric through its lifecycle, then, in the place of the game's Lua code,
 * calls a few Platform jobs and prints what they return, with the log.
 */
@RunWith(RobolectricTestRunner.class)
public class StartExample {
    @Test
    public void start() throws Exception {
        ShadowLog.stream = System.out;
        ActivityController<UnityPlayerActivity> app = Robolectric.buildActivity(UnityPlayerActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("dbzj://open?room=42")));
        app.setup();
        System.out.println("getChannelName() = " + Platform.getChannelName());
        System.out.println("getDeviceID() = " + Platform.getDeviceID());
        System.out.println("getUriParameter() = " + Platform.getUriParameter());
        System.out.println("getBatteryPer() = " + Platform.getBatteryPer());
        Platform.phoneCopy("invite 123");
        System.out.println("getfromPasteboard() = " + Platform.getfromPasteboard());
        Platform.XGRegsiterPush("xg-app", "xg-key", 1);
        System.out.println("getPushTokenId() = " + Platform.getPushTokenId());
        Platform.WeixinShare("weixin_moments", "dbzj", "", "come and play", "https://example.com/", "", "url", 2);
        Platform.TDUserPayOrder("order-1", "gems", 600, "", "wechat");
        Platform.openWebviewWithUrl("https://example.com/notice", 0, 0, 480, 320);
        System.out.println("web view shown: " + Platform.m_webLayout.isShown());
        app.pause().stop().destroy();
    }
}
