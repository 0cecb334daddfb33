// Stand-in for ShareSDK's WeChat friends platform: its name, under which its dev info is registered.
package cn.sharesdk.wechat.friends;

public class Wechat {
    public static final String NAME = "Wechat";
}
