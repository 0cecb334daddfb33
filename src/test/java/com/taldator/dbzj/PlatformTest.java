/*
 * Robolectric tests of the static Platform bridge, run against a UnityPlayerActivity that is built
 * and taken through setup before each test, so its onCreate has already run Platform.init and
 * registered the battery receiver. Results are read back in two ways. Robolectric shadows give the
 * started intents, toasts, clipboard, web view and looper. ShadowLog holds what the stub SDKs
 * write, one message per call under their own tag, and the log helper joins those messages so a
 * test can search them. A failed app launch is simulated by turning on checkActivities for the
 * application.
 */
package com.taldator.dbzj;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.BatteryManager;
import android.os.Looper;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PlatformTest {
    private UnityPlayerActivity activity;

    @Before
    public void launch() {
        activity = Robolectric.buildActivity(UnityPlayerActivity.class).setup().get();
    }

    /**
     * Returns every message logged under the tag so far, each followed by a newline, or an empty
     * string when nothing was logged. A contains() check on the result can match text within one
     * message or across the join.
     */
    private static String log(String tag) {
        StringBuilder all = new StringBuilder();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            all.append(item.msg).append('\n');
        }
        return all.toString();
    }

    /**
     * Checks what Platform.init did in onCreate. It kept the context. It added a web layer
     * directly under the activity's content view, hidden until a page is opened. It gave ShareSDK
     * the WechatMoments dev info and set Umeng's game scenario.
     */
    @Test
    public void startAddsHiddenWebLayerAndSetsUpShareAndAnalytics() {
        assertSame(activity, Platform.s_context);
        assertSame(activity.findViewById(android.R.id.content), Platform.m_webLayout.getParent());
        assertEquals(View.INVISIBLE, Platform.m_webLayout.getVisibility());
        assertTrue(log("ShareSDK").contains("WechatMoments dev info"));
        assertTrue(log("MobclickAgent").contains("scenario E_UM_GAME"));
    }

    @Test
    public void channelNameIsTheTestChannel() {
        assertEquals("dbzj_test", Platform.getChannelName());
    }

    @Test
    public void openWechatStartsWechatsLauncher() {
        // No activity checking is on yet, so Robolectric records the intent even though WeChat is
        // not installed, and the first call yields the explicit launcher component.
        Platform.openWechat();
        assertEquals(new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI"),
                shadowOf(activity).getNextStartedActivity().getComponent());

        // From here startActivity throws ActivityNotFoundException for any intent no installed
        // activity handles. The second call therefore passes only if openWechat catches that and
        // shows its toast.
        shadowOf(activity.getApplication()).checkActivities(true);
        Platform.openWechat();
        assertEquals("请检查是否安装客户端", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void openUrlStartsAViewIntentOnlyAfterInit() {
        Platform.openURL("https://example.com/news");
        // getNextStartedActivity removes the intent it returns, so the null check below sees only
        // what the second call started.
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        assertEquals("https://example.com/news", started.getDataString());

        // With no context, openURL must return without starting anything and without throwing.
        Platform.s_context = null;
        Platform.openURL("https://example.com/news");
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void deviceIdIsTheImeiOnlyWithPhoneStatePermission() {
        // ANDROID_ID and the IMEI both get values up front, so each assertion shows which source
        // getDeviceID picked.
        Settings.Secure.putString(activity.getContentResolver(), Settings.Secure.ANDROID_ID, "android-id");
        TelephonyManager telephony = (TelephonyManager) activity.getBaseContext().getSystemService(Context.TELEPHONY_SERVICE);
        shadowOf(telephony).setDeviceId("865166021234567");
        // Without READ_PHONE_STATE, the IMEI is ignored even though the phone has one.
        assertEquals("android-id", Platform.getDeviceID());

        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        assertEquals("865166021234567", Platform.getDeviceID());

        // With the permission but no IMEI, getDeviceID falls back to ANDROID_ID again.
        shadowOf(telephony).setDeviceId(null);
        assertEquals("android-id", Platform.getDeviceID());
    }

    @Test
    public void copyAndPasteGoThroughTheClipboard() {
        // An empty clipboard reads as an empty string, not null.
        assertEquals("", Platform.getfromPasteboard());
        Platform.phoneCopy("邀请码 123");
        assertEquals("已复制到剪贴板", ShadowToast.getTextOfLatestToast());
        assertEquals("邀请码 123", Platform.getfromPasteboard());

        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.clearPrimaryClip();
        assertEquals("", Platform.getfromPasteboard());
        // A clip holding only a URI has no text, so it also reads as empty.
        clipboard.setPrimaryClip(ClipData.newRawUri(null, Uri.parse("content://media/1")));
        assertEquals("", Platform.getfromPasteboard());
    }

    @Test
    public void webViewShowsAtItsRectFromTheBottomLeftAndHides() {
        // The rect is x 10, y 20, width 300, height 200, with y measured up from the screen's
        // bottom edge. It becomes margins: left 10, bottom 20, top screenheight - (20 + 200) and
        // right screenwidth - (10 + 300).
        Platform.openWebviewWithUrl("https://example.com/notice", 10, 20, 300, 200);
        assertEquals(View.VISIBLE, Platform.m_webLayout.getVisibility());
        assertEquals("https://example.com/notice", shadowOf(Platform.m_webView).getLastLoadedUrl());
        RelativeLayout.LayoutParams rect = (RelativeLayout.LayoutParams) Platform.m_webView.getLayoutParams();
        assertEquals(10, rect.leftMargin);
        assertEquals(20, rect.bottomMargin);
        assertEquals(Platform.screenheight - 220, rect.topMargin);
        assertEquals(Platform.screenwidth - 310, rect.rightMargin);

        Platform.hideWebView();
        assertEquals(View.INVISIBLE, Platform.m_webLayout.getVisibility());

        // Only the last URL is asserted. After the page is set to about:blank, a second load error
        // leaves it there, so the error handler loads no other page over it.
        WebViewClient client = shadowOf(Platform.m_webView).getWebViewClient();
        client.onReceivedError(Platform.m_webView, -2, "offline", "https://example.com/notice");
        Platform.m_webView.loadUrl("about:blank");
        client.onReceivedError(Platform.m_webView, -2, "offline", "https://example.com/notice");
        assertEquals("about:blank", shadowOf(Platform.m_webView).getLastLoadedUrl());
    }

    @Test
    public void payPageStartsPaymentAppsAndLoadsOtherLinksWithTheReferer() {
        // The second argument is sent as the Referer header of links the page goes on to follow.
        Platform.openWebviewtoPay("https://pay.example.com/order", "https://game.example.com");
        WebView web = Platform.m_webView;
        assertEquals("https://pay.example.com/order", shadowOf(web).getLastLoadedUrl());
        WebViewClient client = shadowOf(web).getWebViewClient();

        // An http(s) link returns false, yet the client loads it itself with the Referer added.
        assertFalse(client.shouldOverrideUrlLoading(web, "https://pay.example.com/next"));
        assertEquals("https://pay.example.com/next", shadowOf(web).getLastLoadedUrl());
        assertEquals("https://game.example.com", shadowOf(web).getLastAdditionalHttpHeaders().get("Referer"));

        // A payment app's scheme returns true, starts a VIEW intent carrying the link and hides
        // the web layer.
        assertTrue(client.shouldOverrideUrlLoading(web, "weixin://wap/pay?prepayid=1"));
        assertEquals(Uri.parse("weixin://wap/pay?prepayid=1"), shadowOf(activity).getNextStartedActivity().getData());
        assertEquals(View.INVISIBLE, Platform.m_webLayout.getVisibility());

        // The layer is shown again so that the hiding after the failed launch below is actually
        // observed.
        Platform.m_webLayout.setVisibility(View.VISIBLE);
        shadowOf(activity.getApplication()).checkActivities(true);
        assertTrue(client.shouldOverrideUrlLoading(web, "alipays://platformapi/startapp"));
        assertEquals("请检查是否安装客户端", ShadowToast.getTextOfLatestToast());
        assertEquals(View.INVISIBLE, Platform.m_webLayout.getVisibility());
    }

    @Test
    public void clientIdsAreLogged() {
        // The ids are only logged under the Platform tag, and that is all this test checks.
        Platform.setClientWechatId("wx-7");
        Platform.setClientQQId("qq-8");
        assertTrue(log("Platform").contains("wx-7"));
        assertTrue(log("Platform").contains("qq-8"));
    }

    @Test
    public void pushTokenGoesToTheLuaCallbackAndIsKept() {
        // Before any registration there is no token, and the getter gives an empty string rather
        // than null.
        assertEquals("", Platform.getPushTokenId());
        Platform.XGRegsiterPush("xg-app", "xg-key", 7);
        // The push stub makes a random token, so the test reads the token back and checks that the
        // same value reached Lua function 7.
        String token = Platform.getPushTokenId();
        assertFalse(token.isEmpty());
        assertTrue(log("Cocos2dxLuaJavaBridge").contains("lua function 7: " + token));
    }

    @Test
    public void umengRecordsEachEventWithItsMap() {
        // One register success yields both __register and __create_role. Each event line ends with
        // its map, whose toString opens with a brace, so every event here is sent with a map.
        Platform.init_UmengSDK("umeng-key", "dbzj_test");
        Platform.Umeng_onRegisterSuccess("u1");
        Platform.Umeng_onLoginSuccess("u1");
        Platform.Umeng_onChargeRequest("u1", "o1", "gems", "6");
        // The amount 6 reaches UMGameAgent.pay as the double 6.0, for one unit of gems.
        Platform.Umeng_onChargeSuccess("u1", "o1", "gems", 6, 2);
        String events = log("MobclickAgent");
        for (String event : new String[]{"__register", "__create_role", "__login", "__submit_payment", "__finish_payment"}) {
            assertTrue(event, events.contains("event " + event + " {"));
        }
        assertTrue(events.contains("sign in u1"));
        assertTrue(events.contains("orderid=o1"));
        assertTrue(log("UMConfigure").contains("app key umeng-key, channel dbzj_test"));
        assertTrue(log("UMGameAgent").contains("pay 6.0 for 1 x gems"));
    }

    @Test
    public void adTrackingRecordsEventsAndPaysInCnyWhenNoCurrencyIsGiven() {
        Platform.init_AdTrackingSDK("td-app", "dbzj_test");
        Platform.TDUserRegisterSuccess("u1");
        Platform.TDCreateAccountSuccess("u1");
        Platform.TDUserLoginSuccess("u1");
        // An empty currency is sent as CNY, while a given one such as USD passes through
        // unchanged, as the two pay records show.
        Platform.TDUserPayOrder("o1", "gems", 600, "", "wechat");
        Platform.TDUserPayOrder("o2", "gems", 600, "USD", "wechat");
        Platform.TDCustEvent10();
        String events = log("TalkingDataAppCpa");
        for (String event : new String[]{"init [td-app, dbzj_test]", "register [u1]", "create role [u1]", "login [u1]",
                "pay [o1, gems, 600, CNY, wechat]", "pay [o2, gems, 600, USD, wechat]", "custom event 10"}) {
            assertTrue(event, events.contains(event));
        }
        // One of the calls above sets u1 as an anonymous TalkingData game account.
        assertTrue(log("TDGAAccount").contains("u1 type ANONYMOUS"));
    }

    @Test
    public void gameAnalyticsRecordsTheAnonymousAccountAndCharges() {
        Platform.TD_init("td-ga", "dbzj_test");
        Platform.TD_onLoginSuccess("u2");
        // The price string "6" becomes 6.0 and is used both as the money amount and as the virtual
        // currency amount, in CNY.
        Platform.TD_onChargeRequest("o3", "gems", "6", "alipay");
        Platform.TD_onChargeSuccess("o3");
        assertTrue(log("TalkingDataGA").contains("init td-ga"));
        assertTrue(log("TDGAAccount").contains("u2 type ANONYMOUS"));
        String charges = log("TDGAVirtualCurrency");
        assertTrue(charges.contains("charge request o3 gems 6.0 CNY for 6.0 by alipay"));
        assertTrue(charges.contains("charge success o3"));
    }

    @Test
    public void shareSendsEachTypeToFriendsAndMomentsAndTellsLua() throws Exception {
        // Callback ids count up from 1 to 6 across both platforms and three types, so each share's
        // success can be checked by its own id.
        int callback = 0;
        for (String platform : new String[]{"weixin_friends", "weixin_moments"}) {
            // Type names map to ShareSDK types: image is 2, text is 1 and url is 4. weixin_friends
            // goes to the Wechat platform and weixin_moments to WechatMoments.
            Platform.WeixinShare(platform, "", "/sdcard/shot.png", "", "", "", "image", ++callback);
            Platform.WeixinShare(platform, "", "", "come and play", "", "", "text", ++callback);
            Platform.WeixinShare(platform, "dbzj", "", "come", "https://example.com/", "", "url", ++callback);
        }
        String lua = log("Cocos2dxLuaJavaBridge");
        for (int i = 1; i <= callback; i++) {
            // The stub reports success only when the platform's dev info has an AppId and the
            // params hold content for the type. All six successes therefore also show that both
            // platforms were registered with an AppId.
            assertTrue(lua.contains("lua function " + i + ": success"));
        }
        String shares = log("ShareSDK");
        assertTrue(shares.contains("Wechat share type 2: /sdcard/shot.png"));
        assertTrue(shares.contains("WechatMoments share type 1: come and play"));
        // A url share also carries the title, the text and a bitmap.
        assertTrue(shares.contains("WechatMoments share type 4: https://example.com/, title dbzj, text come, image data true"));
    }

    @Test
    public void shareWithNothingToShareFailsWithAToast() throws Exception {
        // The params are given as lenient JSON, with single quotes and bare keys. An image share
        // with an empty path has nothing to share, so the stub reports an error. Platform must
        // then show the failure toast and never call Lua callback 4.
        Platform.share("{sharePlatform:'weixin_friends',shareType:'image',shareImage:'',shareTitle:'',"
                + "shareText:'',shareUrl:'',shareCallback:4}");
        assertEquals("分享失败", ShadowToast.getTextOfLatestToast());
        assertFalse(log("Cocos2dxLuaJavaBridge").contains("lua function 4"));
    }

    @Test
    public void weixinShareCopiesItsClipTextFirst() throws Exception {
        // The clip text goes on the clipboard separately from the shared text itself.
        Platform.WeixinShare("weixin_friends", "", "", "come and play", "", "邀请码 9", "text", 5);
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("邀请码 9", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertTrue(log("Cocos2dxLuaJavaBridge").contains("lua function 5: success"));
    }

    @Test
    public void batteryBroadcastGivesThePercent() {
        // Level 150 of scale 200 is 150 * 100 / 200 = 75 percent.
        activity.sendBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, 150).putExtra(BatteryManager.EXTRA_SCALE, 200));
        // The registered receiver gets the broadcast through the main looper, so the looper must
        // be idled before the value is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("75", Platform.getBatteryPer());
    }

    @Test
    public void launchLinkQueryIsGivenOnce() {
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("dbzj://open?room=42&from=share"))
                .addCategory(Intent.CATEGORY_BROWSABLE);
        // Checks that the manifest lets this activity receive browsable dbzj links before one is
        // launched.
        assertEquals(UnityPlayerActivity.class.getName(),
                activity.getPackageManager().resolveActivity(link, 0).activityInfo.name);
        // A second activity is launched with the link, and its onCreate stores the query.
        Robolectric.buildActivity(UnityPlayerActivity.class, link).setup();
        assertEquals("room=42&from=share", Platform.getUriParameter());
        // The query is handed out once: reading it clears it, so a second read gives an empty
        // string.
        assertEquals("", Platform.getUriParameter());
    }
}
