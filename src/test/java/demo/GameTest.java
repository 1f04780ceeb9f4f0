/*
 * Base for the Robolectric tests: start() sets up MainActivity and drains the main looper,
 * recordReports() installs an OkHttp client that answers locally and keeps every requested URL,
 * and reportsOf(), js() and waitFor() read or wait for what the app sent. Callbacks posted to the
 * main looper run when idle() drains it, which waitFor() does on each round while it polls.
 */
package demo;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;

import layaair.game.browser.ConchJNI;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

/** Starts MainActivity as the launcher does and reads what the game and the report server got. */
@RunWith(RobolectricTestRunner.class)
public abstract class GameTest {
    protected ActivityController<MainActivity> controller;
    protected MainActivity activity;
    /**
     * Synchronized because the interceptor adds URLs from OkHttp's call threads while tests read
     * from their own thread; iterating still needs the list's own lock, which reportsOf takes.
     */
    protected final List<HttpUrl> reports = Collections.synchronizedList(new ArrayList<>());

    protected MainActivity start() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        idle();
        return activity;
    }

    /** Answers every report with 200 and keeps its URL. */
    protected void recordReports() {
        // The interceptor never calls chain.proceed, so no request leaves the process and each
        // report gets a 200 with body ok.
        OkHttpUtils.initClient(new OkHttpClient.Builder().addInterceptor(chain -> {
            reports.add(chain.request().url());
            return new Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(200).message("OK")
                    .body(ResponseBody.create(MediaType.get("text/plain"), "ok")).build();
        }).build());
    }

    protected List<HttpUrl> reportsOf(String eventid) {
        List<HttpUrl> out = new ArrayList<>();
        synchronized (reports) {
            for (HttpUrl u : reports) {
                // Exact match on the eventid value; a URL without that parameter gives null and is
                // skipped.
                if (eventid.equals(u.queryParameter("eventid"))) out.add(u);
            }
        }
        return out;
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static void waitFor(BooleanSupplier done) throws InterruptedException {
        // At most 250 rounds of 20 ms, about five seconds; on timeout it returns quietly, so the
        // caller's assertions must catch it, and a condition already true skips the idle.
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            idle();
        }
    }

    /** The script calls the game received, in order. */
    protected static List<String> js() {
        List<String> out = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(ConchJNI.TAG)) {
            out.add(item.msg);
        }
        return out;
    }
}
