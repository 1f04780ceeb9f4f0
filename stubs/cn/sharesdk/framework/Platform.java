// Stand-in for ShareSDK (MobTech sign-in and sharing): no sign-in service; callbacks are posted to
// the main looper.
// A platform is usable when its app is installed; sign-in completes with the platform's user
// data, and a share completes when it carries a title or text.
package cn.sharesdk.framework;

import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.mob.MobSDK;

import java.util.HashMap;

public class Platform {
    public static final int ACTION_USER_INFOR = 8;
    public static final int ACTION_SHARE = 9;
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private final String mName;
    private final String mAppPackage;
    private final PlatformDb mDb = new PlatformDb();
    private PlatformActionListener mListener;

    protected Platform(String name, String appPackage) {
        mName = name;
        mAppPackage = appPackage;
    }

    public static class ShareParams {
        String title;
        String text;

        public void setTitle(String title) { this.title = title; }
        public void setText(String text) { this.text = text; }
        /**
         * The title URL, link, image, address and share type are dropped in this stub, whereas
         * ShareSDK's ShareParams keeps them for the share.
         */
        public void setTitleUrl(String url) { }
        public void setUrl(String url) { }
        public void setImageUrl(String url) { }
        public void setAddress(String address) { }
        public void setShareType(int type) { }
    }

    public String getName() { return mName; }

    public PlatformDb getDb() { return mDb; }

    public void setPlatformActionListener(PlatformActionListener listener) { mListener = listener; }

    public void SSOSetting(boolean disable) { }

    public boolean isClientValid() {
        try {
            MobSDK.getContext().getPackageManager().getPackageInfo(mAppPackage, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public void showUser(String account) {
        HashMap<String, Object> user = new HashMap<>();
        user.put("userId", mDb.getUserId());
        user.put("platform", mName);
        MAIN.post(() -> mListener.onComplete(this, ACTION_USER_INFOR, user));
    }

    public void share(ShareParams params) {
        MAIN.post(() -> {
            if (TextUtils.isEmpty(params.title) && TextUtils.isEmpty(params.text)) {
                mListener.onError(this, ACTION_SHARE, new IllegalArgumentException("nothing to share"));
            } else {
                mListener.onComplete(this, ACTION_SHARE, new HashMap<>());
            }
        });
    }

    @Override
    public String toString() {
        return mName;
    }
}
