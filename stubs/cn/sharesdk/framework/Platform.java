// Stand-in for ShareSDK's Platform (sharing goes through the platforms' apps and remote services, which
// are not here): share() keeps the parameters it was last handed (getLastShare) and reports an error to the
// listener on the main thread.
package cn.sharesdk.framework;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

public class Platform {
    private static final int ACTION_SHARE = 1;

    public static class ShareParams {
        private String title;
        private String url;
        private int shareType;

        public void setTitle(String title) {
            this.title = title;
        }

        public String getTitle() {
            return title;
        }

        public void setText(String text) {
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getUrl() {
            return url;
        }

        public void setImageData(Bitmap imageData) {
        }

        public void setShareType(int shareType) {
            this.shareType = shareType;
        }

        public int getShareType() {
            return shareType;
        }
    }

    private final String name;
    private PlatformActionListener listener;
    private ShareParams lastShare;

    Platform(String name) {
        this.name = name;
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    public ShareParams getLastShare() {
        return lastShare;
    }

    public void share(ShareParams params) {
        lastShare = params;
        final PlatformActionListener l = listener;
        if (l == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                l.onError(Platform.this, ACTION_SHARE,
                        new UnsupportedOperationException(name + " sharing is not available on this device"));
            }
        });
    }
}
