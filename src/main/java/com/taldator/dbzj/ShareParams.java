/*
 * Holds values shared with Platform: callback codes returned to Lua, the push token, the battery
 * text, the WeChat and QQ ids, and per-instance share fields with getters and setters. The token,
 * battery and channel setters on an instance write static fields, so every instance sees the same
 * values.
 */
package com.taldator.dbzj;

import android.content.Context;
import android.graphics.Bitmap;

public class ShareParams  {

    public static int callback_code;
    public static String code;
    public Context context;
    public int share_type;
    public String title;
    public String image;
    public String shareText;
    public String shareUrl;
    public Bitmap icon_data;
    public static int XG_register_callback_code;
    public static int share_friend_callback;
    public static int channel_pay_callback;
    public static int channel_login_callback;
    public static int channel_out_callback;
    /**
     * Starts as "", so Platform.getPushTokenId returns "" before any push registration succeeds.
     */
    public static String token_id = "";
    public static int aplipay_share_friend_callback;
    public static int callback_accesstoken;
    public static int callback_openid;
    public static String pushParameter = "";
    /**
     * Platform.getUriParameter reads this value and then clears it.
     */
    public static String urlParameter = "";

    public static String QQ_ID = "";
    public static String APP_ID = "YOUR_WECHAT_APP_ID";
    public static String Alipay_APP_ID = "";
    /**
     * Platform.init_share replaces this value only when it equals the marker "=wx_appsecret=".
     */
    public static String WX_AppSecret = "YOUR_WECHAT_APP_SECRET";

    public static int callback_event;

    public static String batteryPer = "";

    public static String channel_uuid_info = "";

    public static int app_pay_callback;
    public static int XG_register_callback;


    public ShareParams() {

    }

    public void setImageArray() {
    }

    /**
     * Written by setPlatform and read by getPlatform.
     */
    public int mTargetScene;


    public ShareParams(Context context) {
        this.context = context;
    }


    public void setShareType(int share_type) {
        this.share_type = share_type;
    }

    public int getShareType(){
        return share_type;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle(){
        return title;
    }

    public void setImageData(Bitmap data){
        icon_data = data;
    }

    public Bitmap getImageData(){
        return icon_data;
    }

    public void setText(String shareText) {
        this.shareText = shareText;
    }

    public String getText(){
        return shareText;
    }

    public void setUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public String getUrl(){
        return shareUrl;
    }

    public int callback;

    public void setPlatform( int targetScene)
    {
        mTargetScene = targetScene;
    }
    public int getPlatform(){
        return mTargetScene;
    }

    public void setToken_id( String tokenId)
    {
        // Writes the static field, so the token set through any instance is the one returned by
        // Platform.getPushTokenId.
        token_id = tokenId;
    }

    public String getToken_id(){
        return token_id;
    }
    public void setBatteryPercent( String batteryPercent)
    {
        // Writes the static field, so Platform.getBatteryPer sees the value whichever instance set
        // it.
        batteryPer = batteryPercent;
    }
    public String getBatteryPercent(){
        return batteryPer;
    }
    public void setChannelUUIDInfo( String channelUUIDInfo)
    {
        channel_uuid_info = channelUUIDInfo;
    }
    public String getChannelUUIDInfo(){
        return channel_uuid_info;
    }
}
