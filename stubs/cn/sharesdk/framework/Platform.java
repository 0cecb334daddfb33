// Stand-in for ShareSDK's share platform, which hands a share to the platform's app:
// it completes when the platform has an AppId and the params carry what their share type needs, else fails.
package cn.sharesdk.framework;

import android.graphics.Bitmap;
import android.util.Log;

import java.util.HashMap;

public class Platform {
    public static final int SHARE_TEXT = 1;
    public static final int SHARE_IMAGE = 2;
    public static final int SHARE_WEBPAGE = 4;
    private static final int ACTION_SHARE = 9;

    public static class ShareParams {
        private int shareType;
        private String imagePath, text, title, url;
        private Bitmap imageData;

        public void setShareType(int shareType) {
            this.shareType = shareType;
        }

        public void setImagePath(String imagePath) {
            this.imagePath = imagePath;
        }

        public void setText(String text) {
            this.text = text;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public void setImageData(Bitmap imageData) {
            this.imageData = imageData;
        }
    }

    private final String name;
    private final HashMap<String, Object> devInfo;
    private PlatformActionListener listener;

    Platform(String name, HashMap<String, Object> devInfo) {
        this.name = name;
        this.devInfo = devInfo;
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    /**
     * This stub decides at once, from the AppId and the content its type needs, and calls the
     * listener before returning on the same thread. ShareSDK instead hands the share to the
     * platform's app and reports back later.
     */
    public void share(ShareParams sp) {
        Object appId = devInfo == null ? null : devInfo.get("AppId");
        String content = sp.shareType == SHARE_IMAGE ? sp.imagePath
                : sp.shareType == SHARE_TEXT ? sp.text
                : sp.shareType == SHARE_WEBPAGE ? sp.url : null;
        Log.i("ShareSDK", name + " share type " + sp.shareType + ": " + content + ", title " + sp.title
                + ", text " + sp.text + ", image data " + (sp.imageData != null));
        if (appId == null || appId.toString().isEmpty() || content == null || content.isEmpty()) {
            listener.onError(this, ACTION_SHARE, new IllegalArgumentException(name + ": no AppId or nothing to share"));
        } else {
            listener.onComplete(this, ACTION_SHARE, new HashMap<String, Object>());
        }
    }
}
