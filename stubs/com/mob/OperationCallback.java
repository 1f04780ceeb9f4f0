// Stand-in for the MobTech SDK (MobSDK and MobPush): no push service; callbacks are posted to the
// main looper.
package com.mob;

public abstract class OperationCallback<T> {
    public abstract void onComplete(T data);

    public abstract void onFailure(Throwable error);
}
