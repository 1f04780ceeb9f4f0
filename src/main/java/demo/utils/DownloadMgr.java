/*
 * Streams an HTTP response body into filesDir/appid.apk on OkHttp's background thread, through one
 * shared client. Every listener call is posted to the main looper's handler, so listeners run on
 * the UI thread in the order they were posted. Any failure, whether a bad URL, a network error, a
 * non-success status or a write error, is logged and ends in onFail, and the partly written file
 * is deleted.
 */
package demo.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Downloads a game's package into the app's files; progress (0..1, 1.0 once at the end) and
 * failures are reported on the main thread.
 */
public class DownloadMgr {
    private static final String TAG = "DownloadMgr";
    /**
     * An eager singleton that shares one client and one handler with every caller.
     */
    private static DownloadMgr instance = new DownloadMgr();

    private final OkHttpClient _client = new OkHttpClient();
    private final Handler _handler = new Handler(Looper.getMainLooper());

    public interface OnProgressListener {
        void onProgress(float progress);

        void onFail();
    }

    public static DownloadMgr getInstance() {
        return instance;
    }

    public void downloadByHttps(Context context, String url, String appid, String title, final OnProgressListener listener) {
        Log.d(TAG, "download " + title + " from " + url);
        // The same appid always maps to the same file, so a new download overwrites the earlier
        // one.
        final File file = new File(context.getFilesDir(), appid + ".apk");
        Request request;
        try {
            // OkHttp's url() throws IllegalArgumentException for text that is not an http or https
            // URL. That goes through the same posted onFail path as a network failure.
            request = new Request.Builder().url(url).build();
        } catch (IllegalArgumentException e) {
            fail(listener, e);
            return;
        }
        _client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                fail(listener, e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                // The output file is opened before the status check, so a failed status has
                // already created or emptied the file. The catch deletes it. Try-with-resources
                // closes the file, the stream and the body even on error.
                try (ResponseBody body = response.body(); InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
                    if (!response.isSuccessful()) {
                        throw new IOException("HTTP " + response.code());
                    }
                    // contentLength is -1 when the server does not send it. Then read < total is
                    // never true and only the final 1.0 is reported.
                    long total = body.contentLength();
                    long read = 0;
                    byte[] buf = new byte[8192];
                    for (int n; (n = in.read(buf)) != -1; ) {
                        out.write(buf, 0, n);
                        read += n;
                        // For example, a total of 16384 read in 8192-byte chunks posts 0.5 after
                        // the first chunk. The second chunk reaches the total and is skipped, so
                        // 1.0 is sent exactly once, after the loop.
                        if (read < total) {
                            progress(listener, (float) read / total);
                        }
                    }
                    progress(listener, 1.0f);
                } catch (IOException e) {
                    file.delete();
                    fail(listener, e);
                }
            }
        });
    }

    private void progress(final OnProgressListener listener, final float progress) {
        // The float is captured when posted, so each listener call sees the progress from the
        // moment it was read.
        _handler.post(() -> listener.onProgress(progress));
    }

    private void fail(final OnProgressListener listener, Exception e) {
        Log.e(TAG, "download failed: " + e);
        _handler.post(listener::onFail);
    }
}
