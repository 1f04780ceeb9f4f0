/*
 * Checks the services around the game: MpsdkMgr event reports, ShareSDK login and share, and the
 * one-key share dialog. Each is judged by the recorded request URLs, toasts, logs or the script
 * calls that js() returns. Reports go through the recording client, so their query parameters can
 * be compared one by one. Login and share answers arrive on the main looper and are read after
 * idle().
 */
package demo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageInfo;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qq.QQ;

import com.zhy.http.okhttp.OkHttpUtils;

import demo.mob.LoginByMob;
import demo.mpsdk.MpsdkMgr;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

public class ServicesTest extends GameTest {
    @Test
    public void reportsSendExactlyTheGivenParams() throws Exception {
        start();
        recordReports();
        MpsdkMgr.reportEvent("-1");
        MpsdkMgr.reportEvent("-2", "a");
        MpsdkMgr.reportEvent("-3", "a", "b c");
        MpsdkMgr.reportTransformActive("act");
        waitFor(() -> reports.size() >= 4);
        // queryParameterNames keeps URL order, so an event with no params must carry exactly
        // gameid, userid and eventid in that order; each given param adds one, giving 4 for -2 and
        // 5 for -3.
        assertEquals(Arrays.asList("gameid", "userid", "eventid"), new ArrayList<>(reportsOf("-1").get(0).queryParameterNames()));
        HttpUrl three = reportsOf("-3").get(0);
        assertEquals(5, three.querySize());
        // The space survives the round trip: the decoded param2 is still b c.
        assertEquals("b c", three.queryParameter("param2"));
        assertEquals(PackageConfig.gameId, three.queryParameter("gameid"));
        assertEquals(4, reportsOf("-2").get(0).querySize());
        HttpUrl active = null;
        // Only the transform report is expected to carry a type parameter; it has six in all.
        for (HttpUrl u : reports) if (u.queryParameter("type") != null) active = u;
        assertEquals("act", active.queryParameter("type"));
        assertEquals(6, active.querySize());
    }

    @Test
    public void failedReportIsOnlyLogged() throws Exception {
        start();
        OkHttpUtils.initClient(new OkHttpClient.Builder().addInterceptor(chain -> {
            throw new IOException("down");
        }).build());
        MpsdkMgr.reportEvent("-1");
        waitFor(() -> ShadowLog.getLogsForTag("ReportUtil").toString().contains("down"));
        // The failing request leaves a ReportUtil log line that ends in the IOException message.
        assertTrue(ShadowLog.getLogsForTag("ReportUtil").toString().contains("上报失败:down"));
    }

    @Test
    public void loginWithoutClientToastsAndReportsError() throws Exception {
        start();
        recordReports();
        JSBridge.login("wx");
        idle();
        assertEquals("微信未安装,请先安装微信", ShadowToast.getTextOfLatestToast());
        waitFor(() -> reportsOf("-2103").size() == 1);
        // Without WeChat installed, login shows a toast, reports -2103 with param2 0 and makes no
        // script call.
        assertEquals("0", reportsOf("-2103").get(0).queryParameter("param2"));
        assertTrue(js().isEmpty());
    }

    @Test
    public void qqLoginCompletesWithOpenid() {
        start();
        PackageInfo qq = new PackageInfo();
        qq.packageName = "com.tencent.mobileqq";
        shadowOf(activity.getPackageManager()).installPackage(qq);
        JSBridge.login("qq");
        JSBridge.login("weibo");
        idle();
        List<String> calls = js();
        // Two logins give a single script call, the QQ one, whose openid must equal the user id in
        // QQ's PlatformDb.
        assertEquals(1, calls.size());
        String openid = ShareSDK.getPlatform(QQ.NAME).getDb().getUserId();
        assertTrue(calls.get(0), calls.get(0).startsWith("hw_jsbridge_logincomplete('{")
                && calls.get(0).contains("\"openid\":\"" + openid + "\""));
    }

    @Test
    public void loginJsonIsEscapedForTheQuotedScriptString() {
        start();
        HashMap<String, Object> user = new HashMap<>();
        user.put("nickname", "it's a\\b");
        new LoginByMob().onComplete(ShareSDK.getPlatform("Wechat"), 8, user);
        // nickname it's a\b: JSON escapes the backslash to two, then the single-quoted script
        // string doubles each backslash again and escapes the quote, giving it\'s a\\\\b.
        assertEquals("hw_jsbridge_logincomplete('{\"nickname\":\"it\\'s a\\\\\\\\b\"}')", js().get(0));
    }

    @Test
    public void sharesAnswerTheScript() {
        start();
        String info = "{\"title\":\"t\",\"text\":\"x\",\"url\":\"https://example.com\",\"imageUrl\":\"\"}";
        for (String pf : new String[]{"wx", "pyq", "qq", "qqkj", "weibo"}) {
            JSBridge.share(pf, info);
        }
        JSBridge.share("wx", "{}");
        idle();
        // Six shares give five script calls: four completes and then one error, which still passes
        // complete as its argument.
        assertEquals(Arrays.asList("hw_jsbridge_sharecomplete('complete')", "hw_jsbridge_sharecomplete('complete')",
                "hw_jsbridge_sharecomplete('complete')", "hw_jsbridge_sharecomplete('complete')",
                "hw_jsbridge_shareerror('complete')"), js());
    }

    @Test
    public void onekeyShareOffersThePlatforms() {
        start();
        JSBridge.onekeyShare("t", "https://example.com", "x", "");
        idle();
        ShadowAlertDialog dialog = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
        assertEquals(4, dialog.getItems().length);
        // Item 2 of Wechat, WechatMoments, QQ and QZone is QQ, so the log names QQ with the shared
        // URL.
        dialog.clickOnItem(2);
        idle();
        assertTrue(ShadowLog.getLogsForTag("OnekeyShare").toString().contains("shared to QQ: https://example.com"));
    }
}
