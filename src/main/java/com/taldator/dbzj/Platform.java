/*
 * Static bridge that the game calls for native services on the host activity: clipboard access, a
 * device id, launching WeChat, WeChat sharing, push registration, two analytics SDKs, and an
 * overlay WebView used for pages and payments. init must run first, because many methods
 * dereference s_context and the WebView methods expect initEmptyWebView to have built m_webLayout
 * and m_webView. Results go back to Lua through Cocos2dxLuaJavaBridge callback codes kept in
 * ShareParams static fields. The shared ShareParams instance sp holds the push token and battery
 * text between calls.
 */
package com.taldator.dbzj;

import android.Manifest;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;
import android.widget.Toast;

import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.tencent.android.tpush.XGIOperateCallback;
import com.tencent.android.tpush.XGPushConfig;
import com.tencent.android.tpush.XGPushManager;
import com.tendcloud.appcpa.TalkingDataAppCpa;
import com.tendcloud.tenddata.TDGAAccount;
import com.tendcloud.tenddata.TDGAVirtualCurrency;
import com.tendcloud.tenddata.TalkingDataGA;
import com.umeng.analytics.MobclickAgent;
import com.umeng.analytics.game.UMGameAgent;
import com.umeng.commonsdk.UMConfigure;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;
import org.json.JSONException;
import org.json.JSONObject;

public class Platform {
    /**
     * The activity argument is ignored; all state is static and is set by init, not by
     * constructing an instance.
     */
    public Platform(UnityPlayerActivity activity) {
    }

    /**
     * Host activity used as the Context for every system service, toast and startActivity call
     * here; it stays null until init runs.
     */
    public static UnityPlayerActivity s_context;

    private static final String TAG = "Platform";
    /**
     * The token and battery accessors on this instance read and write static ShareParams fields,
     * so sp is just a handle on values shared process-wide.
     */
    public static ShareParams sp = new ShareParams();

    public static void init(UnityPlayerActivity context) {
        // The context is stored first because initEmptyWebView and Umeng_init both dereference
        // s_context.
        s_context = context;
        initEmptyWebView();
        // Registers the WeChat ids with ShareSDK up front, so that a later share call finds both
        // WeChat platforms configured.
        init_share("YOUR_QQ_APP_ID",
                "YOUR_WECHAT_APP_ID",
                "YOUR_WECHAT_APP_SECRET"
        );

        Umeng_init();
    }

    /**
     * Returns a fixed channel string and logs it on every call.
     */
    public static String getChannelName() {
        Log.e("Platform", "getChannelName::::::dbzj_test");
        return "dbzj_test";
    }

    public static void openWechat() {
        Intent intent = new Intent();
        // Targets WeChat's launcher activity by explicit component; NEW_TASK is added before
        // starting it.
        ComponentName cmp = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
        intent.setAction(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setComponent(cmp);
        try {
            s_context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(s_context, "请检查是否安装客户端", Toast.LENGTH_LONG).show();
        }
    }

    public static void openURL(String url) {
        // This is a silent no-op before init; after init the URI goes to whichever app handles
        // ACTION_VIEW for its scheme.
        if (s_context == null) {
            return;
        }
        Uri uri = Uri.parse(url);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        s_context.startActivity(intent);
    }

    @SuppressLint("HardwareIds")
    public static String getDeviceID() {
        TelephonyManager mTelephonyMgr = (TelephonyManager) s_context.getBaseContext().getSystemService(Context.TELEPHONY_SERVICE);
        String imeiNoString = null;
        if (mTelephonyMgr != null &&
                ActivityCompat.checkSelfPermission(s_context, Manifest.permission.READ_PHONE_STATE)
                        == PackageManager.PERMISSION_GRANTED) {
            imeiNoString = mTelephonyMgr.getDeviceId();
        }
        // imeiNoString is still null here when there is no telephony service, the permission is
        // missing, or getDeviceId itself returned null.
        if (imeiNoString == null) {
            device_id = Settings.Secure.getString(s_context.getContentResolver(), Settings.Secure.ANDROID_ID);
        } else {
            device_id = imeiNoString;
            Log.e("IMEI", imeiNoString);
        }
        return device_id;
    }

    /**
     * The value can be read only once: it is cleared after reading, so a second call returns ""
     * until urlParameter is set again.
     */
    public static String getUriParameter() {
        String query = ShareParams.urlParameter;
        ShareParams.urlParameter = "";
        return query;
    }

    public static String getBatteryPer() {
        // Maps a null or empty battery text to "", so callers never receive null.
        if (sp.getBatteryPercent() != null && sp.getBatteryPercent().length() > 0)
            return sp.getBatteryPercent();
        return "";
    }

    public static void phoneCopy(String string) {
        copyToBoard(string);
    }

    /**
     * Returns the running API level; the catch branch would report 0.
     */
    protected static int getSDKVersionNumber() {
        int sdkVersion;
        try {
            sdkVersion = Build.VERSION.SDK_INT;
        } catch (NumberFormatException e) {
            sdkVersion = 0;
        }
        return sdkVersion;
    }

    protected static void copyToBoard(String text) {
        // API 11 (HONEYCOMB) and below use the legacy text clipboard; API 12 and above use
        // ClipData. For example, API 11 takes the first branch and API 12 takes the second.
        if (getSDKVersionNumber() <= Build.VERSION_CODES.HONEYCOMB) {
            // 低版本
            android.text.ClipboardManager cmb = (android.text.ClipboardManager) s_context.getSystemService(Context.CLIPBOARD_SERVICE);
            cmb.setText(text);
        } else {
            // API 12及以上的版本
            android.content.ClipboardManager cmb = (android.content.ClipboardManager) s_context.getSystemService(Context.CLIPBOARD_SERVICE);
            //创建一个剪贴数据集，包含一个普通文本数据条目（需要复制的数据）
            android.content.ClipData clipData = android.content.ClipData.newPlainText(null, text);
            //把数据集设置（复制）到剪贴板
            cmb.setPrimaryClip(clipData);
        }
        // The toast is shown after every copy, including the copy that WeixinShare makes before it
        // shares.
        Toast.makeText(s_context, "已复制到剪贴板", Toast.LENGTH_SHORT).show();
        Log.e("TAG", "已复制到粘贴板:");
    }


    protected static String Pasteboard_temp;

    public static String getfromPasteboard() {
        // The field is cleared first so that a value from an earlier call is never returned. The
        // method returns "" when the clipboard is empty or its item carries no text.
        Pasteboard_temp = null;
        if (getSDKVersionNumber() <= Build.VERSION_CODES.HONEYCOMB) {
            // 低版本
            android.text.ClipboardManager clip = (android.text.ClipboardManager) s_context.getSystemService(Context.CLIPBOARD_SERVICE);
            if (clip.getText() != null) {
                Pasteboard_temp = clip.getText().toString();
            }
        } else {
            // API 12及以上的版本
            //获取剪贴板管理器
            android.content.ClipboardManager clip = (android.content.ClipboardManager) s_context.getSystemService(Context.CLIPBOARD_SERVICE);
            if (clip.hasPrimaryClip()) {
                android.content.ClipData clipData = clip.getPrimaryClip();
                // Only the first item of a multi-item clip is read.
                android.content.ClipData.Item item = clipData.getItemAt(0);
                if (item.getText() != null) {
                    Pasteboard_temp = item.getText().toString();
                }
            }
        }
        return Pasteboard_temp != null ? Pasteboard_temp : "";
    }

    /**
     * Last id produced by getDeviceID; it is null until that method has run.
     */
    protected static String device_id;

    private static String storagePath;

    //--------------- XG   ----------------------

    public static void XGRegsiterPush(String appId, String secretKey, final int callback_code) {


        // The callback code is saved in ShareParams and also captured by the anonymous callback,
        // which uses it in onSuccess.
        ShareParams.XG_register_callback_code = callback_code;
        Log.e("Platform", "xg token:" + XGPushConfig.getToken(s_context));
        XGPushConfig.enableDebug(s_context, false);
        XGPushManager.registerPush(s_context,
                new XGIOperateCallback() {
                    @Override
                    public void onSuccess(Object data, int flag) {
                        Log.w("TPush", "+++ register push sucess. token:" + data + "flag" + flag);
                        // The token is stored and Lua is called back only for a non-null,
                        // non-empty token. Other results are only logged and Lua is not notified.
                        if (data != null && String.valueOf(data).length() != 0) {
                            sp.setToken_id(String.valueOf(data));
                            Cocos2dxLuaJavaBridge.callLuaFunctionWithString(callback_code, sp.getToken_id());
                        }
                    }

                    @Override
                    public void onFail(Object data, int errCode, String msg) {
                        // A failure is only logged; the Lua callback is never invoked, so the
                        // script side gets no failure notice.
                        Log.w("TPush", "+++ register push fail. token:" + data
                                + ", errCode:" + errCode + ",msg:"
                                + msg);
                    }
                });

    }

    public static String getPushTokenId() {
        // Returns "" until a successful push registration has stored a token.
        if (sp.getToken_id() != null && sp.getToken_id().length() != 0)
            return sp.getToken_id();
        return "";
    }

    //umeng
    private static String uMengUserId;
    private static String uMengObject;

    /**
     * Runs from init to set the game scenario and turn off activity duration tracking. It does not
     * call UMConfigure.init; init_UmengSDK supplies the app key and channel separately.
     */
    public static void Umeng_init() {
        UMGameAgent.init(s_context);
        UMConfigure.setLogEnabled(false);
        MobclickAgent.setScenarioType(s_context.getApplication(), MobclickAgent.EScenarioType.E_UM_GAME);
        MobclickAgent.openActivityDurationTrack(false);

    }

    public static void init_UmengSDK(String appKey, String channel) {

        Log.e("Platform", "-------------umeng----------------" + Arrays.toString(UMConfigure.getTestDeviceInfo(s_context)));
        // The empty final argument is passed as given.
        UMConfigure.init(s_context.getApplication(), appKey, channel, UMConfigure.DEVICE_TYPE_PHONE, "");

    }

    /**
     * The same userid map is sent both as a register event and as a create-role event, so one call
     * records both.
     */
    public static void Umeng_onRegisterSuccess(String userId) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("userid", userId);
        MobclickAgent.onEvent(s_context, "__register", map);
        MobclickAgent.onEvent(s_context, "__create_role", map);
    }

    public static void Umeng_onLoginSuccess(String userId) {
        // Keeps the id in uMengUserId, signs in the profile, then sends a login event carrying the
        // same id.
        uMengUserId = userId;
        // 登录成功调用
        MobclickAgent.onProfileSignIn(userId);
        Map map = new HashMap();
        map.put("userid", userId);
        MobclickAgent.onEvent(s_context, "__login", map);
    }

    public static void Umeng_onChargeRequest(String userId, String orderId, String ItemName, String currencyAmount) {

        // Keeps the item name in uMengObject; the amount string is forwarded exactly as received.
        uMengObject = ItemName;
        Map map = new HashMap();
        map.put("userid", userId);
        map.put("orderid", orderId);
        map.put("item", ItemName);
        map.put("amount", currencyAmount);
        MobclickAgent.onEvent(s_context, "__submit_payment", map);

    }

    public static void Umeng_onChargeSuccess(String userId, String orderId, String name, int cash, int source) {
        // Reports the payment to UMGameAgent, then sends a finish event whose amount is the cash
        // value turned into text; for example, cash 6 becomes "6".
        UMGameAgent.pay(cash, name, 1, 1.0, source);
        Map map = new HashMap();
        map.put("userid", userId);
        map.put("orderid", orderId);
        map.put("item", name);
        map.put("amount", cash + "");
        MobclickAgent.onEvent(s_context, "__finish_payment", map);

    }


    //-------talking data ad tracking TD---------------------

    public static void init_AdTrackingSDK(String appId, String channelId) {
        TalkingDataAppCpa.init(s_context,
                appId, channelId);
    }

    public static void TDUserLoginSuccess(String userId) {
        // A login goes to the ad-tracking SDK and, through TD_onLoginSuccess, also sets the
        // game-analytics account.
        TalkingDataAppCpa.onLogin(userId);
        TD_onLoginSuccess(userId);
    }

    public static void TDUserRegisterSuccess(String userId) {
        TalkingDataAppCpa.onRegister(userId);
    }

    public static void TDCreateAccountSuccess(String userId) {
        TalkingDataAppCpa.onCreateRole(userId);
    }

    public static void TDUserPayOrder(String orderId, String iapId, int totalPrice, String currencyType, String PayType) {
        // A null or empty currency defaults to "CNY"; for example ("o1", "gem", 600, "", "wx") is
        // reported with "CNY".
        if (currencyType == null || currencyType.length() == 0)
            currencyType = "CNY";
        TalkingDataAppCpa.onPay(orderId, iapId, totalPrice, currencyType, PayType);
    }

    /**
     * Each of TDCustEvent1 to TDCustEvent10 forwards to the ad-tracking custom event with the same
     * number, with no payload.
     */
    public static void TDCustEvent1(){
        TalkingDataAppCpa.onCustEvent1();
    }


    public static void TDCustEvent2(){
        TalkingDataAppCpa.onCustEvent2();
    }

    public static void TDCustEvent3(){
        TalkingDataAppCpa.onCustEvent3();
    }

    public static void TDCustEvent4(){
        TalkingDataAppCpa.onCustEvent4();
    }

    public static void TDCustEvent5(){
        TalkingDataAppCpa.onCustEvent5();
    }

    public static void TDCustEvent6(){
        TalkingDataAppCpa.onCustEvent6();
    }

    public static void TDCustEvent7(){
        TalkingDataAppCpa.onCustEvent7();
    }

    public static void TDCustEvent8(){
        TalkingDataAppCpa.onCustEvent8();
    }

    public static void TDCustEvent9(){
        TalkingDataAppCpa.onCustEvent9();
    }

    public static void TDCustEvent10(){
        TalkingDataAppCpa.onCustEvent10();
    }

    //-------talking data---------------------

    public static void TD_init(String appId, String channelId) {
        TalkingDataGA.init(s_context,
                appId, channelId);
    }


    public static void TD_onLoginSuccess(String accountId) {
        // Registers the account with its name set to the same id and its type set to anonymous.
        TDGAAccount account = TDGAAccount.setAccount(accountId);
        account.setAccountName(accountId);
        account.setAccountType(TDGAAccount.AccountType.ANONYMOUS);
    }


    public static void TD_onChargeRequest(String orderId, String iapId, String currencyAmount, String paymentType) {

        // currencyAmount must be a whole-number string, because parseInt throws on a value such as
        // "6.5" before anything is reported. For "6", the value 6.0 is passed as both the cash
        // amount and the virtual-currency amount, always in "CNY".
        Integer coin = Integer.parseInt(currencyAmount);
        double amount = Double.parseDouble(currencyAmount);
        TDGAVirtualCurrency.onChargeRequest(orderId, iapId, amount, "CNY", amount, paymentType);
    }


    public static void TD_onChargeSuccess(String orderId) {
        // Completes the charge that TD_onChargeRequest opened under the same orderId.
        TDGAVirtualCurrency.onChargeSuccess(orderId);
    }


    //-------share---------------------

    public static void init_share(String qq, String WX_id, String appSecret) {
        // Both ids are stored in ShareParams statics; the QQ id is only stored and is not
        // registered with ShareSDK here.
        ShareParams.QQ_ID = qq;
        ShareParams.APP_ID = WX_id;
        // The secret argument is applied only while ShareParams.WX_AppSecret still equals
        // "=wx_appsecret="; otherwise the existing value is kept and registered.
        if (ShareParams.WX_AppSecret.equals("=wx_appsecret=")) {
            ShareParams.WX_AppSecret = appSecret;
        }
        // The same app id and secret are registered, each enabled, for both WeChat friends and
        // WeChat Moments.
        HashMap<String, Object> wechatMap = new HashMap<String, Object>();
        wechatMap.put("AppId", ShareParams.APP_ID);
        wechatMap.put("AppSecret", ShareParams.WX_AppSecret);
        wechatMap.put("Enable", "true");
        ShareSDK.setPlatformDevInfo(Wechat.NAME, wechatMap);
        HashMap<String, Object> momentsMap = new HashMap<String, Object>();
        momentsMap.put("AppId", ShareParams.APP_ID);
        momentsMap.put("AppSecret", ShareParams.WX_AppSecret);
        momentsMap.put("Enable", "true");
        ShareSDK.setPlatformDevInfo(WechatMoments.NAME, momentsMap);

    }

    public static void share(String shareTxt) throws JSONException {

        // All seven keys are required: getString and getInt throw JSONException for a missing key
        // before anything is queued.
        JSONObject jsTxt = new JSONObject(shareTxt);
        final String sharePlatform = jsTxt.getString("sharePlatform");
        final String shareType = jsTxt.getString("shareType");
        final String shareImage = jsTxt.getString("shareImage");
        final String shareTitle = jsTxt.getString("shareTitle");
        final String shareText = jsTxt.getString("shareText");
        final String shareUrl = jsTxt.getString("shareUrl");

        // The callback code is kept in one static field, so a second share call replaces it before
        // the first share reports back.
        ShareParams.share_friend_callback = jsTxt.getInt("shareCallback");
        // The share params are built and the share is started on the UI thread.
        s_context.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                cn.sharesdk.framework.Platform.ShareParams params = new cn.sharesdk.framework.Platform.ShareParams();
                // The branch is chosen by shareType and by a non-empty matching field. For
                // example, type "image" with an empty shareImage matches no branch, and the params
                // are left with no share type.
                if (shareType.equals("image") && shareImage.length() != 0) {
                    params.setShareType(cn.sharesdk.framework.Platform.SHARE_IMAGE);
                    Log.e("Platform","share--------------------------"+shareImage);
                    params.setImagePath(shareImage);
                } else if (shareType.equals("text") && shareText.length() != 0) {
                    params.setShareType(cn.sharesdk.framework.Platform.SHARE_TEXT);
                    params.setText(shareText);
                } else if (shareType.equals("url") && shareUrl.length() != 0) {
                    params.setShareType(cn.sharesdk.framework.Platform.SHARE_WEBPAGE);
                    params.setText(shareText);
                    params.setTitle(shareTitle);
                    params.setUrl(shareUrl);
                    // A webpage share always uses the bundled app icon as its thumbnail.
                    params.setImageData(BitmapFactory.decodeResource(s_context.getResources(), R.drawable.icon));

                }

                // Only a completed share reports "success" to Lua; an error or a cancel only shows
                // a toast and never calls Lua.
                PlatformActionListener listener = new PlatformActionListener() {
                    @Override
                    public void onComplete(cn.sharesdk.framework.Platform platform, int i, HashMap<String, Object> hashMap) {
                        Log.e("Platform", "分享成功--");
                        Cocos2dxLuaJavaBridge.callLuaFunctionWithString(ShareParams.share_friend_callback, "success");
                    }
                    @Override
                    public void onError(cn.sharesdk.framework.Platform platform, int i, Throwable throwable) {
                        Log.e("Platform", "分享失败--");
                        Toast.makeText(s_context, "分享失败", Toast.LENGTH_SHORT).show();
                    }
                    @Override
                    public void onCancel(cn.sharesdk.framework.Platform platform, int i) {
                        Log.e("Platform", "取消分享--");
                        Toast.makeText(s_context, "取消分享", Toast.LENGTH_SHORT).show();

                    }
                };
                // "weixin_friends" selects WeChat and "weixin_moments" selects Moments; any other
                // value shares nothing and no callback fires.
                if (sharePlatform.equals("weixin_friends")) {
                    cn.sharesdk.framework.Platform weChat = ShareSDK.getPlatform(Wechat.NAME);
                    weChat.setPlatformActionListener(listener);
                    weChat.share(params);
                } else if (sharePlatform.equals("weixin_moments")) {
                    cn.sharesdk.framework.Platform weChat = ShareSDK.getPlatform(WechatMoments.NAME);
                    weChat.setPlatformActionListener(listener);
                    weChat.share(params);
                }
            }
        });
    }



    public static void WeixinShare(String sharePlatform, String shareTitle, String shareImage, String shareText,
                                   String shareUrl, String clipText, String shareType, int shareCallback) throws JSONException {
        // Packs the arguments into the JSON that share parses, so share's key names must match
        // these.
        JSONObject jsTxt = new JSONObject();
        jsTxt.put("sharePlatform",sharePlatform);
        jsTxt.put("shareType",shareType);
        jsTxt.put("shareImage",shareImage);
        jsTxt.put("shareTitle",shareTitle);
        jsTxt.put("shareText",shareText);
        jsTxt.put("shareUrl",shareUrl);
        jsTxt.put("shareCallback",shareCallback);
        // clipText must be non-null; when it is non-empty it is copied, with its toast, before the
        // share starts.
        if(clipText.length()>0) {
            copyToBoard(clipText);
        }
        share(jsTxt.toString());
    }

    //-------Webview---------------------

    public static RelativeLayout m_webLayout;
    /**
     * m_webView lives inside m_webLayout, which sits over the activity content. The screen size is
     * captured once, at build time, and setWebViewRect later uses it.
     */
    public static WebView m_webView;
    /**
     * The last URL that the load-error handler retried.
     */
    private static String m_failedUrl;
    public static int screenwidth, screenheight;

    private static void initEmptyWebView() {
        // The screen size is read only here, so setWebViewRect keeps using the size from init even
        // if the display later changes.
        WindowManager mWindowManager = s_context.getWindowManager();
        screenwidth = mWindowManager.getDefaultDisplay().getWidth();
        screenheight = mWindowManager.getDefaultDisplay().getHeight();
        m_webLayout = new RelativeLayout(s_context);
        RelativeLayout.LayoutParams params = new android.widget.RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.topMargin = 0;
        params.bottomMargin = 0;
        params.leftMargin = 0;
        params.rightMargin = 0;
        // The layout starts invisible and is shown only by the open methods.
        m_webLayout.setVisibility(View.INVISIBLE);
        s_context.addContentView(m_webLayout, params);
        m_webView = new WebView(s_context);
        m_webView.getSettings().setJavaScriptEnabled(true);
        m_webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        m_webView.getSettings().setUseWideViewPort(true);
        m_webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        m_webView.setBackgroundColor(Color.rgb(244, 228, 171));
        m_webView.getSettings().setDisplayZoomControls(false);
        m_webView.getSettings().setAllowFileAccess(true);
        m_webView.getSettings().setBuiltInZoomControls(true);
        m_webView.getSettings().setSupportZoom(true);
        m_webView.getSettings().setLoadWithOverviewMode(true);
        m_webView.getSettings().setAllowFileAccess(true);
        // On API 21 and above, http resources inside https pages are blocked.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            m_webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }
        m_webView.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Reloads the link in this same WebView and returns true, so navigation stays
                // inside the overlay instead of leaving for another app.
                view.loadUrl(url);
                return true;

            }

            @Override
            public void onLoadResource(WebView view, String url) {
                Log.d("webview", "onLoadResouce:" + url);
                // Any resource ending in ".apk" is handed to ACTION_VIEW on the UI thread.
                if (url.endsWith(".apk")) {
                    s_context.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                            s_context.startActivity(intent);
                        }
                    });

                }
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                Log.d("webview", "onReceivedError errorCode:" + errorCode + "desp: " + description
                        + "URL: " + failingUrl);
                // Each failing URL is retried once. If A fails it is reloaded; if A fails again,
                // m_failedUrl already equals A and the handler stops. A failure on a different URL
                // replaces the stored one.
                if (!failingUrl.equals(m_failedUrl)) {
                    m_failedUrl = failingUrl;
                    view.loadUrl(failingUrl);
                }
            }

            @TargetApi(Build.VERSION_CODES.M)
            @Override
            public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
                // Only the status code is logged; this callback exists from API 23.
                super.onReceivedHttpError(view, request, errorResponse);
                Log.d("webview", "onReceivedHttpError_______________" + errorResponse.getStatusCode());
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // The default behaviour cancels the load when the certificate check fails.
                super.onReceivedSslError(view, handler, error);
            }
        });
        m_webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        m_webLayout.addView(m_webView);
    }

    public static void setWebViewRect(int originX, int originY, int width, int height) {
        RelativeLayout.LayoutParams params = new android.widget.RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // Y is counted up from the bottom edge. On a 1920 by 1080 screen, rect (100, 50, 800, 600)
        // gives top 1080 − 50 − 600 = 430, bottom 50, left 100 and right 1920 − 100 − 800 = 1020.
        params.topMargin = screenheight - originY - height;
        params.bottomMargin = originY;
        params.leftMargin = originX;
        params.rightMargin = screenwidth - originX - width;
        m_webView.setLayoutParams(params);
    }

    public static void openWebviewtoPay(final String url, final String referer) {
        // The WebView is built on demand when init has not built it yet.
        if (m_webView == null) {
            initEmptyWebView();
        }
        s_context.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Rect (0, 0, 1, 1) leaves a 1 by 1 area at the bottom-left. On a 1080-tall screen
                // the top margin is 1080 − 0 − 1 = 1079 and the right margin is screenwidth − 1,
                // so the payment page loads out of sight.
                setWebViewRect(0, 0, 1, 1);
                m_webLayout.setVisibility(View.VISIBLE);
                m_webView.loadUrl(url);
                m_webView.scrollTo(0, 0);
                // This client replaces the one from initEmptyWebView for the rest of m_webView's
                // life, so later pages opened with openWebviewWithUrl lose the .apk and retry
                // handling.
                m_webView.setWebViewClient(new WebViewClient() {
                    public boolean shouldOverrideUrlLoading(WebView view, String url) {
                        // Payment-app schemes leave the WebView: the app is launched, or a toast
                        // is shown when it is missing, then the overlay is hidden and true stops
                        // the WebView from loading the URL.
                        if (url.startsWith("weixin:") || url.startsWith("alipays:") || url.startsWith("alipay")) {
                            try {
                                Intent intent = new Intent();
                                intent.setAction(Intent.ACTION_VIEW);
                                intent.setData(Uri.parse(url));
                                s_context.startActivity(intent);
                            } catch (ActivityNotFoundException e) {
                                Toast.makeText(s_context, "请检查是否安装客户端", Toast.LENGTH_LONG).show();
                            }
                            hideWebView();
                            return true;
                        } else {
                            Log.e("Platform", "...loadurl......"+url);
                            // Any other URL is reloaded, with a Referer header when a non-empty
                            // referer was given.
                            if (referer != null && referer.length() != 0) {
                                Log.e("Platform",referer);
                                Map<String, String> extraHeaders = new HashMap<String, String>();
                                extraHeaders.put("Referer", referer);
                                view.loadUrl(url, extraHeaders);
                            } else {
                                view.loadUrl(url);
                            }
                            return false;
                        }
                    }
                });
            }
        });
    }

    /**
     * This method has no null check, so it relies on init having built the WebView.
     */
    public static void openWebviewWithUrl(final String url, final int oriX, final int oriY, final int width, final int height) {
        s_context.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Places the overlay from the bottom-left coordinates before showing it and
                // loading the URL.
                setWebViewRect(oriX, oriY, width, height);
                m_webLayout.setVisibility(View.VISIBLE);
                m_webView.loadUrl(url);
                m_webView.scrollTo(0, 0);
            }

        });
    }

    public static void hideWebView() {
        // Only hides the overlay; the loaded page and the current WebViewClient stay in place.
        m_webLayout.setVisibility(View.INVISIBLE);
    }

    public static void setClientWechatId( String wechatId)
    {
        // The id is only logged and is not stored anywhere.
        Log.e("Platform","初始化WX id:"+wechatId);
    }
    public static void setClientQQId(String qqId)
    {
        Log.e("Platform","初始化QQ id:"+qqId);
    }
}
