/*
 * Registers one push receiver whose callbacks only log what arrives: message content, the tag
 * array or the alias. Nothing is stored or passed on to the game.
 */
package demo.sys.setting;

import android.content.Context;
import android.util.Log;

import com.mob.pushsdk.MobPush;
import com.mob.pushsdk.MobPushCustomMessage;
import com.mob.pushsdk.MobPushNotifyMessage;
import com.mob.pushsdk.MobPushReceiver;

import java.util.Arrays;

public class PushSetting {
    private static final String TAG = "PushSetting";

    public void Init() {
        addPushReceiver();
    }

    private void addPushReceiver() {
        // The receiver is anonymous and no reference to it is kept, so this class has no way to
        // remove it later.
        MobPush.addPushReceiver(new MobPushReceiver() {
            @Override
            public void onCustomMessageReceive(Context context, MobPushCustomMessage mobPushCustomMessage) {
                Log.d(TAG, "接收自定义消息" + mobPushCustomMessage.getContent());
            }

            @Override
            public void onNotifyMessageReceive(Context context, MobPushNotifyMessage mobPushNotifyMessage) {
                Log.d(TAG, "接收通知消息" + mobPushNotifyMessage.getContent());

            }

            @Override
            public void onNotifyMessageOpenedReceive(Context context, MobPushNotifyMessage mobPushNotifyMessage) {
                Log.d(TAG, "接收通知消息被点击事件" + mobPushNotifyMessage.getContent());
            }

            @Override
            public void onTagsCallback(Context context, String[] strings, int i, int i1) {
                // The two int arguments are not logged; only the tag array is printed.
                Log.d(TAG, "接收tags的增改删查操作" + Arrays.toString(strings));
            }

            @Override
            public void onAliasCallback(Context context, String s, int i, int i1) {
                // As with tags, only the alias string is logged.
                Log.d(TAG, "接收alias的增改删查操作" + s);
            }
        });
    }
}
