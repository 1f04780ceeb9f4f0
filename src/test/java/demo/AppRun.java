/*
 * Runs the app like the engine host and replays script calls from a file. Blank lines and lines
 * starting with # are skipped. Each line is split on | and dispatched through play, then idle is
 * called. Finally the activity's decor view is drawn into a bitmap; native graphics mode makes the
 * drawing produce real pixels for the PNG.
 */
package demo;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import java.io.FileOutputStream;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

/**
 * Starts the program as the engine host would, then plays the game's script calls from the file
 * given by -Dcalls=FILE, one a line: Class.method|arg|arg (no package: demo.JSBridge),
 * wait|ms, click|id_name. Writes target/screen.png at the end.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppRun extends GameTest {
    @Test
    public void run() throws Exception {
        // Routes android.util.Log output to the console so SDK and wrapper logs appear between the
        // echoed calls.
        ShadowLog.stream = System.out;
        start();
        String calls = System.getProperty("calls");
        if (calls != null) {
            for (String line : Files.readAllLines(Paths.get(calls))) {
                if (!line.trim().isEmpty() && !line.startsWith("#")) {
                    System.out.println("> " + line);
                    // A limit of -1 keeps trailing empty fields. For example,
                    // "showExpress|csj|x|40|" gives five fields, and the empty options string
                    // matches the four-parameter method.
                    play(line.split("\\|", -1));
                    idle();
                }
            }
        }
        View v = activity.getWindow().getDecorView();
        // The decor view must have been laid out, because createBitmap throws
        // IllegalArgumentException for a width or height of zero.
        Bitmap b = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
        v.draw(new Canvas(b));
        // The path is relative to the working directory, and the target folder must already exist.
        try (FileOutputStream o = new FileOutputStream("target/screen.png")) {
            b.compress(Bitmap.CompressFormat.PNG, 100, o);
        }
    }

    private void play(String[] f) throws Exception {
        if (f[0].equals("wait")) {
            long ms = Long.parseLong(f[1]);
            // The real sleep lets background threads such as OkHttp calls progress. Advancing the
            // paused main looper by the same time runs any posts that were delayed.
            Thread.sleep(ms);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
        } else if (f[0].equals("click")) {
            // The id name is looked up in the activity first, then in the latest dialog, so dialog
            // buttons such as btn_cancel can be clicked.
            int id = activity.getResources().getIdentifier(f[1], "id", activity.getPackageName());
            View view = activity.findViewById(id);
            if (view == null && ShadowDialog.getLatestDialog() != null) {
                view = ShadowDialog.getLatestDialog().findViewById(id);
            }
            view.performClick();
        } else {
            // Without a dot the class defaults to demo.JSBridge. For example, "showBanner|gdt|x"
            // calls JSBridge.showBanner("gdt", "x"), and "demo.JSBridge.gameReady" splits at the
            // last dot.
            int dot = f[0].lastIndexOf('.');
            String cls = dot < 0 ? "demo.JSBridge" : f[0].substring(0, dot);
            String name = f[0].substring(dot + 1);
            for (Method m : Class.forName(cls).getMethods()) {
                // Methods are matched only by name and argument count, so the first overload with
                // that count in getMethods order is the one called.
                if (m.getName().equals(name) && m.getParameterCount() == f.length - 1) {
                    Object[] args = new Object[f.length - 1];
                    for (int i = 0; i < args.length; i++) {
                        // Only int and String parameters are supported. int fields are parsed, and
                        // everything else is passed as the raw text.
                        args[i] = m.getParameterTypes()[i] == int.class ? (Object) Integer.parseInt(f[i + 1]) : f[i + 1];
                    }
                    // The receiver is null, so only static methods can be played.
                    m.invoke(null, args);
                    return;
                }
            }
            throw new NoSuchMethodException(f[0]);
        }
    }
}
