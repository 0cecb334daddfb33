// Stand-in for ShareSDK, whose share platforms need their apps and servers:
// keeps each platform's dev info and gives the platform of a name with it.
package cn.sharesdk.framework;

import android.util.Log;

import java.util.HashMap;

public class ShareSDK {
    private static final HashMap<String, HashMap<String, Object>> devInfos = new HashMap<>();

    public static void setPlatformDevInfo(String name, HashMap<String, Object> devInfo) {
        Log.i("ShareSDK", name + " dev info " + devInfo);
        devInfos.put(name, devInfo);
    }

    public static Platform getPlatform(String name) {
        return new Platform(name, devInfos.get(name));
    }
}
