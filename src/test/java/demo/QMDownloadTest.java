/*
 * Drives the QM express ad from the script call to the click against a local HttpServer, and
 * checks the outcome through toasts, script calls, the saved file and the recorded reports.
 * clickAd shows the ad through JSBridge.showExpress with the game's appid and download URL, then
 * clicks R.id.cl_ad. What follows depends on the package: an installed game is launched, otherwise
 * its APK is fetched into the files directory as <appid>.apk. A successful download is expected to
 * report -2301 and -2302 with the package as param2, a failed one -2303.
 */
package demo;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;

import com.qm.dtsf.R;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;

public class QMDownloadTest extends GameTest {
    /**
     * Static so the count carries over between test instances, giving each ad a new id: qm1, qm2
     * and so on.
     */
    private static int sRun;
    private HttpServer server;

    @After
    public void stopServer() {
        if (server != null) server.stop(0);
    }

    /** Shows the QM ad for a game, as the script does, and clicks it. */
    private String clickAd(String appid, String url) {
        start();
        recordReports();
        String id = "qm" + (++sRun);
        // The download_url value has a space on each side, and the tests still expect the request
        // to reach the server.
        JSBridge.showExpress("qm", id, 0, "{\"banner\":\"\",\"appid\":\"" + appid + "\",\"download_url\":\" " + url + " \",\"title\":\"G\"}");
        // Runs what showExpress queued on the main looper before the ad view is looked up and
        // clicked.
        idle();
        activity.findViewById(R.id.cl_ad).performClick();
        return id;
    }

    @Test
    public void clickDownloadsTheGameWithReports() throws Exception {
        byte[] apk = new byte[50000];
        // The index cast to byte repeats every 256 bytes, so a chunk written at the wrong offset
        // fails the array comparison.
        for (int i = 0; i < apk.length; i++) apk[i] = (byte) i;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        CountDownLatch secondClick = new CountDownLatch(1);
        server.createContext("/g.apk", ex -> {
            ex.sendResponseHeaders(200, apk.length);
            try (OutputStream o = ex.getResponseBody()) {
                o.write(apk, 0, 20000);
                o.flush();
                // Holds the download at 20000 of 50000 bytes until the second click is done, or
                // five seconds at most, then sends the rest either way.
                secondClick.await(5, TimeUnit.SECONDS);
                o.write(apk, 20000, apk.length - 20000);
            } catch (InterruptedException e) {
                throw new IOException(e);
            }
        });
        server.start();
        String id = clickAd("com.example.game", "http://127.0.0.1:" + server.getAddress().getPort() + "/g.apk");
        assertEquals("开始下载~", ShadowToast.getTextOfLatestToast());
        assertTrue(js().contains("hw_jsbridge_showexpressback_" + id + "('click')"));
        File file = new File(activity.getFilesDir(), "com.example.game.apk");
        // A non-empty file shows that the first chunk arrived, so the second click lands while the
        // download is still running.
        waitFor(() -> file.length() > 0);
        Thread.sleep(100);
        idle();
        activity.findViewById(R.id.cl_ad).performClick();
        assertEquals("正在下载中哦~", ShadowToast.getTextOfLatestToast());
        secondClick.countDown();

        waitFor(() -> reportsOf("-2302").size() == 1);
        // One -2301 after two clicks shows that the second click started no new download.
        assertEquals(1, reportsOf("-2301").size());
        assertEquals("com.example.game", reportsOf("-2302").get(0).queryParameter("param2"));
        assertArrayEquals(apk, Files.readAllBytes(file.toPath()));
        assertEquals(0, reportsOf("-2303").size());
    }

    @Test
    public void failedDownloadIsReported() throws Exception {
        // With no context created, the server answers 404 for every path, so the download fails.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.start();
        clickAd("com.example.game", "http://127.0.0.1:" + server.getAddress().getPort() + "/missing.apk");
        waitFor(() -> reportsOf("-2303").size() == 1);
        assertEquals(1, reportsOf("-2303").size());
        assertEquals(0, reportsOf("-2302").size());
    }

    @Test
    public void downloadBrokenOffCanBeStartedAgain() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/g.apk", ex -> {
            ex.sendResponseHeaders(200, 50000);
            ex.getResponseBody().write(new byte[20000]);
            ex.getResponseBody().flush();
            ex.close(); // cut off before the end
        });
        server.start();
        clickAd("com.example.game", "http://127.0.0.1:" + server.getAddress().getPort() + "/g.apk");
        waitFor(() -> reportsOf("-2303").size() == 1);
        // Once the failure is reported, a new click shows the start toast again, so the broken
        // download no longer counts as running.
        activity.findViewById(R.id.cl_ad).performClick();
        assertEquals("开始下载~", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void clickOpensAnInstalledGame() throws Exception {
        PackageInfo game = new PackageInfo();
        game.packageName = "com.example.installed";
        ShadowPackageManager pm = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        pm.installPackage(game);
        ComponentName main = new ComponentName(game.packageName, game.packageName + ".Main");
        pm.addActivityIfNotPresent(main);
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        // The MAIN/LAUNCHER filter gives the installed package an entry activity that a launch
        // intent can resolve.
        pm.addIntentFilterForActivity(main, launcher);
        clickAd(game.packageName, "http://127.0.0.1:9/unused.apk");
        Intent started = shadowOf(activity).getNextStartedActivity();
        // Skips activities started earlier, such as the permission requests from start(), until
        // one targets the game by package or by component.
        while (started != null && !game.packageName.equals(started.getPackage())
                && (started.getComponent() == null || !game.packageName.equals(started.getComponent().getPackageName()))) {
            started = shadowOf(activity).getNextStartedActivity();
        }
        assertTrue(started != null);
        assertEquals(0, reportsOf("-2301").size());
    }
}
