// Stand-in for the MobTech SDK (MobSDK and MobPush): no push service; callbacks are posted to the
// main looper.
// Alias and tags are kept here and answered through every registered receiver.
package com.mob.pushsdk;

import android.os.Handler;
import android.os.Looper;

import com.mob.MobSDK;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class MobPush {
    private static final int OP_SET = 0;
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static final List<MobPushReceiver> sReceivers = new ArrayList<>();
    private static final Set<String> sTags = new LinkedHashSet<>();

    public static void addPushReceiver(MobPushReceiver receiver) {
        sReceivers.add(receiver);
    }

    public static void setAlias(String alias) {
        MAIN.post(() -> {
            for (MobPushReceiver r : sReceivers) {
                r.onAliasCallback(MobSDK.getContext(), alias, OP_SET, 0);
            }
        });
    }

    public static void addTags(String[] tags) {
        MAIN.post(() -> {
            for (String t : tags) {
                sTags.add(t);
            }
            String[] all = sTags.toArray(new String[0]);
            for (MobPushReceiver r : sReceivers) {
                r.onTagsCallback(MobSDK.getContext(), all, OP_SET, 0);
            }
        });
    }
}
