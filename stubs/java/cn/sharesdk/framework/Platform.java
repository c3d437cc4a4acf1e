// Stand-in for ShareSDK: a share / sign-in platform (WeChat, Moments, QQ, QZone, Weibo, SMS). These
// are outside services: nothing is shared and nobody signs in. A share is answered as cancelled (the
// platform keeps what it was asked to share, which its client would show: see getSharedForTest); a
// sign-in (showUser) as cancelled too, unless a test set a signed-in user with setUserForTest. The
// platform's client counts as installed, so the app's flows go on to ask. Callbacks come on the
// main thread.
package cn.sharesdk.framework;

import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

public class Platform {
    public static final int SHARE_WEBPAGE = 4;
    public static final int ACTION_USER_INFOR = 8;
    public static final int ACTION_SHARE = 9;

    private static volatile Map<String, Object> testUser;

    private final String name;
    private PlatformActionListener listener;
    private boolean authorized;
    private volatile ShareParams shared;

    public Platform(String name) {
        this.name = name;
    }

    /**
     * Test hook: the user that a sign-in on any platform returns (the fields WeChat gives: openid,
     * unionid, nickname, sex...); null (the default) makes every sign-in cancelled.
     */
    public static void setUserForTest(Map<String, Object> user) {
        testUser = user;
    }

    public String getName() {
        return name;
    }

    public boolean isClientValid() {
        return true;
    }

    public boolean isAuthValid() {
        return authorized;
    }

    public void removeAccount(boolean removeCookie) {
        authorized = false;
    }

    public void SSOSetting(boolean disabled) {
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    public void share(ShareParams params) {
        shared = params;
        answer(ACTION_SHARE, null);
    }

    /** Test hook: what the last share on this platform asked to share, or null. */
    public ShareParams getSharedForTest() {
        return shared;
    }

    public void showUser(String account) {
        Map<String, Object> user = testUser;
        authorized = user != null;
        answer(ACTION_USER_INFOR, user == null ? null : new HashMap<>(user));
    }

    private void answer(final int action, final HashMap<String, Object> result) {
        final PlatformActionListener target = listener;
        if (target == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (result == null) {
                    target.onCancel(Platform.this, action);
                } else {
                    target.onComplete(Platform.this, action, result);
                }
            }
        });
    }

    /** What to share: the picture's address and the link are kept (the rest is not). */
    public static class ShareParams {
        private String imageUrl, url;

        public void setShareType(int shareType) {
        }

        public void setTitle(String title) {
        }

        public void setText(String text) {
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public String getUrl() {
            return url;
        }
    }
}
