/*
 * Covers MainActivity's start-up and life cycle. It checks the engine view loaded with
 * PackageConfig.hotUrl under the splash dialog, the offline question and its two answers, and
 * pause and resume reaching the script once gameReady has hidden the splash. It also checks the
 * hidden navigation bar and per-permission reports for request code 999. Offline runs clear the
 * active network before start() and restore it from the saved NetworkInfo.
 */
package demo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.qm.dtsf.R;
import com.qmo.game.mpsdk.utils.MpsdkNativeUtils;

import demo.view.ViewMgr;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.HttpUrl;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

public class StartTest extends GameTest {
    @Test
    public void startRunsEngineWithGameUrlUnderSplash() {
        start();
        FrameLayout game = activity.findViewById(R.id.game_container);
        // The first child of game_container is a TextView whose text is the URL the engine was
        // given.
        assertEquals(PackageConfig.hotUrl, ((TextView) game.getChildAt(0)).getText().toString());
        assertTrue(ViewMgr.getInst().getSplashDialog().isShowing());
        // Start-up is expected to ask for permissions with request code 999, the same code whose
        // results are reported below.
        assertEquals(999, shadowOf(activity).getLastRequestedPermission().requestCode);
        String push = ShadowLog.getLogsForTag("PushSetting").toString();
        assertTrue(push, push.contains("alias的增改删查操作" + MpsdkNativeUtils.getLocalOpenId()) && push.contains("test2"));
    }

    private ConnectivityManager cm;
    /**
     * The network info from before the test, put back later to bring the device online again.
     */
    private NetworkInfo online;

    private AlertDialog startOffline() {
        cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        online = cm.getActiveNetworkInfo();
        // Cleared before start() so the activity finds no network when it is created and asks the
        // question instead of adding the game view.
        shadowOf(cm).setActiveNetworkInfo(null);
        start();
        assertNull(activity.findViewById(R.id.game_container));
        return (AlertDialog) ShadowAlertDialog.getLatestDialog();
    }

    @Test
    public void offlineYesOpensSettingsAndRetriesOnReturn() {
        AlertDialog dialog = startOffline();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        Intent next;
        do {
            next = shadowOf(activity).getNextStartedActivity(); // past the permission requests
        } while (next != null && !Settings.ACTION_WIRELESS_SETTINGS.equals(next.getAction()));
        assertNotNull(next);

        shadowOf(cm).setActiveNetworkInfo(online);
        // Coming back from settings is played as pause then resume; with the network back, the
        // game view is expected to be added.
        controller.pause().resume();
        idle();
        assertNotNull(activity.findViewById(R.id.game_container));
    }

    @Test
    public void offlineNoClosesTheActivity() {
        AlertDialog dialog = startOffline();
        dialog.onBackPressed(); // Back does not get past the question
        assertTrue(dialog.isShowing());
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void pauseAndResumeReachEngineAndScriptOnlyAfterGameReady() {
        start();
        controller.pause().resume();
        assertFalse(js().contains("hw_jsbridge_onpause()"));

        JSBridge.gameReady();
        idle();
        assertFalse(ViewMgr.getInst().getSplashDialog().isShowing());
        controller.pause().resume();
        assertTrue(js().contains("hw_jsbridge_onpause()"));
        assertTrue(js().contains("hw_jsbridge_onresume()"));
        // The full teardown must reach the engine, which shows as onDestroy in the GameEngine log.
        controller.pause().stop().destroy();
        assertTrue(ShadowLog.getLogsForTag("GameEngine").toString().contains("onDestroy"));
    }

    @Test
    public void focusHidesNavigationBar() {
        start();
        View decor = activity.getWindow().getDecorView();
        // Cleared first, so the flag seen afterwards was set by the focus change and not left
        // over.
        decor.setSystemUiVisibility(0);
        activity.onWindowFocusChanged(false);
        assertEquals(0, decor.getSystemUiVisibility() & View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        activity.onWindowFocusChanged(true);
        assertTrue((decor.getSystemUiVisibility() & View.SYSTEM_UI_FLAG_HIDE_NAVIGATION) != 0);
    }

    @Test
    public void permissionResultsOf999ReportOneEventEach() throws Exception {
        start();
        recordReports();
        String[] perms = {"android.permission.READ_PHONE_STATE", "android.permission.WRITE_EXTERNAL_STORAGE"};
        // Results for code 1 must be ignored: only the two 999 results may produce -2006 reports.
        activity.onRequestPermissionsResult(1, perms, new int[]{0, 0});
        activity.onRequestPermissionsResult(999, perms, new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED});
        waitFor(() -> reports.size() >= 2);
        // Waits a little longer so that an extra report would be caught by the exact count of two.
        Thread.sleep(100);
        List<HttpUrl> sent = reportsOf("-2006");
        assertEquals(2, sent.size());
        Map<String, String> results = new HashMap<>();
        for (HttpUrl u : sent) results.put(u.queryParameter("param1"), u.queryParameter("param2"));
        // GRANTED (0) reports param2 1 and DENIED (-1) reports 0, keyed by the permission name in
        // param1.
        assertEquals("1", results.get(perms[0]));
        assertEquals("0", results.get(perms[1]));
    }
}
