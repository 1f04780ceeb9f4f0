/*
 * Sends fire-and-forget HTTP GET reports through OkHttpUtils. Each call builds a query from
 * PackageConfig.gameId, the open id stored by the native SDK and the caller's values, then hands
 * it to execute with a StringCallback that only logs the outcome. Callers therefore get no success
 * or failure signal, and nothing is retried. The three reportEvent overloads share one endpoint
 * and differ only in whether param1 and param2 are added. reportTransformActive uses a second
 * endpoint and adds device identifiers that Utils reads through MainActivity.Inst.
 */
package demo.mpsdk;

import android.util.Log;

import com.qmo.game.mpsdk.utils.MpsdkNativeUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import demo.MainActivity;
import demo.PackageConfig;
import demo.utils.Utils;

import okhttp3.Call;

public class ReportUtil {
    private static final String TAG = "ReportUtil";
    /**
     * Endpoint shared by every reportEvent overload.
     */
    private static final String BaseUrl = "https://log.example/MiniGameLog/log/event.action";
    /**
     * Endpoint used only by reportTransformActive.
     */
    private static final String TransformUrl = "https://transform.example/up/index";

    //reportEvent接口支持最多两个可选参数
    public static void reportEvent(final String eventid) {
        // Example: reportEvent(ReportDef.REPORT_MPSDKCOMPLETE) sends gameid, userid and eventid
        // -2005, with no param1 or param2 keys.
        OkHttpUtils
                .get()
                .url(BaseUrl)
                .addParams("gameid", PackageConfig.gameId)
                .addParams("userid", MpsdkNativeUtils.getLocalOpenId())
                .addParams("eventid", eventid)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // The event is dropped after this log line.
                        Log.d(TAG, "上报失败:" + e.getMessage());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.d(TAG, "reportEvent eventid:" + eventid + ", response" + response);
                    }
                });
    }

    /**
     * UpdateSetting uses this form to send REPORT_FORCEUPDATE with a stage string such as 1 or 7
     * as param1.
     */
    public static void reportEvent(final String eventid, final String param1) {
        OkHttpUtils
                .get()
                .url(BaseUrl)
                .addParams("gameid", PackageConfig.gameId)
                .addParams("userid", MpsdkNativeUtils.getLocalOpenId())
                .addParams("eventid", eventid)
                .addParams("param1", param1)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.d(TAG, "上报失败:" + e.getMessage());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.d(TAG, "reportEvent eventid:" + eventid + ", param1:" + param1 + ", response:" + response);
                    }
                });
    }

    /**
     * PermissionsSetting uses this form, sending a permission name as param1 and 1 for granted or
     * 0 otherwise as param2.
     */
    public static void reportEvent(final String eventid, final String param1, final String param2) {
        OkHttpUtils
                .get()
                .url(BaseUrl)
                .addParams("gameid", PackageConfig.gameId)
                .addParams("userid", MpsdkNativeUtils.getLocalOpenId())
                .addParams("eventid", eventid)
                .addParams("param1", param1)
                .addParams("param2", param2)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.d(TAG, "上报失败:" + e.getMessage());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.d(TAG, "reportEvent eventid:" + eventid + ", param1:" + param1 + ", param2:" + param2 + ", response:" + response);
                    }
                });
    }

    /**
     * Sends device identifiers from MainActivity.Inst, so that activity must exist before this is
     * called.
     */
    public static void reportTransformActive(final String type){
        // Unlike reportEvent, the user id goes out under the key openid, and IMEI, MAC and Android
        // id values from Utils are added; type is sent unchanged.
        OkHttpUtils
                .get()
                .url(TransformUrl)
                .addParams("imei", Utils.getIMEI(MainActivity.Inst))
                .addParams("mac", Utils.getMac(MainActivity.Inst))
                .addParams("androidid", Utils.getAndroidId(MainActivity.Inst))
                .addParams("gameid", PackageConfig.gameId)
                .addParams("openid", MpsdkNativeUtils.getLocalOpenId())
                .addParams("type",type)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Logs the whole exception rather than just its message, unlike the
                        // reportEvent callbacks.
                        Log.d(TAG,e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.d(TAG,response);
                    }
                });
    }
}
